/*
 * Lists Image items for printing, each with a picture, a code label built from the image name and
 * a button that passes the Image to onclick. The image's ImageType picks the source folder. Type 1
 * loads from the user-uploads folder and blanks the label; any other type loads from the shared
 * images folder and keeps the label. When Ischeck is true, the button is hidden on every row.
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

public class ImagePrintAdapter extends RecyclerView.Adapter<ImagePrintAdapter.ImageViewHolder> {
    /**
     * Only onclick is invoked from this adapter; onclickImage is part of the contract but is never
     * called here.
     */
    public interface OnButtonClick {
        void onclick(Image image);
        void onclickImage(Image image);
    }
    private RequestOptions requestOptions;
    private Context context;
    private List<Image> Images;
    private OnButtonClick onButtonClick;
    /**
     * A Boolean object that is unboxed in onBindViewHolder, so passing null to the constructor
     * makes binding throw a NullPointerException.
     */
    private Boolean Ischeck;

    public ImagePrintAdapter(Context context, List<Image> Images, OnButtonClick onButtonClick, Boolean ischeck) {
        this.context = context;
        this.Images = Images;
        this.onButtonClick = onButtonClick;
        this.Ischeck = ischeck;
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.progress_animation);
        requestOptions.error(R.drawable.ic_eroor);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImagePrintAdapter.ImageViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_imageprint, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        Image image = Images.get(position);
        // The code label is set first and then cleared in the type 1 branch, so only non-upload
        // images keep it.
        holder.textView.setText("کد عکس:" + image.getName());
        // Type 1 images are user uploads, shown without a code label
        if (image.getImageType() == 1){
        Glide.with(context)
                .setDefaultRequestOptions(requestOptions)
                .load("https://www.frameshop.example/Content/images/UserUploads/" + image.getPicture())
                .into(holder.imageView);
        holder.textView.setText("");
        }
        else {
            Glide.with(context)
                    .setDefaultRequestOptions(requestOptions)
                    .load("https://www.frameshop.example/Content/images/Images/" + image.getPicture())
                    .into(holder.imageView);
        }
        // Only hides the button; when Ischeck is false its visibility is not touched.
        if (Ischeck){
            holder.button.setVisibility(View.GONE);
        }
        // The listener captures this row's Image, so a press reports the item bound at that
        // moment.
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClick.onclick(image);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per image in the list given to the constructor.
        return Images.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private Button button;
        private TextView textView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.retuchText);
            button = itemView.findViewById(R.id.button);
            imageView = itemView.findViewById(R.id.imagebs);
        }
    }
}
