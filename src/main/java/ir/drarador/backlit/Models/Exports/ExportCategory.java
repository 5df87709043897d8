/*
 * A reply wrapper whose only content is the Categories list. The list is null if the reply omits
 * it.
 */
package ir.drarador.backlit.Models.Exports;

import ir.drarador.backlit.Models.Category;
import java.util.List;

public class ExportCategory {
    private List<Category> Categories;

    public List<Category> getCategories() {
        return Categories;
    }
}
