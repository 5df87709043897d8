/*
 * Feeds an auto-scrolling image slider from a list of image URLs, one page per URL, loading each
 * through Glide with a progress placeholder and an error drawable. The page count is not taken
 * from the list: it stays 0 until setCount is called. The count must not exceed url.size(), or
 * binding a page calls url.get past the end of the list.
 */
package ir.drarador.backlit.Activity.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.smarteist.autoimageslider.SliderViewAdapter;

import ir.drarador.backlit.R;

import java.util.ArrayList;

public class SliderAdapterExample extends SliderViewAdapter<SliderAdapterExample.SliderAdapterVH> {


    ArrayList<String> url;
    private Context context;
    /**
     * The number of pages the slider asks for; it starts at 0, so no page is shown before setCount
     * is called.
     */
    private int mCount;
    private RequestOptions requestOptions;

    public SliderAdapterExample(Context context, ArrayList<String> url) {
        this.context = context;
        this.url = url;

        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.progress_animation);
        requestOptions.error(R.drawable.ic_eroor);
    }

    public void setCount(int count) {
        this.mCount = count;
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {

        // Inflating with a null parent means the item's root layout parameters are not taken from
        // a parent.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, null);
        return new SliderAdapterVH(inflate);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {



        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


        // The GIF overlay is hidden on every bind, so only the background image is visible.
        viewHolder.imageGifContainer.setVisibility(View.GONE);

        // Page n shows url entry n; Glide is tied to the item view, and the shared options supply
        // the placeholder and error images.
        Glide.with(viewHolder.itemView).setDefaultRequestOptions(requestOptions)
                .load(url.get(position)).into(viewHolder.imageViewBackground);
    }

    @Override
    public int getCount() {
        return mCount;
    }

    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        View itemView;
        ImageView imageViewBackground;
        ImageView imageGifContainer;
        TextView textViewDescription;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.iv_auto_image_slider);
            imageGifContainer = itemView.findViewById(R.id.iv_gif_container);
            textViewDescription = itemView.findViewById(R.id.tv_auto_image_slider);

            // Holds the same view passed to the superclass constructor.
            this.itemView = itemView;
        }
    }
}
