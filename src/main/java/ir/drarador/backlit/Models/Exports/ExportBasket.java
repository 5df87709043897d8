/*
 * The server's reply for a basket. It holds the lines and totals (long amounts, with ValueAdded as
 * an int), a HomePay flag, and the Result/Message pair that ExportUser and ExportDiscount also
 * carry.
 */
package ir.drarador.backlit.Models.Exports;

import ir.drarador.backlit.Models.Basket;
import java.util.List;

public class ExportBasket {
    /**
     * Returned exactly as held, and null if the reply has no list.
     */
    private List<Basket> Baskets;
    private long AllPrice;
    private long GiftPrice;
    private long RetuchPrice;
    private int ValueAdded;
    private boolean HomePay;
    private int Result;
    private String Message;

    public List<Basket> getBaskets() {
        return Baskets;
    }

    public long getAllPrice() {
        return AllPrice;
    }

    public long getGiftPrice() {
        return GiftPrice;
    }

    public long getRetuchPrice() {
        return RetuchPrice;
    }

    public int getValueAdded() {
        return ValueAdded;
    }

    public boolean isHomePay() {
        return HomePay;
    }

    public int getResult() {
        return Result;
    }

    public String getMessage() {
        return Message;
    }
}
