/*
 * An empty type with no fields or methods, so an instance carries nothing.
 */
package ir.drarador.backlit.Models.Exports;

public class ExportGetConfig {
}
