/*
 * A frame option as read from the server, bundling its own Price, Color and FrameImage lists. Each
 * getter returns its list as held, with no copy, so changes made through it change the Frame.
 */
package ir.drarador.backlit.Models;

import java.util.List;

public class Frame {
    private int ID;
    private String Name;
    private String Image;
    /**
     * Size has a field of the same name and type.
     */
    private int PrintType;
    private List<Price> Prices;
    private List<Color> Colors;
    private List<FrameImage> FrameImages;

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public String getImage() {
        return Image;
    }

    public int getPrintType() {
        return PrintType;
    }

    public List<Price> getPrices() {
        return Prices;
    }

    public List<Color> getColors() {
        return Colors;
    }

    public List<FrameImage> getFrameImages() {
        return FrameImages;
    }
}
