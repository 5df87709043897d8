/*
 * An image entry with a getter and a setter for each of its four fields. It can be filled from a
 * reply or built on the device. ImageType is an int, like the field of the same name in Config.
 */
package ir.drarador.backlit.Models;

public class Image {
    private int ID;
    private String Name;
    private String Picture;
    private int ImageType;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String Picture) {
        this.Picture = Picture;
    }

    public int getImageType() {
        return ImageType;
    }

    public void setImageType(int ImageType) {
        this.ImageType = ImageType;
    }
}
