/*
 * Shows main categories as cards with an image, a name and three buttons, intro, order and price
 * list. Each button forwards the row's MainCategory to the matching OnButtonClick method. The
 * category with id 6 gets a reduced card: the intro and price-list buttons are made invisible and
 * the order button gets a shorter label. Every other category gets both buttons visible and the
 * longer label. Both branches set visibility and text explicitly, so a recycled card never keeps
 * the other branch's state.
 */
package ir.drarador.backlit.Activity.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import ir.drarador.backlit.R;

import java.util.List;

public class MainCategoryAdapter extends RecyclerView.Adapter<MainCategoryAdapter.MainCategoryViewHolder> {

    public interface OnButtonClick {
        void onclickintro(MainCategory category);
        void onclickorder(MainCategory category);
        void onclickpriceList(MainCategory category);
    }

    /**
     * Shared Glide options: animated placeholder while loading, error drawable on failure.
     */
    private RequestOptions requestOptions;
    private Context context;
    private List<MainCategory> mainCategories;
    private OnButtonClick onButtonClick;

    public MainCategoryAdapter(Context context, List<MainCategory> mainCategories, OnButtonClick onButtonClick ) {
        this.context = context;
        this.mainCategories = mainCategories;
        this.onButtonClick = onButtonClick;
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.progress_animation);
        requestOptions.error(R.drawable.ic_eroor);
    }

    @Override
    public MainCategoryAdapter.MainCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainCategoryAdapter.MainCategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_main, parent, false));
    }

    @Override
    public void onBindViewHolder(MainCategoryAdapter.MainCategoryViewHolder holder, int position) {
        MainCategory mainCategory = mainCategories.get(position);
        // getImage returns an int, so Glide loads it as a resource ID rather than a URL.
        Glide.with(context)
                .setDefaultRequestOptions(requestOptions)
                .load(mainCategory.getImage())
                .into(holder.imageView);
        holder.textView.setText(mainCategory.getName());
        // Id 6 is the only category handled apart; every other id takes the else branch.
        if (mainCategory.getId() == 6){
            // INVISIBLE keeps the buttons' layout space, so the order button does not move between
            // card types.
            holder.button_intro.setVisibility(View.INVISIBLE);
            holder.button_priceList.setVisibility(View.INVISIBLE);
            // The text means "order"; other categories get "online order".
            holder.button_order.setText("سفارش");
        } else {
            holder.button_intro.setVisibility(View.VISIBLE);
            holder.button_priceList.setVisibility(View.VISIBLE);
            holder.button_order.setText("سفارش آنلاین");
        }
        // setOnClickListener replaces the previous listener, so a recycled card always reports the
        // category bound last.
        holder.button_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClick.onclickorder(mainCategory);
            }
        });
        holder.button_intro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClick.onclickintro(mainCategory);
            }
        });
        holder.button_priceList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClick.onclickpriceList(mainCategory);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One card per category in the list given to the constructor.
        return mainCategories.size();
    }

    public class MainCategoryViewHolder extends RecyclerView.ViewHolder {
        private Button button_intro;
        private Button button_order;
        private Button button_priceList;
        private TextView textView;
        private ImageView imageView;

        public MainCategoryViewHolder(View itemView) {
            super(itemView);
            // The layout IDs map to these roles: btn_box is intro, btn_shasi is order and
            // btn_backlit is price list.
            imageView = (ImageView) itemView.findViewById(R.id.item_main_catefgory_image);
            textView = itemView.findViewById(R.id.item_main_category_name);
            button_intro = itemView.findViewById(R.id.btn_box);
            button_order = itemView.findViewById(R.id.btn_shasi);
            button_priceList = itemView.findViewById(R.id.btn_backlit);
        }
    }
}
