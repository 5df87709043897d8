/*
 * A size option. Only FrameID has a setter, so a caller can tie a size to a frame after reading
 * it. GiftPrice is a long like the other amounts, and PrintType is an int like Frame's.
 */
package ir.drarador.backlit.Models;

public class Size {
    private int ID;
    private String Name;
    private int FrameID;
    private int PrintType;
    private long GiftPrice;
    private String FullText;
    private String Image;

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public int getFrameID() {
        return FrameID;
    }

    /**
     * The only setter. Every other field keeps the value it was filled with.
     */
    public void setFrameID(int FrameID) {
        this.FrameID = FrameID;
    }

    public int getPrintType() {
        return PrintType;
    }

    public long getGiftPrice() {
        return GiftPrice;
    }

    public String getFullText() {
        return FullText;
    }

    public String getImage() {
        return Image;
    }
}
