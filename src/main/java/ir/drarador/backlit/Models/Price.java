/*
 * A price entry as listed under a Frame or a Product. It is tied to a size by Size_ID and also
 * carries that Size. ThicknessType and PrintingType are ints, like their namesakes in Basket and
 * Config, and the amounts are longs.
 */
package ir.drarador.backlit.Models;

public class Price {
    private long PricewithOff;
    /**
     * Defaults to false when the reply omits it.
     */
    private boolean HaveImage;
    private int Size_ID;
    private long PhotoPrice;
    private int ThicknessType;
    private int PrintingType;
    private Size Size;

    public long getPricewithOff() {
        return PricewithOff;
    }

    public boolean getHaveImage() {
        return HaveImage;
    }

    public int getSize_ID() {
        return Size_ID;
    }

    public long getPhotoPrice() {
        return PhotoPrice;
    }

    public int getThicknessType() {
        return ThicknessType;
    }

    public int getPrintingType() {
        return PrintingType;
    }

    public Size getSize() {
        return Size;
    }
}
