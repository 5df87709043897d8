/*
 * Holds process-wide mutable state as public static fields that any code reads and writes
 * directly; the values are not saved and go back to these defaults when the process restarts.
 */
package ir.drarador.backlit.Utils;

import ir.drarador.backlit.Models.Color;
import ir.drarador.backlit.Models.Size;

public class Global {
    public static Size SelectedSize;

    public static boolean UploadImage = false;
    public static int SelectedProductID = 0;

    public static int CurrentProductID = 0;

    public static String Imagename = "";

    public static int FactorID =0;

    public static  Color SelectedColor;

    public static int HaveColor=0;

    public static int HaveSize=0;

    public static boolean isPasparto = false;




}
