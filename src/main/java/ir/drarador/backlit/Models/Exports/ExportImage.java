/*
 * A reply wrapper holding only the Images list. The list is returned as stored and is null when
 * absent.
 */
package ir.drarador.backlit.Models.Exports;

import ir.drarador.backlit.Models.Image;
import java.util.List;

public class ExportImage {
    private List<Image> Images;

    public List<Image> getImages() {
        return Images;
    }
}
