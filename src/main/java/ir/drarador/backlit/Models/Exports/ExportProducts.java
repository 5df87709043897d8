/*
 * A reply wrapper holding only the Products list. The list is returned as stored and is null when
 * absent.
 */
package ir.drarador.backlit.Models.Exports;

import ir.drarador.backlit.Models.Product;
import java.util.List;

public class ExportProducts {
    private List<Product> Products;

    public List<Product> getProducts() {
        return Products;
    }
}
