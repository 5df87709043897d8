/*
 * A reply wrapper holding only the Sizes list. The list is null when the reply omits it.
 */
package ir.drarador.backlit.Models.Exports;

import ir.drarador.backlit.Models.Size;
import java.util.List;

public class ExportSize {
    private List<Size> Sizes;

    public List<Size> getSizes() {
        return Sizes;
    }
}
