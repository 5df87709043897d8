package ir.drarador.backlit.Utils;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Applies the app's font (assets/iransans.ttf) to views that are already inflated. Callers pass the
 * content root after setContentView; views added later are not reached.
 */
public class FontChangeCrawler {
    private static final String FONT_FILE = "iransans.ttf";

    private final Typeface typeface;

    /**
     * Loads the font once. Throws if the asset is missing.
     */
    public FontChangeCrawler(AssetManager assets) {
        this.typeface = Typeface.createFromAsset(assets, FONT_FILE);
    }

    /**
     * Sets the font on every TextView (including EditText and Button) under the group, at any
     * depth.
     */
    public void replaceFonts(ViewGroup viewTree) {
        for (int i = 0; i < viewTree.getChildCount(); ++i) {
            View child = viewTree.getChildAt(i);
            if (child instanceof ViewGroup) {
                replaceFonts((ViewGroup) child);
            } else if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface);
            }
        }
    }
}
