/*
 * Shows a scrollable list of products, one row each, with an image carousel, title, HTML
 * description, price and discount badge, plus size and color spinners. The activity passes in the
 * products, the sizes to choose from and a callback, and RecyclerView creates and binds the rows.
 * Binding a row resets the shared selection state in Global and Common, then fills the spinners
 * from the product's prices and colors. Spinner clicks write picks into Global. The row button
 * rewrites all of that row's state into Global before calling onclick, so the handler reads the
 * clicked row's choices.
 */
package ir.drarador.backlit.Activity.recyclerview;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ImageListener;

import ir.drarador.backlit.Models.Color;
import ir.drarador.backlit.Models.Info;
import ir.drarador.backlit.Models.Price;
import ir.drarador.backlit.Models.Product;
import ir.drarador.backlit.Models.ProductImage;
import ir.drarador.backlit.Models.Size;
import ir.drarador.backlit.R;
import ir.drarador.backlit.Utils.Common;
import ir.drarador.backlit.Utils.Global;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {

    //this context we will use to inflate the layout

    private Context context;
    //we are storing all the products in a list
    private List<Product> Products;
    private OnButtonClick onButtonClick;
    /**
     * Built once and shared by every carousel image load, so each image shows the progress
     * drawable while loading and the error drawable if the load fails.
     */
    private RequestOptions requestOptions;
    /**
     * Master size list; a size appears in a row only when its ID equals the size ID of one of that
     * product's prices.
     */
    private List<Size> sizes;
    private List<Color> colors;
    private Info info;

    //getting the context and product list with constructor
    public ProductAdapter(Context context, List<Product> Products, List<Size> sizes, final OnButtonClick onButtonClick) {
        this.context = context;
        this.Products = Products;
        this.onButtonClick = onButtonClick;

        this.sizes = sizes;

        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.progress_animation);
        requestOptions.error(R.drawable.ic_eroor);
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflating and returning our view holder
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing the parent with attachToRoot false applies the parent's layout params while
        // leaving attachment to RecyclerView.
        View view = inflater.inflate(R.layout.item_product, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, int position) {
        //getting the product of the specified position
        final Product product = Products.get(position);
        // Replaced on every bind and filled in the color loop below, so it holds the colors of the
        // row bound most recently.
        colors = new ArrayList<>();

        // Every bind clears the shared selection in Global and Common. Binding any row, including
        // while scrolling, therefore also drops a size or color chosen in another row; the row's
        // button restores its own from its spinners.
        Global.HaveSize = 0;
        Global.HaveColor = 0;

        Global.SelectedColor = null;
        Global.SelectedSize = null;
        Global.CurrentProductID = 0;


        Common.SetColor(context, null);
        Common.SetSize(context, null);


        // Each row keeps its own list, which its size listener below reads when a size is clicked.
        final List<Size> sizesFiltered = new ArrayList<>();

        //binding the data with the viewholder views
        holder.textTitle.setText(String.valueOf((product.getName())));



        if (product.getFullText() != null) {
           // The full text is rendered as HTML markup; a null text sets an empty string so a
           // recycled row does not keep the previous product's description.
           holder.textDescription.setText(Html.fromHtml(product.getFullText()));

        } else
            holder.textDescription.setText("");


        // The price is formatted with digit separators by Common.getSepratorDecimal, followed by a
        // currency suffix.
        holder.textPrice.setText(Common.getSepratorDecimal(product.getPrice()) + " تومان");

        // Indicators start hidden and the loop turns them on only when extra images exist; a
        // product with two gallery images gets three pages with indicators, one with none gets a
        // single page without.
        holder.carouselView.setIndicatorVisibility(View.GONE);

        // The carousel listener below reads this list.
        ArrayList<String> images = new ArrayList<>();
        // The main product image is always page 0, and gallery images follow in the order
        // getProductImages returns them.
        images.add("https://www.photoframes.example/Content/images/Products/" + product.getImage());


        for (ProductImage s : product.getProductImages()) {
            images.add("https://www.photoframes.example/Content/images/productImages/" + s.getImage());
            holder.carouselView.setIndicatorVisibility(View.VISIBLE);
        }




        holder.carouselView.setSlideInterval(25000);
        // The page count comes from the finished list, so every position the listener receives is
        // a valid index into images.
        holder.carouselView.setPageCount(images.size());
        holder.carouselView.setImageListener(new ImageListener() {
            @Override
            public void setImageForPosition(int position, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setAdjustViewBounds(true);
                Glide.with(context).setDefaultRequestOptions(requestOptions)
                        .load(images.get(position)).into(imageView);
            }
        });



        // The placeholder at index 0 means "nothing chosen"; the click listener and the button
        // both map it to a null size.
        LinkedList<String> datasetSizes = new LinkedList<>();
        datasetSizes.add("انتخاب کنید");

        // Recycled holders may still show a previous product's discount, so the badge, discounted
        // price and strikethrough are cleared before the loop re-applies them.
        holder.offdis.setVisibility(View.GONE);
        holder.pricewithoff.setVisibility(View.GONE);
        holder.pricetxt.setBackground(null);
        // The discount block runs once per price with the same percentage, so the discounted-price
        // text ends up showing the last price in the list; with no prices the discount views stay
        // hidden.
        for (Price p : product.getPrices()) {


            if (product.getOff() > 0) {
                holder.offdis.setText(" % " + String.valueOf(product.getOff()) + " ");
                holder.offdis.setVisibility(View.VISIBLE);
                holder.pricewithoff.setVisibility(View.VISIBLE);
                holder.pricewithoff.setText(Common.getSepratorDecimal(p.getPricewithOff()) + " تومان");
                // Older API levels only offer setBackgroundDrawable, so the strikethrough drawable
                // is applied through whichever setter the device supports.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
                    holder.pricetxt.setBackgroundDrawable( ContextCompat.getDrawable(context, R.drawable.strikethru) );
                } else {
                    holder.pricetxt.setBackground(ContextCompat.getDrawable(context, R.drawable.strikethru ));
                }
            }

            // Null sizes are skipped; a price whose size ID matches no size adds nothing, and each
            // size whose ID matches adds its own label.
            for (Size s : sizes) {
                if(s!=null) {

                    if (s.getID() == p.getSize_ID()) {
                        datasetSizes.add(s.getName() + " (" + p.getPricewithOff() + "تومان)");
                        // Added in the same order as its label in datasetSizes, so spinner position n
                        // maps to sizesFiltered index n-1.
                        sizesFiltered.add(s);
                    }

                }

            }


        }

        // A count of one means only the placeholder, so no price matched a size; the spinner is
        // hidden and the plain product price is shown instead.
        if (datasetSizes.size() == 1) {
            holder.sizes.setVisibility(View.GONE);
            holder.txtSize.setVisibility(View.GONE);
            holder.pricetxt.setText(product.getPrice() + " تومان ");
            holder.pricelbl.setVisibility(View.VISIBLE);
            holder.pricetxt.setVisibility(View.VISIBLE);
            Global.HaveSize = 0;

        } else {
            holder.sizes.setVisibility(View.VISIBLE);
            holder.txtSize.setVisibility(View.VISIBLE);
            holder.pricewithoff.setVisibility(View.GONE);
            holder.pricelbl.setVisibility(View.GONE);
            holder.pricetxt.setVisibility(View.GONE);
            // This count includes the placeholder, so three matched sizes give 4.
            Global.HaveSize = datasetSizes.size();
        }


        // Replaces the spinner's entries with this row's labels on every bind.
        holder.sizes.attachDataSource(datasetSizes);

        holder.sizes.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {

                    // Spinner position 2, for example, picks sizesFiltered index 1; the size is
                    // stamped with this product's ID as its frame ID.
                    Size siz=sizesFiltered.get(position-1);
                    siz.setFrameID(product.getID());
                    Global.SelectedSize = siz;
                } else
                    Global.SelectedSize = null;
                // Set for both a real pick and the placeholder, so Global always names the product
                // whose size spinner was last used.
                Global.SelectedProductID = product.getID();

            }
        });


        //for spinner ofcolors of filled colors data
        LinkedList<String> datasetColors = new LinkedList<>();
        datasetColors.add("انتخاب کنید");

        // Unlike HaveSize, HaveColor counts only real colors, so two colors give HaveColor 2 while
        // the spinner shows three entries.
        if (product.getColors().size() == 0) {
            holder.colors.setVisibility(View.GONE);
            holder.txtColor.setVisibility(View.GONE);
            Global.HaveColor = 0;

        } else {
            holder.colors.setVisibility(View.VISIBLE);
            holder.txtColor.setVisibility(View.VISIBLE);
            Global.HaveColor = product.getColors().size();
        }


        // Labels are added in list order, so spinner position n is color n-1 in
        // product.getColors().
        for (Color c : product.getColors()) {
            colors.add(c);
            datasetColors.add(c.getName());
        }


        holder.colors.attachDataSource(datasetColors);

        holder.colors.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                Global.SelectedProductID = product.getID();
                if (position != 0) {
                    // Reads product.getColors() directly, relying on the order that filled
                    // datasetColors.
                    Global.SelectedColor = product.getColors().get(position - 1);
                } else
                    Global.SelectedColor = null;


            }
        });

        // HaveSize, HaveColor and the picks describe the row bound last, so the button restores
        // this row's, the picks as its spinners show them.
        final int haveSize = Global.HaveSize, haveColor = Global.HaveColor;
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.HaveSize = haveSize;
                Global.HaveColor = haveColor;
                // The spinners' current indexes are used instead of the listeners' picks, because
                // a later bind may have cleared Global; index 0 gives null, index 1 gives the
                // first entry.
                int sizeAt = holder.sizes.getSelectedIndex(), colorAt = holder.colors.getSelectedIndex();
                Global.SelectedSize = sizeAt == 0 ? null : sizesFiltered.get(sizeAt - 1);
                // Repeats the frame-ID stamping of the size listener, so a restored size carries
                // this product's ID.
                if (Global.SelectedSize != null) Global.SelectedSize.setFrameID(product.getID());
                Global.SelectedColor = colorAt == 0 ? null : product.getColors().get(colorAt - 1);
                // Called only after Global has been rewritten, so the handler sees this row's
                // sizes, colors and picks.
                onButtonClick.onclick(product);
            }
        });


    }


    @Override
    public int getItemCount() {
        return Products.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding only sets content.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {




        private TextView textPrice;
        private TextView offdis;
        private TextView pricewithoff;
        private TextView pricetxt;
        private TextView pricelbl;

        private TextView textDescription;
        private TextView textTitle;

        private NiceSpinner sizes;

        private NiceSpinner colors;



        private TextView txtSize;
        private TextView txtColor;
        private Button button;


        CarouselView carouselView;



        public ProductViewHolder(View itemView) {
            super(itemView);

            //initializing the views of the viewholder
            textPrice = itemView.findViewById(R.id.textPrice);

             offdis=itemView.findViewById(R.id.textView13);
             pricewithoff=itemView.findViewById(R.id.pricetxt2);
             pricelbl=itemView.findViewById(R.id.pricelbl);
             pricetxt=itemView.findViewById(R.id.pricetxt);



            textDescription = itemView.findViewById(R.id.textDescription);
            textTitle = itemView.findViewById(R.id.textTitle);
            button = itemView.findViewById(R.id.button);


            carouselView = itemView.findViewById(R.id.imagebs);



            txtSize = itemView.findViewById(R.id.txtsize2);
            txtColor = itemView.findViewById(R.id.txtcolor2);

             sizes = itemView.findViewById(R.id.spinner_size2);
            colors = itemView.findViewById(R.id.spinner_color2);

        }



    }

    /**
     * The row button calls onclick with the row's product once Global holds that row's selection.
     */
    public interface OnButtonClick {
        void onclick(Product c);
        void onclickProduct(Product c);
    }

}
