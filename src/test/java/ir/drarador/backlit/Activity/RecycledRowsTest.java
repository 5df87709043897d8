package ir.drarador.backlit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import ir.drarador.backlit.Activity.recyclerview.BasketAdapter;
import ir.drarador.backlit.Activity.recyclerview.CategoryAdapter;
import ir.drarador.backlit.Activity.recyclerview.FactorAdapter;
import ir.drarador.backlit.Activity.recyclerview.MainCategory;
import ir.drarador.backlit.Activity.recyclerview.MainCategoryAdapter;
import ir.drarador.backlit.Activity.recyclerview.ProductAdapter;
import ir.drarador.backlit.Activity.recyclerview.SizeAdapter;
import ir.drarador.backlit.Models.Basket;
import ir.drarador.backlit.Models.Category;
import ir.drarador.backlit.Models.Factor;
import ir.drarador.backlit.Models.Size;
import ir.drarador.backlit.R;
import ir.drarador.backlit.Utils.Common;

/** A row holder bound to one item and then rebound to another shows the second item only. */
public class RecycledRowsTest extends AppTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Basket rows: photo, frame, passe-partout colour, colour, printing/thickness and retouch rows follow the item. */
    @Test
    public void basketRowShowsTheRebindItemsRows() {
        List<Basket> items = models(Basket[].class, "["
                // 0: shop product with a colour; 1: frame only, no colours, no printing or thickness
                + "{'Size':{'ID':602,'Name':'متوسط','PrintType':5},'Size_ID':602,'Product':{'ID':1,'Name':'ساعت','Image':'p.jpg'},"
                + "'Product_ID':1,'Color':{'ID':111,'Name':'قهوه ای'},'Price':{'PricewithOff':600000},'Quantity':1},"
                + "{'Size':{'ID':401,'Name':'13×18','PrintType':3},'Size_ID':401,'Frame':{'ID':3,'Name':'قاب','Image':'f.jpg'},"
                + "'Price':{'PricewithOff':90000,'HaveImage':false},'Quantity':1},"
                // 2: chassis print with printing and thickness; 3: framed photo with a passe-partout colour
                + "{'Size':{'ID':101,'Name':'20×30','PrintType':1},'Size_ID':101,'ImageUpload':'a.jpg','PrintingType':2,"
                + "'ThicknessType':1,'Price':{'PricewithOff':300000},'Quantity':1},"
                + "{'Size':{'ID':401,'Name':'13×18','PrintType':3},'Size_ID':401,'Frame':{'ID':3,'Name':'قاب','Image':'f.jpg'},"
                + "'ImageUpload':'a.jpg','PasColor':{'ID':35,'Name':'سفید'},'Price':{'PricewithOff':110000,'HaveImage':true},'Quantity':1}]");
        BasketAdapter adapter = new BasketAdapter(activity, items, null, 1);

        View row = rebind(adapter, 0, 1);
        assertEquals("", text(row, R.id.colorText));
        assertEquals(View.VISIBLE, row.findViewById(R.id.retuchText).getVisibility());

        row = rebind(adapter, 1, 2);
        for (int id : new int[]{R.id.imagebs, R.id.frameLayout3, R.id.payTime, R.id.printLable, R.id.thicknessText, R.id.thicknessLable})
            assertEquals(View.VISIBLE, row.findViewById(id).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.frameLayout2).getVisibility());

        row = rebind(adapter, 1, 3);
        for (int id : new int[]{R.id.imagebs, R.id.frameLayout3, R.id.quantityText3, R.id.colorLable3})
            assertEquals(View.VISIBLE, row.findViewById(id).getVisibility());
        assertEquals("سفید", text(row, R.id.quantityText3));
    }

    /** Category rows: a type-2 category after a type-0 one shows its image button. */
    @Test
    public void categoryRowShowsTheImageButtonAgain() {
        List<Category> categories = models(Category[].class, "[{'ID':1,'Name':'طبیعت','CategoryType':0},{'ID':11,'Name':'دریا','CategoryType':2}]");
        View row = rebind(new CategoryAdapter(activity, categories, null), 0, 1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_category_image).getVisibility());
    }

    /** Size rows: a size without full text after one with it hides the text. */
    @Test
    public void sizeRowHidesTheMissingFullText() {
        List<Size> sizes = models(Size[].class, "[{'ID':201,'Name':'40×60','FullText':'ابعاد 40×60'},{'ID':202,'Name':'60×90'}]");
        View row = rebind(new SizeAdapter(activity, sizes, null), 0, 1);
        assertEquals(View.GONE, row.findViewById(R.id.priceText).getVisibility());
    }

    /** Factor rows: a factor paid online after a home-pay one offers no pay button. */
    @Test
    public void factorRowHidesThePayButton() {
        List<Factor> factors = models(Factor[].class, "[{'Id':1,'TrackingCode':100001,'GatewayPayment':'پرداخت درب منزل (اپلیکیشن)'},"
                + "{'Id':2,'TrackingCode':100002,'GatewayPayment':'زرین پال (اپلیکیشن)'}]");
        View row = rebind(new FactorAdapter(activity, factors, null), 0, 1);
        assertEquals(View.GONE, row.findViewById(R.id.payy_Btn).getVisibility());
    }

    /** Home cards: a card after the shop card shows its intro and price-list buttons and the plain order label. */
    @Test
    public void mainCategoryCardShowsAllButtonsAgain() {
        MainCategory shop = new MainCategory(), backlit = new MainCategory();
        shop.setId(6);
        backlit.setId(2);
        shop.setImage(R.drawable.shopp);
        backlit.setImage(R.drawable.backlight);
        View row = rebind(new MainCategoryAdapter(activity, Arrays.asList(shop, backlit), null), 0, 1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_box).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_backlit).getVisibility());
        assertEquals("سفارش آنلاین", text(row, R.id.btn_shasi));
    }

    /**
     * Shop products: a rebound row shows its own discount, price and spinners; sizes and colours
     * picked in a row survive another row's bind and reach the order.
     */
    @Test
    public void productRowsShowTheirOwnChoices() {
        MainCategory shop = new MainCategory();
        shop.setId(6);
        shop.setName("فروشگاه ست های آماده");
        Common.SetMainCategory(RuntimeEnvironment.getApplication(), shop);
        Common.SetCategory(RuntimeEnvironment.getApplication(), models(Category[].class, "[{'ID':31,'Name':'ساعت دیواری','CategoryType':3}]").get(0));
        ProductsActivity products = start(ProductsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductsActivity.class).putExtra("intro", 31));
        settle();
        RecyclerView list = products.findViewById(R.id.RV);
        ProductAdapter adapter = (ProductAdapter) list.getAdapter();
        View clock = row(list, 0), desk = row(list, 1);
        ProductAdapter.ProductViewHolder clockRow = (ProductAdapter.ProductViewHolder) list.getChildViewHolder(clock);
        ProductAdapter.ProductViewHolder deskRow = (ProductAdapter.ProductViewHolder) list.getChildViewHolder(desk);

        // Product 1 has a discount, sizes and colours; product 2 has none of them.
        adapter.onBindViewHolder(clockRow, 1);
        assertEquals(View.GONE, clock.findViewById(R.id.textView13).getVisibility());
        assertEquals(View.GONE, clock.findViewById(R.id.pricetxt2).getVisibility());
        assertNull(clock.findViewById(R.id.pricetxt).getBackground());
        assertEquals(View.VISIBLE, clock.findViewById(R.id.pricetxt).getVisibility());
        adapter.onBindViewHolder(deskRow, 0);
        assertEquals(View.VISIBLE, desk.findViewById(R.id.spinner_size2).getVisibility());
        assertEquals(View.VISIBLE, desk.findViewById(R.id.spinner_color2).getVisibility());

        adapter.onBindViewHolder(clockRow, 0);
        adapter.onBindViewHolder(deskRow, 1);
        pick(clock.findViewById(R.id.spinner_size2), 2);
        pick(clock.findViewById(R.id.spinner_color2), 1);
        adapter.onBindViewHolder(deskRow, 1);
        clock.findViewById(R.id.button).performClick();
        assertEquals(SetConfigActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(602, Common.getSize(products).getID());
        assertEquals(111, Common.getColor(products).getID());
    }

    /** Binds one new holder of the adapter to each position in turn and returns its row. */
    private <VH extends RecyclerView.ViewHolder> View rebind(RecyclerView.Adapter<VH> adapter, int... positions) {
        VH holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        for (int position : positions) adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    private static <T> List<T> models(Class<T[]> type, String json) {
        return Arrays.asList(new Gson().fromJson(json, type));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
