/*
 * Walks the ordering flow screen by screen: the tests store the main category (and where needed
 * site info, size and config) in Common, start a screen, drive its controls, then check the
 * launched intent and what the screen wrote back into Common or Global. Uploads go through
 * pickAndUpload, which writes a small JPEG, registers Gallery under the MediaStore authority and
 * answers the picker with a content URI that Gallery resolves to that file. expect checks the
 * class of the next launched activity, items reads a spinner's choices from the dialog its click
 * opens, and options builds SetConfigActivity from a chosen size. The disabled-shop test sets a
 * system property and clears it in finally.
 */
package ir.drarador.backlit.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ir.drarador.backlit.Activity.recyclerview.MainCategory;
import ir.drarador.backlit.Models.Config;
import ir.drarador.backlit.Models.SiteInfo;
import ir.drarador.backlit.R;
import ir.drarador.backlit.Utils.Common;
import ir.drarador.backlit.Utils.Global;

/** Ordering: help, frame/photo choice, upload, print options, sizes, frames, shop, order options. */
public class OrderingTest extends AppTest {
    /**
     * Names for the shop, frame and photo-print main categories, used when storing a category.
     */
    private static final String SHOP = "فروشگاه ست های آماده", FRAME = "قاب عکس", PRINT = "چاپ عکس";

