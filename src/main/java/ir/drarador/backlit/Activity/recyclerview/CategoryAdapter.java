/*
 * Binds categories to item_category rows, showing each category's name. A tap on the card calls
 * onclick and a tap on the image button calls onclickimage, both with that row's Category. The
 * category type decides whether the image button is shown.
 */
package ir.drarador.backlit.Activity.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.drarador.backlit.Models.Category;
import ir.drarador.backlit.R;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {


    private Context context;
    /**
     * Kept by reference, so the caller must notify the adapter after changing the list.
     */
    private List<Category> Categories;
    private OnButtonClick onButtonClick;

    public CategoryAdapter(Context context, List<Category> Categories, OnButtonClick onButtonClick) {
        this.context = context;
        this.Categories = Categories;
        this.onButtonClick = onButtonClick;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {

        final Category category = Categories.get(position);
        holder.textView.setText(category.getName());
        // Listeners are set again on every bind so a recycled holder reports the category it now
        // shows.
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClick.onclick(category);
            }
        });

        // Types 0, 1 and 3 hide the image button with INVISIBLE rather than GONE, so the button
        // keeps its space and rows stay aligned. Other types show it.
        if (category.getCategoryType() == 0 || category.getCategoryType() == 3|| category.getCategoryType() == 1){
            holder.displayImage.setVisibility(View.INVISIBLE);
        } else
            holder.displayImage.setVisibility(View.VISIBLE);

        // Attached even when the button is INVISIBLE; Android does not deliver touches to
        // invisible views, so only shown buttons call onclickimage.
        holder.displayImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClick.onclickimage(category);
            }
        });


    }

    @Override
    public int getItemCount() {
        return Categories.size();
    }

    /**
     * textView is bound to R.id.retuchLable, and the card is held as a plain View because it only
     * needs a click listener.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private View button;
        private Button displayImage;


        public CategoryViewHolder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.retuchLable);
            button = itemView.findViewById(R.id.cardView);
            displayImage = itemView.findViewById(R.id.item_category_image);

        }
    }


    /**
     * Implemented by the caller: onclick handles a tap on the whole row and onclickimage a tap on
     * its image button.
     */
    public interface OnButtonClick {
        void onclick(Category category);
        void onclickimage(Category category);
    }
}
