/*
 * Binds a list of basket entries to item_basket rows in a RecyclerView, showing each entry's
 * price, quantity, size, colours, gift flag and order details. onBindViewHolder decides each row's
 * images and which fields show, based on the entry's size print type, its printing and thickness
 * codes and its product id. All images load through Glide with one shared RequestOptions. Holders
 * are recycled, so most visibilities are set on every bind, and later blocks in the method
 * overwrite choices made by earlier ones. A press on a row's button goes back to the caller
 * through OnButtonClick with that row's Basket.
 */
package ir.drarador.backlit.Activity.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import ir.drarador.backlit.Models.Basket;
import ir.drarador.backlit.Models.Size;
import ir.drarador.backlit.R;
import ir.drarador.backlit.Utils.Common;

import java.util.List;

public class BasketAdapter extends RecyclerView.Adapter<BasketAdapter.BasketViewHolder> {


    private Context context;
    /**
     * Kept by reference and read directly by getItemCount and onBindViewHolder, so the caller must
     * notify the adapter after changing the list.
     */
    private List<Basket> Baskets;
    private OnButtonClick onButtonClick;
    /**
     * Fixed for the adapter's life; a value of 3 hides the button on every row.
     */
    private int BasketType;
    /**
     * Built once in the constructor and applied to every Glide load below, so each image shows a
     * loading placeholder and falls back to an error drawable.
     */
    private RequestOptions requestOptions;

