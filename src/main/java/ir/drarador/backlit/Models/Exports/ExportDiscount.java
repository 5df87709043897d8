/*
 * The reply to a discount-code check. It carries Result and Message like the other Export replies,
 * plus the Discount, which stays null when the reply has none.
 */
package ir.drarador.backlit.Models.Exports;

import ir.drarador.backlit.Models.Discount;

public class ExportDiscount {
    private int Result;
    private Discount Discount;
    private String Message;

    public int getResult() {
        return Result;
    }

    public Discount getDiscount() {
        return Discount;
    }

    public String getMessage() {
        return Message;
    }
}
