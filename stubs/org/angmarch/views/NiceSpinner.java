// Stand-in for the NiceSpinner library (org.angmarch.views): only the members this app calls.
package org.angmarch.views;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A text view showing the selected entry of its list (toString of the item). A click opens the
 * whole list in a dialog; picking row i selects index i (indexes are those of the attached list,
 * a placeholder at 0 included) and then calls the listener added last (the adapters add one on
 * every bind of a recycled row, so a new one replaces the old) with position i and id i. {@link #setSelectedIndex(int)} changes the selection without calling them.
 */
public class NiceSpinner extends AppCompatTextView {
    private final List<Object> items = new ArrayList<>();
    private AdapterView.OnItemClickListener listener;
    private int selectedIndex;

    public NiceSpinner(Context context) {
        super(context);
        setClickable(true);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    /** Replaces the entries (copied) and selects the first one. */
    public <T> void attachDataSource(List<T> list) {
        items.clear();
        items.addAll(list);
        selectedIndex = 0;
        setText(items.isEmpty() ? "" : String.valueOf(items.get(0)));
    }

    public void addOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Selects an entry of the attached list; an index outside it is ignored. */
    public void setSelectedIndex(int position) {
        if (position < 0 || position >= items.size()) return;
        selectedIndex = position;
        setText(String.valueOf(items.get(position)));
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (items.isEmpty()) return true;
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(items.get(i));
        new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(labels, selectedIndex, (dialog, which) -> {
                    ListView list = ((AlertDialog) dialog).getListView();
                    View row = list.getChildAt(which - list.getFirstVisiblePosition());
                    dialog.dismiss();
                    setSelectedIndex(which);
                    if (listener != null) listener.onItemClick(list, row, which, which);
                })
                .show();
        return true;
    }
}
