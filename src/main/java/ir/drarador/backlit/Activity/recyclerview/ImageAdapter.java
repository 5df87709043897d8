/*
 * Lists Image items. Each row shows the item's name, a picture that Glide loads from the server's
 * images folder using the item's Picture value, a button and a download icon. The button calls
 * onclick and the download icon calls onclickimage on the supplied OnButtonClick, each with the
 * row's Image. The request value given at construction decides whether the button appears; when it
 * is 1 the button is hidden.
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

import ir.drarador.backlit.Models.Image;
import ir.drarador.backlit.R;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
    public interface OnButtonClick {
        void onclick(Image image);
        void onclickimage(Image image);
    }
    /**
     * Shared Glide options: animated placeholder while loading, error drawable on failure.
     */
    private RequestOptions requestOptions;
    private Context context;
    private List<Image> Images;
    private OnButtonClick onButtonClick;
    /**
     * Display mode; only the value 1 changes anything, by hiding the button.
     */
    private int request;

    public ImageAdapter(Context context, List<Image> Images, OnButtonClick onButtonClick, int request) {
        this.context = context;
        this.Images = Images;
        this.onButtonClick = onButtonClick;
        this.request = request;
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.progress_animation);
        requestOptions.error(R.drawable.ic_eroor);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageAdapter.ImageViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_image, parent, false));
    }

    /**
     * Sets the name, starts an asynchronous picture load into the row's ImageView and wires both
     * click targets to this row's Image.
     */
    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        Image image = Images.get(position);
        // String.valueOf shows a null name as the text "null" instead of throwing.
        holder.textView.setText(String.valueOf(image.getName()));
        Glide.with(context)
                .setDefaultRequestOptions(requestOptions)
                .load("https://www.frameshop.example/Content/images/images/" + image.getPicture())
                .into(holder.imageView);
       // With request 1 the button is set to GONE; other values leave its visibility as it is.
       if (request == 1){
           holder.button.setVisibility(View.GONE);
        }
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClick.onclick(image);
            }
        });
        // The download icon has its own callback, so the host can tell a download apart from the
        // button press.
        holder.img_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClick.onclickimage(image);
            }
        });
    }

    @Override
    public int getItemCount() {
        return Images.size();
    }

    /**
     * Caches the row views found by ID once per inflated row.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private Button button;
        private ImageView img_download;
        private TextView textView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.retuchText);
            button = itemView.findViewById(R.id.button);
            img_download = itemView.findViewById(R.id.img_download);
            imageView = itemView.findViewById(R.id.imagebs);
        }
    }
}
