/*
 * A read-only record of an id, a name, a price range kept as text and a price held as a long. User
 * holds one in State next to State_ID.
 */
package ir.drarador.backlit.Models;

/** City with its delivery price. */
public class State {
    private int ID;
    private String Name;
    private String PriceRange;
    private long Price;

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public String getPriceRange() {
        return PriceRange;
    }

    public long getPrice() {
        return Price;
    }
}
