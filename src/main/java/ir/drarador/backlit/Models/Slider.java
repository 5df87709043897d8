/*
 * A slider entry made of a type number and an image. The home test counts the entries with
 * SliderType 2 as its slider pages.
 */
package ir.drarador.backlit.Models;

public class Slider {
    private int SliderType;
    private String Image;

    public int getSliderType() {
        return SliderType;
    }

    public String getImage() {
        return Image;
    }
}
