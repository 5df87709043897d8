/*
 * Holds one basket line as received from the server, with getters only and no setters or
 * constructor, so its fields are filled from outside. Each line keeps both the related objects
 * (Size, Product, Price, Frame, Image) and the plain ids Size_ID and Product_ID. Either can be
 * read without the other.
 */
package ir.drarador.backlit.Models;

/** One basket line (or one line of a factor). */
public class Basket {
    private int Id;
    private Price Price;
    private Size Size;
    private int Size_ID;
    private Frame Frame;
    private Image Image;
    private String ImageUpload;
    private Product Product;
    private int Product_ID;
    private Color Color;
    /**
     * A second Color, separate from Color. Both come from the same Color type.
     */
    private Color PasColor;
    private boolean GIft;
    /**
     * Defaults to 0 when the reply leaves it out.
     */
    private int Quantity;
    private int PrintingType;
    private int ThicknessType;
    private boolean Retouching;

    public int getId() {
        return Id;
    }

    public Price getPrice() {
        return Price;
    }

    public Size getSize() {
        return Size;
    }

    public int getSize_ID() {
        return Size_ID;
    }

    public Frame getFrame() {
        return Frame;
    }

    public Image getImage() {
        return Image;
    }

    public String getImageUpload() {
        return ImageUpload;
    }

    public Product getProduct() {
        return Product;
    }

    public int getProduct_ID() {
        return Product_ID;
    }

    public Color getColor() {
        return Color;
    }

    public Color getPasColor() {
        return PasColor;
    }

    public boolean getGIft() {
        return GIft;
    }

    public int getQuantity() {
        return Quantity;
    }

    public int getPrintingType() {
        return PrintingType;
    }

    public int getThicknessType() {
        return ThicknessType;
    }

    public boolean getRetouching() {
        return Retouching;
    }
}
