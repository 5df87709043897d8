/*
 * A discount as returned inside ExportDiscount: the code text, a minimum price held as a long and
 * a percentage held as an int.
 */
package ir.drarador.backlit.Models;

public class Discount {
    private int ID;
    private String DiscountCode;
    private long MinPrice;
    private int Percent;

    public int getID() {
        return ID;
    }

    public String getDiscountCode() {
        return DiscountCode;
    }

    public long getMinPrice() {
        return MinPrice;
    }

    public int getPercent() {
        return Percent;
    }
}
