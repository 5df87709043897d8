/*
 * Holds one image string for a product's gallery, stored in Product.ProductImages.
 */
package ir.drarador.backlit.Models;

public class ProductImage {
    private String Image;

    public String getImage() {
        return Image;
    }
}
