/*
 * Holds one image string for a frame's gallery. It is an element of Frame.FrameImages.
 */
package ir.drarador.backlit.Models;

public class FrameImage {
    private String Image;

    public String getImage() {
        return Image;
    }
}
