// Stand-in for the BreadcrumbView library (br.tiagohm.breadcrumbview): only the members this app calls.
package br.tiagohm.breadcrumbview;

import java.util.ArrayList;
import java.util.List;

/** One crumb: an icon and the values it can show; it shows (and getText returns) the first one. */
public class BreadCrumbItem {
    private final int icon;
    private final List<Object> values;

    private BreadCrumbItem(int icon, List<Object> values) {
        this.icon = icon;
        this.values = values;
    }

    int icon() {
        return icon;
    }

    /** The shown value as text, "" for a crumb without values (e.g. an icon-only home crumb). */
    public String getText() {
        return values.isEmpty() ? "" : String.valueOf(values.get(0));
    }

    public static class Builder<T> {
        private int icon;
        private final List<Object> values = new ArrayList<>();

        public Builder<T> icon(int drawableRes) {
            this.icon = drawableRes;
            return this;
        }

        @SafeVarargs
        public final Builder<T> itens(T... items) {
            values.clear();
            for (T item : items) values.add(item);
            return this;
        }

        public BreadCrumbItem build() {
            return new BreadCrumbItem(icon, new ArrayList<>(values));
        }
    }
}
