/*
 * A product as read from the server. Its base price, GiftPrice and Off are plain numbers, and it
 * has a gallery of ProductImage plus Price and Color lists like Frame.
 */
package ir.drarador.backlit.Models;

import java.util.List;

public class Product {
    private int ID;
    private String Name;
    private String FullText;
    /**
     * The field named Price is a long amount. The list getPrices returns holds objects of the
     * Price type.
     */
    private long Price;
    /**
     * An int, unlike the long amounts beside it.
     */
    private int Off;
    private long GiftPrice;
    private String Image;
    private List<ProductImage> ProductImages;
    private List<Price> Prices;
    private List<Color> Colors;

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public String getFullText() {
        return FullText;
    }

    public long getPrice() {
        return Price;
    }

    public int getOff() {
        return Off;
    }

    public long getGiftPrice() {
        return GiftPrice;
    }

    public String getImage() {
        return Image;
    }

    public List<ProductImage> getProductImages() {
        return ProductImages;
    }

    public List<Price> getPrices() {
        return Prices;
    }

    public List<Color> getColors() {
        return Colors;
    }
}
