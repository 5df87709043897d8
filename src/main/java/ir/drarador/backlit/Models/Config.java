/*
 * Every field has both a getter and a setter, so screens can fill the options one step at a time.
 * PrintingType, ThicknessType, Retouching, Gift and Quantity match the same-named fields of
 * Basket, and ImageType matches Image. A new Config starts with 0 for the ints, false for the
 * flags and a null PicturePath.
 */
package ir.drarador.backlit.Models;

/** Order options chosen on the device; stored locally, never sent whole. */
public class Config {
    private int ImageType;
    private String PicturePath;
    private int PrintingType;
    private int ThicknessType;
    private boolean Retouching;
    private boolean Gift;
    /**
     * Starts at 0 and is not checked here, so zero or negative counts pass through unchanged.
     */
    private int Quantity;

    public int getImageType() {
        return ImageType;
    }

    public void setImageType(int ImageType) {
        this.ImageType = ImageType;
    }

    public String getPicturePath() {
        return PicturePath;
    }

    public void setPicturePath(String PicturePath) {
        this.PicturePath = PicturePath;
    }

    public int getPrintingType() {
        return PrintingType;
    }

    public void setPrintingType(int PrintingType) {
        this.PrintingType = PrintingType;
    }

    public int getThicknessType() {
        return ThicknessType;
    }

    public void setThicknessType(int ThicknessType) {
        this.ThicknessType = ThicknessType;
    }

    public boolean getRetouching() {
        return Retouching;
    }

    public void setRetouching(boolean Retouching) {
        this.Retouching = Retouching;
    }

    public boolean getGift() {
        return Gift;
    }

    public void setGift(boolean Gift) {
        this.Gift = Gift;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int Quantity) {
        this.Quantity = Quantity;
    }
}
