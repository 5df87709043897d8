/*
 * A category as read from the server. ID and Name have setters and can be changed on the device.
 * HaveChild and CategoryType are read-only and default to false and 0.
 */
package ir.drarador.backlit.Models;

public class Category {
    private int ID;
    private String Name;
    private boolean HaveChild;
    private int CategoryType;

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

    public boolean getHaveChild() {
        return HaveChild;
    }

    public int getCategoryType() {
        return CategoryType;
    }
}
