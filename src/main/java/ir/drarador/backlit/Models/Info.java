/*
 * An empty class with no fields or methods, so instances carry no data.
 */
package ir.drarador.backlit.Models;

public class Info {
}
