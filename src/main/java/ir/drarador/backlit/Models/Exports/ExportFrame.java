/*
 * A reply wrapper holding only the Frames list. The list is returned as stored and is null when
 * absent.
 */
package ir.drarador.backlit.Models.Exports;

import ir.drarador.backlit.Models.Frame;
import java.util.List;

public class ExportFrame {
    private List<Frame> Frames;

    public List<Frame> getFrames() {
        return Frames;
    }
}