    public BasketAdapter(Context context, List<Basket> Baskets, OnButtonClick onButtonClick, int BasketType) {
        this.context = context;
        this.Baskets = Baskets;
        this.onButtonClick = onButtonClick;
        this.BasketType = BasketType;
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.progress_animation);
        requestOptions.error(R.drawable.ic_eroor);
    }

    @Override
    public BasketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        return new BasketViewHolder(LayoutInflater.from(context).inflate(R.layout.item_basket, parent, false));
    }

    @Override
    public void onBindViewHolder(final BasketViewHolder holder, int position) {

        final Basket basket = Baskets.get(position);

        // The discounted price is formatted by Common.getSepratorDecimal and followed by a
        // currency word; priceText2 below gets the same string.
        holder.price.setText(Common.getSepratorDecimal(basket.getPrice().getPricewithOff()) + " " + "تومان");


        // Print type 3 always shows the frame image, and shows the photo area only when the price
        // includes an image. Without a size, or for any other type, the photo area shows and the
        // frame area is hidden.
        if (basket.getSize() != null  && basket.getSize().getPrintType() == 3) {
            if (!basket.getPrice().getHaveImage()) {
                holder.imageView.setVisibility(View.GONE);
                holder.imageContainer.setVisibility(View.GONE);

            } else {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.imageContainer.setVisibility(View.VISIBLE);
            }

            // The frame's image name is appended to the frames folder path, so type-3 entries need
            // a non-null getFrame().
            Glide.with(context).setDefaultRequestOptions(requestOptions).load("https://www.printshop.example/Content/images/frames/" + basket.getFrame().getImage()).into(holder.imgframe);
            holder.imgframe.setVisibility(View.VISIBLE);
            holder.frameContainer.setVisibility(View.VISIBLE);


        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageContainer.setVisibility(View.VISIBLE);
            holder.frameContainer.setVisibility(View.GONE);
        }

        // For non-frame types with no priced image, the photo source is the user upload first,
        // else the catalogue picture when there is no product, else the product image. A null size
        // skips this block, so only the product block at the end can fill the image then.
        if (basket.getSize() != null   && basket.getSize().getPrintType() != 3 && !basket.getPrice().getHaveImage() ) {

            if (basket.getImageUpload() != null) {
                Glide.with(context).setDefaultRequestOptions(requestOptions).load("https://www.printshop.example/Content/images/UserUploads/" + basket.getImageUpload()).into(holder.imageView);
            } else if (basket.getProduct() == null ) {
                Glide.with(context).setDefaultRequestOptions(requestOptions).load("https://www.printshop.example/Content/images/images/" + basket.getImage().getPicture()).into(holder.imageView);
            } else if (basket.getProduct() != null ){
                Glide.with(context).setDefaultRequestOptions(requestOptions).load("https://www.printshop.example/Content/images/Productimages/" + basket.getProduct().getImage()).into(holder.imageView);
            }

        }

        // The gift flag picks one of two fixed answer texts.
        if (basket.getGIft()){
            holder.IsGiftText.setText("بله");

        }else
            holder.IsGiftText.setText("خیر");

        // Print type 3 with a priced image shows the user photo. This block runs after the first
        // type-3 block, so hiding frameContainer here overrides the VISIBLE set there.
        if (basket.getSize()!=null && basket.getSize().getPrintType() == 3 && basket.getPrice().getHaveImage()) {


            if (basket.getImageUpload() != null) {
                Glide.with(context).setDefaultRequestOptions(requestOptions).load("https://www.printshop.example/Content/images/UserUploads/" + basket.getImageUpload()).into(holder.imageView);
            } else {

                Glide.with(context).setDefaultRequestOptions(requestOptions).load("https://www.printshop.example/Content/images/images/" + basket.getImage().getPicture()).into(holder.imageView);
            }

            holder.frameContainer.setVisibility(View.GONE);

        }

        holder.priceText2.setText(Common.getSepratorDecimal(basket.getPrice().getPricewithOff()) + " " + "تومان");
        holder.quantityText.setText(String.valueOf(basket.getQuantity()));
        // size
        if (basket.getSize_ID() != 0) {
            holder.sizeText.setText(basket.getSize().getName());
        } else
            holder.sizeText.setText("");
        if (basket.getColor() != null) {
            holder.colorText.setText(basket.getColor().getName());

        } else
            holder.colorText.setText("");
        // The text and its label are switched together, so a recycled row from an entry that had
        // this colour stops showing it.
        if (basket.getPasColor() != null) {
            holder.pcolorText.setText(basket.getPasColor().getName());
            holder.pcolorText.setVisibility(View.VISIBLE);
            holder.pcolorLable.setVisibility(View.VISIBLE);

        } else {
            holder.pcolorText.setVisibility(View.GONE);
            holder.pcolorLable.setVisibility(View.GONE);

        }

        String orderText = "";
        // Maps the print type to the order kind label and decides the frame row: types 0 and 3
        // show it, types 1, 2 and 4 hide it. Type 4 also forces the size, printing and retouch
        // rows visible. A code outside 0 to 4 leaves orderText empty and the frame row as the
        // holder last had it.
        if (basket.getSize() != null) {
            switch (basket.getSize().getPrintType()) {
                case 0:
                    orderText = "بکلایت";
                    holder.frameLable.setVisibility(View.VISIBLE);
                    holder.frameText.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    orderText = "شاسی";
                    holder.frameLable.setVisibility(View.GONE);
                    holder.frameText.setVisibility(View.GONE);

                    break;
                case 2:
                    orderText = "لایت باکس";
                    holder.frameLable.setVisibility(View.GONE);
                    holder.frameText.setVisibility(View.GONE);

                    break;
                case 3:
                    orderText = "قاب عکس";
                    holder.frameLable.setVisibility(View.VISIBLE);
                    holder.frameText.setVisibility(View.VISIBLE);
                    // Frame entries show the frame name here; type 0 sets it further down, and
                    // only when there is no product.
                    holder.frameText.setText(basket.getFrame().getName());
                    break;
                case 4:
                    orderText = "چاپ عکس";
                    holder.frameLable.setVisibility(View.GONE);
                    holder.frameText.setVisibility(View.GONE);
                    holder.sizeLable.setVisibility(View.VISIBLE);
                    holder.sizeText.setVisibility(View.VISIBLE);
                    holder.printLable.setVisibility(View.VISIBLE);
                    holder.printText.setVisibility(View.VISIBLE);
                    holder.retuchText.setVisibility(View.VISIBLE);
                    holder.retuchLable.setVisibility(View.VISIBLE);

                    break;


            }
        }

        // Type 0 entries that are not shop products show their frame name; product entries get the
        // product name at the end instead.
        if (basket.getSize() != null  && basket.getSize().getPrintType() == 0 && basket.getProduct_ID() ==0)
            holder.frameText.setText( basket.getFrame().getName());



        String thicknessText = "";
        String printingTypeText = "";

        // Printing and thickness names are resolved only when a size exists. An unlisted code,
        // including printing type 1, leaves the text empty. Both rows show unless a case hides them.
        if (basket.getSize() != null) {
            // Reset to visible first so the switches only need to hide rows; on a recycled holder
            // this undoes hiding left by a previous entry.
            holder.printText.setVisibility(View.VISIBLE);
            holder.printLable.setVisibility(View.VISIBLE);
            holder.thicknessText.setVisibility(View.VISIBLE);
            holder.thicknessLable.setVisibility(View.VISIBLE);
            switch (basket.getPrintingType()){
                case 0:
                    printingTypeText="بدون انتخاب";
                    holder.printText.setVisibility(View.GONE);
                    holder.printLable.setVisibility(View.GONE);
                    break;
                case 2:
                    printingTypeText="سیلک";
                    break;
                case 3:
                    printingTypeText="متالیک";
                    break;
                case 4:

                    printingTypeText="پلات";
                    break;
                case 5:
                    printingTypeText="مات ( لاستر)";
                    break;
                case 6:
                    printingTypeText="براق";
                    break;
                case 7:
                    printingTypeText="شاین (اکلیلی)";
                    break;
                case 8:
                    printingTypeText="چاپ پلات (بکلایت)";
                    break;
                case 9:
                    printingTypeText="چاپ پلات (ساتین)";
                    break;
                case 10:
                    printingTypeText="چاپ پلات (پارچه ساتن پشت نور)";
                    break;
                case 11:
                    printingTypeText="چاپ پلات (پارچه کنواس بوم)";
                    break;
            }
            switch (basket.getThicknessType()) {
                case 0:
                    thicknessText = "بدون انتخاب";
                    holder.thicknessText.setVisibility(View.GONE);
                    holder.thicknessLable.setVisibility(View.GONE);
                    // Frame entries with no thickness chosen also hide the printing row, even when
                    // a printing type was picked: print type 3, thickness 0 and printing 2 leave
                    // both rows hidden.
                    if (basket.getSize().getPrintType() == 3){
                        holder.printText.setVisibility(View.GONE);
                        holder.printLable.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    thicknessText = "8 میلیمتر";
                    break;
                case 2:
                    thicknessText = "16 میلیمتر";
                    break;
                case 3:
                    thicknessText = "30 میلیمتر";
                    break;

            }
        } else{
            // Without a size, both the printing and the thickness rows are hidden.
            holder.printText.setVisibility(View.GONE);
            holder.thicknessText.setVisibility(View.GONE);
            holder.printLable.setVisibility(View.GONE);
            holder.thicknessLable.setVisibility(View.GONE);
            if (basket.getSize() != null && basket.getSize().getPrintType() == 4) {
                holder.printLable.setVisibility(View.VISIBLE);
                holder.printText.setVisibility(View.VISIBLE);

            }

        }


        // Texts are set after all visibility decisions, so hidden rows still receive their text,
        // which may be empty.
        holder.orderText.setText(orderText);
        holder.printText.setText(printingTypeText);
        holder.thicknessText.setText(thicknessText);






        // The retouching flag picks a text that includes a fixed price, or the negative text.
        holder.retuchText.setText(basket.getRetouching() ? "دارد (20000 تومان)" : "ندارد");

        // There is no else branch; BasketType never changes after construction, so every row of
        // this adapter gets the same result.
        if (BasketType == 3) {
            holder.button.setVisibility(View.GONE);
        }


        // Reassigned on every bind so a recycled holder reports the entry it now shows, captured
        // in the final basket variable.
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClick.onclick(basket);
            }
        });
        // Shop products come last so this block overrides earlier choices. It reloads the image
        // from the products folder, and Glide replaces any earlier request on the same ImageView.
        // It hides the retouch row and the frame image, swaps in the shop order label, and reuses
        // the frame row with a product-name caption to show the product's name.
        if (basket.getProduct_ID()!= 0) {
            Glide.with(context).setDefaultRequestOptions(requestOptions).load("https://www.printshop.example/Content/images/products/" + basket.getProduct().getImage()).into(holder.imageView);
            holder.retuchLable.setVisibility(View.GONE);
            holder.retuchText.setVisibility(View.GONE);
            holder.imgframe.setVisibility(View.GONE);
            holder.frameLable.setVisibility(View.VISIBLE);
            holder.frameText.setVisibility(View.VISIBLE);
            holder.orderText.setText("فروشگاه");
            holder.frameText.setText(basket.getProduct().getName());
            holder.frameLable.setText("نام محصول");

        } else {
            // Non-product rows restore the retouch row and the frame caption, which a recycled
            // product row would otherwise keep.
            holder.retuchLable.setVisibility(View.VISIBLE);
            holder.retuchText.setVisibility(View.VISIBLE);
            holder.frameLable.setText("قاب");
        }


    }

    @Override
    public int getItemCount() {
        return Baskets.size();
    }

    /**
     * Looks up the row's views once per inflation. Several fields are bound to ids with unrelated
     * names (orderText to trackingCode, printText to payTime, pcolorText to quantityText3,
     * IsGiftText to quantityText2), so layout edits must follow the ids, not the field names.
     */
    public class BasketViewHolder extends RecyclerView.ViewHolder {
        private TextView priceText2;
        private TextView orderText;
        private TextView printText;
        private TextView thicknessText;
        private TextView frameText;
        private TextView retuchText;
        private TextView sizeText;
        private TextView colorText;
        private TextView pcolorText;
        private TextView quantityText;
        private TextView price;
        private TextView IsGiftText;
        private TextView frameLable;
        private Button button;
        private ImageView imageView;
        private FrameLayout imageContainer;
        private FrameLayout frameContainer;
        private ImageView imgframe;
        private TextView printLable;
        private TextView thicknessLable;
        private TextView sizeLable;
        private TextView retuchLable;
        private TextView quantityLable;
        private TextView pcolorLable;





        public BasketViewHolder(View itemView) {
            super(itemView);

            price = itemView.findViewById(R.id.priceText);
            priceText2 = itemView.findViewById(R.id.priceText2);
            orderText = itemView.findViewById(R.id.trackingCode);
            printText = itemView.findViewById(R.id.payTime);
            printLable = itemView.findViewById(R.id.printLable);
            pcolorLable = itemView.findViewById(R.id.colorLable3);
            sizeText = itemView.findViewById(R.id.sizeText);
            colorText = itemView.findViewById(R.id.colorText);
            pcolorText = itemView.findViewById(R.id.quantityText3);
            thicknessText = itemView.findViewById(R.id.thicknessText);
            thicknessLable = itemView.findViewById(R.id.thicknessLable);
            frameText = itemView.findViewById(R.id.frameText);
            frameLable = itemView.findViewById(R.id.frameLable);
            retuchText = itemView.findViewById(R.id.retuchText);
            quantityText = itemView.findViewById(R.id.quantityText);
            button = itemView.findViewById(R.id.delete_Btn);
            imageView = itemView.findViewById(R.id.imagebs);
            imageContainer = itemView.findViewById(R.id.frameLayout3);
            frameContainer = itemView.findViewById(R.id.frameLayout2);
            imgframe = itemView.findViewById(R.id.imgframe);
            sizeLable = itemView.findViewById(R.id.sizeLable);
            retuchLable = itemView.findViewById(R.id.retuchLable);
            quantityLable = itemView.findViewById(R.id.quantityLable);
            IsGiftText = itemView.findViewById(R.id.quantityText2);
        }
    }

    /**
     * Implemented by the caller and given the Basket of the row whose button was pressed; the
     * adapter never changes its own list.
     */
    public interface OnButtonClick {
        void onclick(Basket basket);
    }
}
