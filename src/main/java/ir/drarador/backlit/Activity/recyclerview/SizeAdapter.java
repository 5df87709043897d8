/*
 * Shows a list of sizes, one row each, with the size name, an optional full-text line, an image
 * and a button. Each image is loaded by Glide from the size's image file name in a fixed remote
 * folder. A press on the row's button passes that row's size to the callback's onclick.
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

import ir.drarador.backlit.Models.Size;
import ir.drarador.backlit.R;

import java.util.List;

public class SizeAdapter extends RecyclerView.Adapter<SizeAdapter.SizeViewHolder> {

    //this context we will use to inflate the layout

    private Context context;

    //we are storing all the Sizes in a list
    private List<Size> Sizes;
    private OnButtonClick onButtonClick;
    /**
     * Shared by all image loads: the progress drawable is shown while loading and the error
     * drawable on failure.
     */
    private RequestOptions requestOptions;

    //getting the context and Size list with constructor
    public SizeAdapter(Context context, List<Size> Sizes, final OnButtonClick onButtonClick) {
        this.context = context;
        this.Sizes = Sizes;
        this.onButtonClick = onButtonClick;

        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.progress_animation);
        requestOptions.error(R.drawable.ic_eroor);
    }

    @Override
    public SizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflating and returning our view holder
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_size, parent, false);
        return new SizeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SizeViewHolder holder, int position) {
        //getting the Size of the specified position
        Size size = Sizes.get(position);

        //binding the data with the viewholder views
        holder.textView.setText(String.valueOf(size.getName()));
        // The text line is shown only when the full text exists; otherwise it is hidden, not left
        // empty.
        if (size.getFullText() !=null) {
            holder.priceView.setVisibility(View.VISIBLE);
        } else
            holder.priceView.setVisibility(View.GONE);
        // For a null full text String.valueOf yields "null", which stays invisible because the
        // view was hidden just above.
        holder.priceView.setText(String.valueOf(size.getFullText()));


        // The file name is appended to the folder path as is; a null name becomes the text "null",
        // and a failed load shows the error drawable.
        Glide.with(context).setDefaultRequestOptions(requestOptions)
                .load("https://www.photoframes.example/Content/images/Sizes/" + size.getImage()).into(holder.sizeView);

        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size bound to this row is captured by the listener, so a recycled holder
                // reports the size from its latest bind.
                onButtonClick.onclick(size);
            }


        });


    }

    @Override
    public int getItemCount() {
        return Sizes.size();
    }

    public class SizeViewHolder extends RecyclerView.ViewHolder {



        private TextView priceView;

        private TextView textView;

        private Button button;


        private ImageView sizeView;


        public SizeViewHolder(View itemView) {
            super(itemView);

            //initializing the views of the viewholder

            textView = itemView.findViewById(R.id.retuchText);
            priceView = itemView.findViewById(R.id.priceText);
            button = itemView.findViewById(R.id.button);


            sizeView = itemView.findViewById(R.id.imagebs);
        }



    }

        /**
         * The row button calls onclick with the pressed size.
         */
        public interface OnButtonClick {
            void onclick(Size c);
            void onclicksize(Size c);
        }

}
