/*
 * A portfolio item holding a name and an image string, readable through getters only.
 */
package ir.drarador.backlit.Models;

public class Portfolio {
    private String Name;
    private String Image;

    public String getName() {
        return Name;
    }

    public String getImage() {
        return Image;
    }
}
