/*
 * Binds each Frame into a card that shows its name, an image carousel, an order button and three
 * dropdowns: size, frame colour and a second colour set. For each row, onBindViewHolder builds the
 * dropdown labels from the frame's prices and colours. Prices are kept only when their HaveImage
 * matches that of the main category read from Common, and colours are split by ColorType. Every
 * list starts with a header entry, so a picked index n maps to item n-1. Picks go to
 * Common.SetSize, SetColor and SetpColor, with null for the header, and the button passes the
 * frame to the OnButtonClick callback.
 */
package ir.drarador.backlit.Activity.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ImageListener;

import ir.drarador.backlit.Models.Color;
import ir.drarador.backlit.Models.Frame;
import ir.drarador.backlit.Models.FrameImage;
import ir.drarador.backlit.Models.Price;
import ir.drarador.backlit.Models.Size;
import ir.drarador.backlit.R;
import ir.drarador.backlit.Utils.Common;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {

    /**
     * Callback supplied by the host screen; only onclick is invoked from this adapter, through the
     * card button.
     */
    public interface OnButtonClick {
        void onclick(Frame frame);

        void onclickframe(Frame frame);
    }

    /**
     * Glide options shared by every carousel load: an animated placeholder while loading and an
     * error drawable on failure.
     */
    private RequestOptions requestOptions;
    /**
     * Full size catalogue; a price's Size_ID is matched against these IDs to find the size name,
     * and null entries are skipped.
     */
    private List<Size> sizes;
    private Context context;
    private List<Frame> Frames;
    /**
     * Sizes in the same order as the size dropdown without its header, so dropdown index n is
     * sizesGhab index n-1; rebuilt on every bind and every size pick.
     */
    private List<Size> sizesGhab;
    private OnButtonClick onButtonClick;
    private List<Color> colors;

    /**
     * Colours whose ColorType is not 0, for the second colour dropdown; the colors field holds the
     * type 0 ones.
     */
    private List<Color> pcolors;

    /**
     * When false, the second colour dropdown and its label are hidden on every row.
     */
    private Boolean isPasparto;

    public FrameAdapter(Context context, List<Frame> frames, List<Size> sizes, OnButtonClick onButtonClick,boolean isPasparto) {
        this.context = context;
        Frames = frames;
        this.sizes = sizes;
        this.isPasparto = isPasparto;
        this.onButtonClick = onButtonClick;
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.progress_animation);
        requestOptions.error(R.drawable.ic_eroor);
    }
    /**
     * Inflates item_frame with attachToRoot false, because RecyclerView attaches the row itself.
     */
    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FrameViewHolder(LayoutInflater.from(context).inflate(R.layout.item_frame, parent, false));
    }

    /**
     * Rebuilds all labels and listeners for this row from its Frame each time the row is bound;
     * the colors, pcolors and sizesGhab fields are replaced at the start, so they reflect the most
     * recently bound row.
     */
    @Override
    public void onBindViewHolder(FrameViewHolder holder, int position) {
        colors = new ArrayList<>();
        pcolors = new ArrayList<>();
        sizesGhab = new ArrayList<>();
        // A category whose HaveImage was never set (null) is treated as false, so prices are
        // compared against a concrete value.
        MainCategory mainCategory = Common.getMainCategory(context);
       if (mainCategory.getHaveImage() == null) mainCategory.setHaveImage(false);
        Frame frame = Frames.get(position);
        holder.textView.setText(String.valueOf(frame.getName()));
        final List<String> datasetSizes = new LinkedList<>();

        // Index 0 is the header entry that stands for "nothing chosen".
        datasetSizes.add("انتخاب کنید");
        // Example: a frame with matching prices for size IDs 3 and 5 gives the labels [header,
        // name3 (price), name5 (price)] and sizesGhab [size3, size5]. A price whose Size_ID
        // matches no size adds nothing.
        for (Price x : frame.getPrices()) {
            if (x.getHaveImage() == mainCategory.getHaveImage()) {
                for (Size y : sizes) {
                    if (y != null) if (y.getID() == x.getSize_ID())
                    {datasetSizes.add(y.getName() + " (" + x.getPhotoPrice() + "تومان)");
                        sizesGhab.add(y);}
                }
            }
        }



        // Colours are split by ColorType: 0 goes to the first dropdown, any other value to the
        // second.
        List<String> datasetColors = new LinkedList<>();
        List<String> datasetpColors = new LinkedList<>();
        datasetColors.add("انتخاب کنید");
        datasetpColors.add("انتخاب کنید");

        for (Color x:frame.getColors()){
            if (x.getColorType() == 0){
                colors.add(x);
                datasetColors.add(x.getName());
            }
            else{
                pcolors.add(x);
                datasetpColors.add(x.getName());
            }
        }


        // The listener recomputes the lists from this row's frame instead of trusting the fields,
        // which later binds overwrite; picking position 2 then takes sizesGhab.get(1).
        holder.sizes.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rebuild the size lists so the selected index maps to the right size
                datasetSizes.clear();
                sizesGhab.clear();
                datasetSizes.add("انتخاب کنید");
                for (Price x : frame.getPrices()) {
                    if (x.getHaveImage() == mainCategory.getHaveImage()) {
                        for (Size y : sizes) {
                            if (y != null) if (y.getID() == x.getSize_ID())
                            {datasetSizes.add(y.getName() + " (" + x.getPhotoPrice() + "تومان)");
                                sizesGhab.add(y);}
                        }
                    }
                }
                // Position 0 is the header, so the stored size is cleared with null.
                if (position != 0) {
                    Size x = sizesGhab.get(position - 1);
                    // This sets the frame ID on the Size object taken from the shared sizes list,
                    // so any later read of that object sees this frame's ID.
                    x.setFrameID(frame.getID());
                    Common.SetSize(context, x);
                }else {
                    Common.SetSize(context,null);
                }
            }
        });
        // The data lists are attached after they were filled above; the dropdown shows them with
        // the header first.
        holder.colors.attachDataSource(datasetColors);
        holder.pcolors.attachDataSource(datasetpColors);
        holder.sizes.attachDataSource(datasetSizes);
        // Hiding both the spinner and its label removes the whole second colour row from the card.
        if (!isPasparto){
            holder.pcolors.setVisibility(View.GONE);
            holder.txtpColor.setVisibility(View.GONE);
        }
        // The type 0 colours are filtered again from this row's frame, since the colors field may
        // hold a later row's colours; position n maps to the (n-1)th of them, and 0 clears the
        // choice.
        holder.colors.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {

                    List<Color> colors = new ArrayList<>();

                    for (Color x:frame.getColors()){
                        if (x.getColorType() == 0)
                        colors.add(x);
                    }

                    Common.SetColor(context, colors.get(position - 1));
                }
                else {
                    Common.SetColor(context,null);
                }
            }
        });
        // Same scheme for the second dropdown, but this filter keeps only ColorType 1; position 0
        // clears the stored colour with null.
        holder.pcolors.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    List<Color> colors = new ArrayList<>();

                    for (Color x:frame.getColors()){
                        if (x.getColorType() == 1)
                            colors.add(x);
                    }
                    Common.SetpColor(context, colors.get(position - 1));
                }
                else {
                    Common.SetpColor(context,null);
                }
            }
        });

        // The indicator starts hidden and is turned on by the loop below only when the frame has
        // extra images.
        holder.carouselView.setIndicatorVisibility(View.GONE);

        // Page 0 is the frame's main image and each FrameImage adds one page; a frame with two
        // FrameImages gives 3 pages.
        final ArrayList<String> images = new ArrayList<>();
        images.add("https://www.frameshop.example/Content/images/Frames/" + frame.getImage());
        for (FrameImage x : frame.getFrameImages()) {
            images.add("https://www.frameshop.example/Content/images/FrameImages/" + x.getImage());
            holder.carouselView.setIndicatorVisibility(View.VISIBLE);
        }
        // 25,000 ms between automatic slides.
        holder.carouselView.setSlideInterval(25000);
        holder.carouselView.setPageCount(images.size());
        // Pages are loaded lazily by index; FIT_XY stretches each picture to fill the view.
        holder.carouselView.setImageListener(new ImageListener() {
            @Override
            public void setImageForPosition(int i, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setAdjustViewBounds(true);
                Glide.with(context)
                        .setDefaultRequestOptions(requestOptions)
                        .load(images.get(i))
                        .into(imageView);
            }
        });
        // Hands this row's frame to the host; the listener replaces any earlier one on a recycled
        // holder.
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick.onclick(frame);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per frame in the list given to the constructor.
        return Frames.size();
    }

    /**
     * Looks up each row view by ID once per inflated row, so binds reuse the references.
     */
    public class FrameViewHolder extends RecyclerView.ViewHolder {
        private Button button;
        private TextView textView;
        private TextView txtSize;
        private TextView txtColor;
        private TextView txtpColor;

        private NiceSpinner sizes;
        private NiceSpinner  colors ;
        private NiceSpinner  pcolors;
        CarouselView carouselView;


        public FrameViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.retuchText);
            txtSize = itemView.findViewById(R.id.txtsize);
            txtColor = itemView.findViewById(R.id.txtcolor);
            txtpColor = itemView.findViewById(R.id.txtcolor3);
            sizes = itemView.findViewById(R.id.spinner_size);
             colors = itemView.findViewById(R.id.spinner_color);
             pcolors = itemView.findViewById(R.id.spinner_color3);
            button = itemView.findViewById(R.id.button);
            carouselView = itemView.findViewById(R.id.imagebs);
        }
    }
}