    /** Each card's order button opens its help (title, server text); buy opens that category's first screen. */
    @Test
    public void orderButtonShowsHelpAndBuyOpensTheCategoryStart() throws Exception {
        logIn(EMAIL, PASSWORD);
        SiteInfo site = Common.getApi().GetSiteInfo().execute().body();
        // These three arrays are indexed by main category id, with index 0 unused. For example id
        // 4 expects the fourth title, getFramePhotoHelp and HasPhotoActivity as the buy target.
        String[] titles = {null, "نحوه سفارش تخته شاسی", "نحوه سفارش بکلایت", "نحوه سفارش لایت باکس",
                "نحوه سفارش قاب عکس", "نحوه سفارش چاپ عکس", "نحوه سفارش محصولات آماده و دکوری"};
        String[] helps = {null, site.getShasiHelp(), site.getBackLightHelp(), site.getLightBoxHelp(),
                site.getFramePhotoHelp(), site.getPrintPhotoHelp(), site.getShopHelp()};
        Class<?>[] starts = {null, SelectActivity.class, SelectActivity.class, SelectActivity.class,
                HasPhotoActivity.class, SelectActivity.class, CategoryActivity.class};
        MainActivity main = start(MainActivity.class);
        RecyclerView cards = main.findViewById(R.id.RV);
        List<Integer> seen = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            row(cards, i).findViewById(R.id.btn_shasi).performClick();
            HelpActivity help = start(HelpActivity.class, expect(HelpActivity.class));
            // The id comes from what the card's click stored in Common, so the arrays are checked
            // against that category, not against the card position.
            int id = Common.getMainCategory(help).getId();
            seen.add(id);
            assertEquals(titles[id], help._txttitle.getText().toString());
            // Polled because the help text may arrive after the screen starts; it is compared in
            // rendered, not HTML, form.
            waitFor(() -> help._Description.getText().toString().equals(Html.fromHtml(helps[id]).toString()));
            help._frameBuy.performClick();
            expect(starts[id]);
            // Buying also ends the help screen.
            assertTrue(help.isFinishing());
        }
        // Cards 0 to 5 map to main categories 6, 2, 4, 1, 5, 3, and each id appears once.
        assertEquals(Arrays.asList(6, 2, 4, 1, 5, 3), seen);
    }

    /** The four buttons store HaveImage, isPasparto and the config, and open the frame list or the upload screen. */
    @Test
    public void framePhotoChoicesStoreTheirSettingsAndOpenTheNextScreen() {
        category(4, FRAME);
        HasPhotoActivity has = start(HasPhotoActivity.class);
        // Order matters: i < 2 are the with-photo buttons, odd i the passe-partout ones. For
        // example i = 3 must open FrameActivity, store HaveImage false and isPasparto true, and
        // create a config of image type 0.
        View[] buttons = {has._withPhotoBtn, has._withPhotoBtnp, has._frameOnlyBtn, has._frameOnlyBtnp};
        for (int i = 0; i < 4; i++) {
            buttons[i].performClick();
            Intent next = expect(i < 2 ? SelectActivity.class : FrameActivity.class);
            assertEquals(4, next.getIntExtra("type", 0));
            assertEquals(i < 2, Common.getMainCategory(has).getHaveImage());
            assertEquals(i % 2 == 1, Global.isPasparto);
            // The with-photo buttons leave no config; the frame-only ones create one.
            if (i < 2) assertNull(Common.getConfig(has));
            else assertEquals(0, Common.getConfig(has).getImageType());
        }
        // None of the four buttons sets UploadImage.
        assertFalse(Global.UploadImage);
    }

    /** A photo print's picked file is previewed (decoded under native graphics), uploaded, listed with the next button, and removed after asking. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void uploadedPhotoPrintIsListedAndCanBeRemoved() throws Exception {
        category(5, PRINT);
        // The controller keeps one SelectActivity instance, so the config written by its upload
        // can be read from it afterwards.
        ActivityController<SelectActivity> screen = Robolectric.buildActivity(SelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectActivity.class)).setup();
        byte[] photo = pickAndUpload(screen.get());
        Intent again = expect(SelectActivity.class);
        // The server copy under target/uploads, named by Global.Imagename, must match the picked
        // JPEG byte for byte.
        assertArrayEquals(photo, Files.readAllBytes(Paths.get("target/uploads", Global.Imagename)));
        // The upload stores image type 1 in the config.
        assertEquals(1, Common.getConfig(screen.get()).getImageType());
        // The upload relaunches SelectActivity, and the new instance lists the uploaded image.
        SelectActivity shown = start(SelectActivity.class, again);
        assertEquals(Global.Imagename, Common.getImagesPrint(shown).get(0).getName());
        assertEquals(View.VISIBLE, shown._btnContinue.getVisibility());
        row(shown.findViewById(R.id.RV), 0).findViewById(R.id.button).performClick();
        // The removal prompt is an appcompat dialog, so it is read through ShadowDialog rather
        // than ShadowAlertDialog.
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("آیا مطمئن هستید؟", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // Removal is confirmed with the negative button, as the assertions below show.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the work posted to the main looper before checking the list.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Common.getImagesPrint(shown).isEmpty());
        assertEquals(View.GONE, shown._btnContinue.getVisibility());
    }

    /** After the upload the other categories go on to Select2, frames (with their id as type) or sizes. */
    @Test
    public void uploadRoutesByCategory() throws Exception {
        // Indexed by main category id: ids 1 and 3 go to Select2 and Sizes, and even ids go to
        // FrameActivity with their id as type, so id 2 expects type 2 and id 4 type 4.
        Class<?>[] next = {null, Select2Activity.class, FrameActivity.class, SizesActivity.class, FrameActivity.class};
        for (int id = 1; id <= 4; id++) {
            category(id, "c" + id);
            // Each pass stores a new category before starting its own SelectActivity.
            pickAndUpload(start(SelectActivity.class));
            Intent route = expect(next[id]);
            if (id % 2 == 0) assertEquals(id, route.getIntExtra("type", 0));
        }
    }

    /** A print type lists only its prices for the panel; a price enables submit and stores config and size. */
    @Test
    public void printTypeListsItsPricesAndAPriceIsStored() {
        category(5, PRINT);
        storeSiteInfo();
        // The image type and path stored here must survive the price choice in Select2.
        Config uploaded = new Config();
        uploaded.setImageType(1);
        uploaded.setPicturePath("/sdcard/photo.jpg");
        Common.SetConfig(RuntimeEnvironment.getApplication(), uploaded);
        Select2Activity select = start(Select2Activity.class);
        // Lets the screen's requests finish before reading its spinners.
        settle();
        // Submit stays disabled until a price is chosen.
        assertFalse(select._btn_submit.isEnabled());
        pick(select.spinnerPrintType, 1);
        assertEquals(Common.getSiteInfo(select).getSilkIntro(), select._tozihlabel.getText().toString());
        // Item 0 is the placeholder; only this print type's prices follow it.
        assertEquals(Arrays.asList("انتخاب کنید", "10×15 5000 تومان ", "13×18 8000 تومان ", "20×30 20000 تومان "),
                items(select.spinnerPrices));
        // Index 2 is the 13×18 price, so size 502 is stored; printing type 2 and the earlier image
        // type and path must all end up in the config.
        pick(select.spinnerPrices, 2);
        assertTrue(select._btn_submit.isEnabled());
        Config config = Common.getConfig(select);
        assertEquals(2, config.getPrintingType());
        assertEquals(1, config.getImageType());
        assertEquals("/sdcard/photo.jpg", config.getPicturePath());
        assertEquals(502, Common.getSize(select).getID());
        select._btn_submit.performClick();
        expect(SetConfigActivity.class);
        category(1, "تخته شاسی");
        Select2Activity chassis = start(Select2Activity.class);
        settle();
        pick(chassis.spinnerPrintType, 1);
        // For the chassis, choosing a print type alone leaves only the placeholder; prices appear
        // once a thickness is chosen.
        assertEquals(Collections.singletonList("انتخاب کنید"), items(chassis.spinnerPrices));
        pick(chassis.spinnerThickness, 2);
        assertEquals(Arrays.asList("انتخاب کنید", "20×30 150000 تومان ", "30×40 210000 تومان ", "50×70 380000 تومان "),
                items(chassis.spinnerPrices));
    }

    /** The grid shows the stand-in's sizes and their plain descriptions for the category; a pick stores the size and opens the options. */
    @Test
    public void sizeGridPickStoresTheSize() {
        category(3, "لایت باکس چوبی (MDF)");
        SizesActivity sizes = start(SizesActivity.class);
        settle();
        RecyclerView grid = sizes.findViewById(R.id.RV);
        assertEquals("30×30", ((TextView) row(grid, 0).findViewById(R.id.retuchText)).getText().toString());
        assertEquals("ابعاد 30×30 سانتیمتر", ((TextView) row(grid, 0).findViewById(R.id.priceText)).getText().toString());
        // Only two sizes are listed for this category.
        assertEquals(2, grid.getAdapter().getItemCount());
        // Row 1's button stores that row's size, 40×60, and opens the options.
        row(grid, 1).findViewById(R.id.button).performClick();
        expect(SetConfigActivity.class);
        assertEquals("40×60", Common.getSize(sizes).getName());
    }

    /** Passe-partout frames of print type 3 listed; buy alerts for each missing choice, then opens the options. */
    @Test
    public void frameBuyAlertsUntilSizeAndColoursAreChosen() {
        category(4, FRAME);
        // The frame-only passe-partout button is clicked first, so the frame list is built for
        // passe-partout frames.
        start(HasPhotoActivity.class)._frameOnlyBtnp.performClick();
        FrameActivity frames = start(FrameActivity.class, expect(FrameActivity.class));
        settle();
        RecyclerView list = frames.findViewById(R.id.RV);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("قاب فلزی طلایی", ((TextView) row(list, 1).findViewById(R.id.retuchText)).getText().toString());
        View frame = row(list, 0);
        assertEquals("قاب چوبی گردو", ((TextView) frame.findViewById(R.id.retuchText)).getText().toString());
        View buy = frame.findViewById(R.id.button);
        // Each buy click names the first missing choice in turn: size, then passe-partout colour,
        // then frame colour.
        buy.performClick();
        assertTrue(texts(frames).contains("لطفا سایز را انتخاب نمایید"));
        pick(frame.findViewById(R.id.spinner_size), 1);
        buy.performClick();
        assertTrue(texts(frames).contains("لطفا رنگ پاسپارتو را انتخاب نمایید"));
        pick(frame.findViewById(R.id.spinner_color3), 1);
        buy.performClick();
        assertTrue(texts(frames).contains("لطفا رنگ قاب را انتخاب نمایید"));
        pick(frame.findViewById(R.id.spinner_color), 1);
        buy.performClick();
        // Once all three are chosen, the frame (3), size (401, owned by frame 3), frame colour
        // (31) and passe-partout colour (35) are stored.
        assertEquals(4, expect(SetConfigActivity.class).getIntExtra("type", 0));
        assertEquals(3, Common.getFrame(frames).getID());
        assertEquals(3, Common.getSize(frames).getFrameID());
        assertEquals(401, Common.getSize(frames).getID());
        assertEquals(31, Common.getColor(frames).getID());
        assertEquals(35, Common.getpColor(frames).getID());
    }

    /** Shop categories lead to products; a product needing size and colour alerts until both are chosen. */
    @Test
    public void shopProductNeedsSizeAndColourBeforeOptions() {
        category(6, SHOP);
        CategoryActivity shop = start(CategoryActivity.class);
        settle();
        // With shopping allowed the shop screen stays open.
        assertFalse(shop.isFinishing());
        View clocks = row(shop.findViewById(R.id.RV), 0);
        assertEquals("ساعت دیواری", ((TextView) clocks.findViewById(R.id.retuchLable)).getText().toString());
        clocks.findViewById(R.id.cardView).performClick();
        ProductsActivity products = start(ProductsActivity.class, expect(ProductsActivity.class));
        settle();
        RecyclerView list = products.findViewById(R.id.RV);
        assertEquals(2, list.getAdapter().getItemCount());
        // The product's buy asks for a size first, then a colour once a size is set.
        row(list, 0).findViewById(R.id.button).performClick();
        assertTrue(texts(products).contains("لطفا سایز را انتخاب نمایید"));
        pick(row(list, 0).findViewById(R.id.spinner_size2), 1);
        row(list, 0).findViewById(R.id.button).performClick();
        assertTrue(texts(products).contains("لطفا رنگ را انتخاب نمایید"));
        View clock = row(list, 0);
        // The size is changed to index 2 before choosing a colour, so size 602, not the earlier
        // pick, is the one stored.
        pick(clock.findViewById(R.id.spinner_size2), 2);
        pick(clock.findViewById(R.id.spinner_color2), 1);
        clock.findViewById(R.id.button).performClick();
        assertEquals(4, expect(SetConfigActivity.class).getIntExtra("type", 0));
        assertEquals("ساعت دیواری چوبی", Common.getProduct(products).getName());
        assertEquals(602, Common.getSize(products).getID());
        assertEquals(111, Common.getColor(products).getID());
    }

    /** With shopping disabled in the site info the shop category screen closes with its notice. */
    @Test
    public void disabledShoppingClosesTheShop() {
        category(6, SHOP);
        // Set before the screen starts so its requests see shopping disabled; the finally block
        // clears it, so later tests get shopping again.
        System.setProperty("backlit.api.disableShopping", "true");
        try {
            CategoryActivity shop = start(CategoryActivity.class);
            settle();
            assertTrue(shop.isFinishing());
            assertEquals("در حال حاضر امکان خرید محصولات آماده و دکوری وجود ندارد", ShadowToast.getTextOfLatestToast());
        } finally {
            System.clearProperty("backlit.api.disableShopping");
        }
    }

    /** Quantity +/- never below 1, the gift row with the size's gift price, submit stores the config. */
    @Test
    public void orderOptionsQuantityGiftAndSubmit() throws Exception {
        // Site gifts allowed and the lightbox size at index 0, whose gift price is 20000.
        SetConfigActivity options = options(true, 0);
        assertEquals(View.VISIBLE, options._framegift.getVisibility());
        assertTrue(options._switchIsGift.getText().toString().contains("20000 تومان"));
        // Minus at 1 keeps the quantity at 1.
        options.minbtn.performClick();
        assertEquals("1", options.quantity.getText().toString());
        // From 1, plus, plus and minus give 3 and then 2.
        options.addbtn.performClick();
        options.addbtn.performClick();
        options.minbtn.performClick();
        assertEquals("2", options.quantity.getText().toString());
        // Clicking the switch turns the gift on.
        options._switchIsGift.performClick();
        options.findViewById(R.id.btn_submit).performClick();
        expect(ReviewActivity.class);
        Config config = Common.getConfig(options);
        assertEquals(2, config.getQuantity());
        assertTrue(config.getGift());
        // Retouching stays off, and image type 1 comes from the config stored by options.
        assertFalse(config.getRetouching());
        assertEquals(1, config.getImageType());
    }

    /** An emptied quantity resets to 1; no gift row when the site disallows gifts or the size has no gift price. */
    @Test
    public void emptyQuantityResetsAndGiftNeedsSiteAndPrice() throws Exception {
        SetConfigActivity options = options(true, 0);
        // An emptied field counts as 1 for both plus and minus, so each click leaves 1.
        options.quantity.setText("");
        options.addbtn.performClick();
        assertEquals("1", options.quantity.getText().toString());
        options.quantity.setText("");
        options.minbtn.performClick();
        assertEquals("1", options.quantity.getText().toString());
        // An empty field at submit is stored as quantity 1.
        options.quantity.setText("");
        options.findViewById(R.id.btn_submit).performClick();
        expect(ReviewActivity.class);
        assertEquals(1, Common.getConfig(options).getQuantity());
        // Gift row hidden when the stored site info disallows gifts.
        assertEquals(View.GONE, options(false, 0)._framegift.getVisibility());
        // Size index 2 is the chassis size with no gift price, so the row is hidden too.
        assertEquals(View.GONE, options(true, 2)._framegift.getVisibility());
    }

    /** A server error on each ordering screen's request is told and ends no screen; a failed upload routes nowhere. */
    @Test
    public void orderingScreensTellOfServerErrors() throws Exception {
        // Every request these screens and the upload make to these paths will fail.
        failing("info/site,info/getsizes,users/getsizes,users/getframes,users/getproductcategories,users/getproducts,basket/uploadimage");
        Application app = RuntimeEnvironment.getApplication();
        category(4, FRAME);
        // These three screens start under the frame category.
        List<Activity> screens = new ArrayList<>(Arrays.asList(start(HelpActivity.class), start(SizesActivity.class),
                start(FrameActivity.class, new Intent(app, FrameActivity.class).putExtra("type", 4))));
        category(1, "تخته شاسی");
        screens.add(start(Select2Activity.class));
        SelectActivity upload = start(SelectActivity.class);
        // The failing upload must leave the screen ready to retry.
        pickAndUpload(upload);
        category(6, SHOP);
        // The first category returned by GetCategories(0) is stored so the shop screens have one
        // to load.
        Common.SetCategory(app, Common.getApi().GetCategories(0).execute().body().getCategories().get(0));
        screens.add(start(CategoryActivity.class));
        screens.add(start(ProductsActivity.class));
        settle();
        // Ten toasts are expected for this set of screens and failing paths; adding a screen or
        // path changes the count.
        assertEquals(10, ShadowToast.shownToastCount());
        // The upload button shows again after the failed upload.
        assertEquals(View.VISIBLE, upload._uploadBtn.getVisibility());
        // The failed upload launched nothing, so no started activity is queued.
        assertNull(shadowOf(app).getNextStartedActivity());
        for (Activity screen : screens) assertFalse(screen.isFinishing());
    }

    /** SetConfigActivity for a stand-in lightbox size (index 0: gift 20000) or the chassis size at index 2 (gift 0). */
    private static SetConfigActivity options(boolean siteGift, int size) throws Exception {
        // Size index 0 uses the lightbox category 3; any other index uses the chassis category 1.
        int cat = size == 0 ? 3 : 1;
        category(cat, "c" + cat);
        storeSiteInfo();
        // Replaces the stored site info with one whose only set field is Gift false; other fields
        // keep Gson's defaults.
        if (!siteGift) Common.SetSiteInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"Gift\":false}", SiteInfo.class));
        // The size is the entry at index size in the GetSizes(cat, 0, false) answer.
        Common.SetSize(RuntimeEnvironment.getApplication(), Common.getApi().GetSizes(cat, 0, false).execute().body().getSizes().get(size));
        Config uploaded = new Config();
        uploaded.setImageType(1);
        // The config carries image type 1, as after an upload.
        Common.SetConfig(RuntimeEnvironment.getApplication(), uploaded);
        return start(SetConfigActivity.class);
    }

    private static void category(int id, String name) {
        MainCategory category = new MainCategory();
        category.setId(id);
        category.setName(name);
        // Stores a main category with only id and name set; screens started afterwards read it
        // from Common.
        Common.SetMainCategory(RuntimeEnvironment.getApplication(), category);
    }

    private static void storeSiteInfo() {
        try {
            Common.SetSiteInfo(RuntimeEnvironment.getApplication(), Common.getApi().GetSiteInfo().execute().body());
        } catch (java.io.IOException e) {
            // Wrapped so callers need not declare IOException; a failed request fails the test.
            throw new AssertionError(e);
        }
    }

    /**
     * Takes the next launched intent and fails unless it targets screen; the intent is returned so
     * callers can read extras or start it.
     */
    private static Intent expect(Class<?> screen) {
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static List<String> items(View spinner) {
        // The click opens the spinner's choice dialog, whose items are read through its shadow.
        spinner.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<String> out = new ArrayList<>();
        for (CharSequence item : shadowOf(dialog).getItems()) out.add(item.toString());
        // Dismissed so the next spinner's dialog becomes the latest one.
        dialog.dismiss();
        return out;
    }

    /** The user picks a photo from the gallery (the host grants the permission and answers the picker) and uploads it. */
    private static byte[] pickAndUpload(SelectActivity select) throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // An 8×8 JPEG is written into the cache dir; its bytes are returned for comparison with
        // the uploaded copy.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), jpeg.toByteArray());
        // Static field read by Gallery.query, so it must be set before the picker result arrives.
        Gallery.path = photo.getPath();
        ProviderInfo media = new ProviderInfo();
        media.authority = MediaStore.AUTHORITY;
        // Registered under MediaStore's authority, so image content URIs resolve to Gallery.
        Robolectric.buildContentProvider(Gallery.class).create(media);
        // Granted before the click so the gallery picker opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        select._btnSelectGallery.performClick();
        Intent picker = nextStarted();
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        // The picked URI ends in 1, but Gallery answers the same path for any URI.
        shadowOf(select).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
        assertEquals(View.VISIBLE, select._imageGallery.getVisibility());
        // A drawable 8 pixels wide shows the picked file was decoded into the preview.
        assertEquals(8, ((BitmapDrawable) select._imageGallery.getDrawable()).getBitmap().getWidth());
        // The gallery button hides once a photo is shown.
        assertEquals(View.GONE, select._btnSelectGallery.getVisibility());
        select._uploadBtn.performClick();
        return jpeg.toByteArray();
    }

    /** The gallery's media provider: answers the picked file's path in the DATA column. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because the provider instance is created by Robolectric, so the test sets the
         * path on the class.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The row holds one value, so the query must ask for exactly one column; MatrixCursor
            // rejects a row whose length differs from the column count.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as a JPEG.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
