/*
 * A page name with a background image string, both readable through getters only.
 */
package ir.drarador.backlit.Models;

public class Page {
    private String Name;
    private String BGImage;

    public String getName() {
        return Name;
    }

    public String getBGImage() {
        return BGImage;
    }
}
