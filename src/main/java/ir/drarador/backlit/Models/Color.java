/*
 * A colour option with getters only. Frame and Product each hold a list of this type, so an entry
 * carries both a Frame_ID and a Product_ID.
 */
package ir.drarador.backlit.Models;

public class Color {
    private int ID;
    private String Name;
    private int ColorType;
    private int Frame_ID;
    private int Product_ID;

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public int getColorType() {
        return ColorType;
    }

    public int getFrame_ID() {
        return Frame_ID;
    }

    public int getProduct_ID() {
        return Product_ID;
    }
}
