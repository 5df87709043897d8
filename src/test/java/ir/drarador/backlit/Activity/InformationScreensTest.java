/*
 * Drives the app's information screens under Robolectric, mostly by clicking a home-screen
 * control, checking the intent it launched, then starting the target activity with that intent and
 * comparing its views with what the same API client returns. The archive test first swaps Glide's
 * web loader so every picture resolves to an in-memory PNG, and the After method tears Glide down
 * so that swap does not carry into later tests. The error test marks several endpoints as failing
 * before any screen starts. The slider test builds its own host activity and calls no API.
 */
package ir.drarador.backlit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ir.drarador.backlit.Activity.recyclerview.MainCategory;
import ir.drarador.backlit.Activity.recyclerview.SliderAdapterExample;
import ir.drarador.backlit.Models.Portfolio;
import ir.drarador.backlit.Models.SiteInfo;
import ir.drarador.backlit.R;
import ir.drarador.backlit.Utils.Common;

/** Portfolio, site texts, category pages, price list, image archive, slider adapter. */
public class InformationScreensTest extends AppTest {

    /** Each of the home screen's six portfolio buttons lists the stand-in's items for its catID. */
    @Test
    public void portfolioButtonsListTheirCategoryItems() throws Exception {
        logIn(EMAIL, PASSWORD);
        MainActivity main = start(MainActivity.class);
        // Array position is the catID each button is expected to send (index 0 is _btn_shasi,
        // index 5 _btn_frameset), so reordering the array changes what every pass expects.
        View[] buttons = {main._btn_shasi, main._btn_backlit, main._btn_box, main._btn_print, main._btn_framePhoto, main._btn_frameset};
        for (int catID = 0; catID < buttons.length; catID++) {
            buttons[catID].performClick();
            Intent next = nextStarted();
            // The -1 default makes a missing extra fail instead of matching catID 0.
            assertEquals(catID, next.getIntExtra("catID", -1));
            List<String> expected = new ArrayList<>();
            // Expected names come from the same API call through Common, so the test follows
            // whatever data the client serves rather than fixed strings.
            for (Portfolio p : Common.getApi().GetPortfolio(catID).execute().body()) expected.add(p.getName());
            // Without this guard two empty lists would compare equal and the test would pass
            // vacuously.
            assertTrue(!expected.isEmpty());
            // rowTexts waits for the list's adapter, then reads the label of every row in adapter
            // order.
            assertEquals(expected, rowTexts(start(PortfolioActivity.class, next), R.id.retuchLable));
        }
    }

    /** Site texts of type 1 (introduction), 2 (contact) and 3 (terms) show their title and text. */
    @Test
    public void siteTextsShowTitleAndText() throws Exception {
        SiteInfo info = Common.getApi().GetSiteInfo().execute().body();
        // Indexed by type - 1: type 1 expects titles[0] with the full introduction, type 3 expects
        // titles[2] with the law text.
        String[] titles = {"معرفی گروه تولیدی بکلیت", "تماس با ما", "قوانین و مقررات بکلیت"};
        String[] bodies = {info.getFullIntroduction(), info.getContactText(), info.getLaw()};
        for (int type = 1; type <= 3; type++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntroActivity.class).putExtra("type", type);
            IntroActivity intro = start(IntroActivity.class, intent);
            waitForText(intro, titles[type - 1]);
            // Html.fromHtml renders the server body, so the screen must show the rendered text,
            // not the raw HTML.
            assertEquals(Html.fromHtml(bodies[type - 1]).toString(), intro._Description.getText().toString());
            // Only the introduction, type 1, keeps the top image; the contact and terms pages hide
            // it.
            assertEquals(type == 1 ? View.VISIBLE : View.GONE, intro._topImage.getVisibility());
        }
    }

    /** A home card's intro button opens its page (3–7) and the page name shows as title. */
    @Test
    public void cardIntroButtonsOpenTheirPages() throws Exception {
        logIn(EMAIL, PASSWORD);
        MainActivity main = start(MainActivity.class);
        RecyclerView rv = main.findViewById(R.id.RV);
        // pages[i] is the page id expected from card i; the loop starts at 1, so index 0 is never
        // read. For example card 3 must send type 3.
        int[] pages = {0, 4, 6, 3, 7, 5};
        for (int i = 1; i < pages.length; i++) {
            row(rv, i).findViewById(R.id.btn_box).performClick();
            Intent next = nextStarted();
            assertEquals(pages[i], next.getIntExtra("type", -1));
            IntroductionActivity page = start(IntroductionActivity.class, next);
            String name = Common.getApi().GetPage(pages[i]).execute().body().getName();
            // Polled because the title need not be set when the activity starts; it must end up
            // equal to the page name the API returns.
            waitFor(() -> name.equals(page._tvTitle.getText().toString()));
        }
    }

    /** The price list of each main category requests its page id and shows the page name. */
    @Test
    public void priceListShowsTheCategoryPage() throws Exception {
        // pages[id] is the page id the price list of main category id must request. For example
        // category 4 expects page 1022; index 0 is never read.
        int[] pages = {0, 4, 6, 2, 1022, 1023};
        for (int id = 1; id < pages.length; id++) {
            MainCategory category = new MainCategory();
            category.setId(id);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PriceListActivity.class).putExtra("MainCategory", category);
            PriceListActivity list = start(PriceListActivity.class, intent);
            String name = Common.getApi().GetPage(pages[id]).execute().body().getName();
            // A blank name would let an empty title pass, so the page must have a name.
            assertTrue(!name.isEmpty());
            waitFor(() -> name.equals(list._tvTitle.getText().toString()));
        }
    }

    /** The drawer's archive lists categories, a parent opens its children, a leaf its images; download asks for storage and saves the picture. */
    @Test
    public void archiveOpensChildrenThenImagesAndDownloadSavesPicture() throws Exception {
        // Must run before the screens start, so every picture they load goes through the replaced
        // loader.
        servePictures();
        logIn(EMAIL, PASSWORD);
        MainActivity main = start(MainActivity.class);
        main._imageArchive.performClick();
        Intent next = nextStarted();
        // The archive opens CategoryActivity with request 1.
        assertEquals(1, next.getIntExtra("request", -1));
        CategoryActivity roots = start(CategoryActivity.class, next);
        assertEquals(Arrays.asList("طبیعت", "شهر و معماری", "حیوانات"), rowTexts(roots, R.id.retuchLable));
        // Clicking the first root category opens another CategoryActivity holding its children.
        row(roots.findViewById(R.id.RV), 0).findViewById(R.id.cardView).performClick();
        next = nextStarted();
        assertEquals(CategoryActivity.class.getName(), next.getComponent().getClassName());
        CategoryActivity children = start(CategoryActivity.class, next);
        assertEquals(Arrays.asList("دریا و ساحل", "جنگل و کوهستان"), rowTexts(children, R.id.retuchLable));
        // Its first child is a leaf, so the click opens ImagesActivity instead.
        row(children.findViewById(R.id.RV), 0).findViewById(R.id.cardView).performClick();
        next = nextStarted();
        assertEquals(ImagesActivity.class.getName(), next.getComponent().getClassName());
        ImagesActivity images = start(ImagesActivity.class, next);
        assertEquals(Arrays.asList("1001", "1002", "1003"), rowTexts(images, R.id.retuchText));
        View first = row(images.findViewById(R.id.RV), 0);
        // The first image row hides its extra button.
        assertEquals(View.GONE, first.findViewById(R.id.button).getVisibility());
        // Granted ahead of the click so the download can go on; the next assertion still checks
        // that the screen asked for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        first.findViewById(R.id.img_download).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(images).getLastRequestedPermission().requestedPermissions[0]);
        waitForText(images, "عکس در دستگاه شما ذخیره گردید");
        // A non-empty file at Backlit/1001.jpg shows the picture served through the replaced
        // loader was written to external storage.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Backlit/1001.jpg").length() > 0);
    }

    /** A server error on each screen's request shows the error toast instead of ending the screen. */
    @Test
    public void informationScreensTellOfServerErrors() throws Exception {
        // Comma-separated endpoint paths whose requests will fail.
        failing("info/portfolio,info/site,info/page,users/getcategories,users/getimages");
        android.app.Application app = RuntimeEnvironment.getApplication();
        MainCategory category = new MainCategory();
        category.setId(1);
        // The main category and category are stored in Common before any screen starts, so screens
        // that look them up there find values.
        Common.SetMainCategory(app, category);
        Common.SetCategory(app, Common.getApi().GetProductCategories().execute().body().getCategories().get(0));
        Activity[] screens = {
                start(PortfolioActivity.class, new Intent(app, PortfolioActivity.class).putExtra("catID", 1)),
                start(IntroActivity.class, new Intent(app, IntroActivity.class).putExtra("type", 1)),
                start(IntroductionActivity.class, new Intent(app, IntroductionActivity.class).putExtra("type", 4)),
                start(PriceListActivity.class, new Intent(app, PriceListActivity.class).putExtra("MainCategory", category)),
                start(CategoryActivity.class, new Intent(app, CategoryActivity.class).putExtra("request", 1)),
                start(ImagesActivity.class, new Intent(app, ImagesActivity.class).putExtra("intro", 11).putExtra("request", 1))};
        // One toast per screen is expected, so the count must reach six.
        waitFor(() -> org.robolectric.shadows.ShadowToast.shownToastCount() == screens.length);
        // Each screen must stay open after its error.
        for (Activity screen : screens) assertTrue(!screen.isFinishing());
    }

    @After
    public void forgetPictures() {
        // Resets the Glide singleton, discarding the registry replacement made by servePictures.
        Glide.tearDown();
    }

    /** Stands in for the unreachable image host: every web picture Glide loads is a small PNG. */
    private static void servePictures() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8×8 bitmap is encoded to PNG once; every load reuses these bytes.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // replace drops every loader registered for GlideUrl to InputStream, so no real network
        // load remains.
        Glide.get(RuntimeEnvironment.getApplication()).getRegistry().replace(GlideUrl.class, InputStream.class,
                new ModelLoaderFactory<GlideUrl, InputStream>() {
                    @Override
                    public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
                        return new ModelLoader<GlideUrl, InputStream>() {
                            @Override
                            public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) {
                                return new LoadData<>(url, new DataFetcher<InputStream>() {
                                    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
                                        // toByteArray returns a fresh copy, and each load gets its
                                        // own stream, so loads never share a read position.
                                        callback.onDataReady(new ByteArrayInputStream(png.toByteArray()));
                                    }
                                    public void cleanup() {
                                    }
                                    public void cancel() {
                                    }
                                    public Class<InputStream> getDataClass() {
                                        return InputStream.class;
                                    }
                                    public DataSource getDataSource() {
                                        // Reported as REMOTE, so Glide's caching treats the bytes
                                        // as fetched from the network.
                                        return DataSource.REMOTE;
                                    }
                                });
                            }

                            @Override
                            public boolean handles(GlideUrl url) {
                                // Claims every URL, whatever its host.
                                return true;
                            }
                        };
                    }

                    @Override
                    public void teardown() {
                    }
                });
    }

    /** In a ViewPager the slider adapter creates and binds a page for each of its count. */
    @Test
    public void sliderAdapterBindsPagesForItsCount() {
        // setup runs the activity through create, start and resume, so it can host the pager.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ViewPager pager = new ViewPager(host);
        host.setContentView(pager);
        SliderAdapterExample adapter = new SliderAdapterExample(host, new ArrayList<>(Arrays.asList("https://a.example/1.jpg", "https://a.example/2.jpg", "https://a.example/3.jpg")));
        // The count is set to match the three URLs passed in.
        adapter.setCount(3);
        // With page 0 current and a limit of 3, pages 0 to 2 are all created, so all three become
        // children at once.
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(adapter);
        // The pager adds its pages only during measure and layout, so both run at a fixed 1080×600
        // size.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 600);
        assertEquals(3, pager.getChildCount());
        for (int i = 0; i < 3; i++) {
            View page = pager.getChildAt(i);
            assertTrue(page.isClickable());
            // Each page hides its GIF container and keeps an ImageView for the slide.
            assertEquals(View.GONE, page.findViewById(R.id.iv_gif_container).getVisibility());
            assertTrue(page.findViewById(R.id.iv_auto_image_slider) instanceof ImageView);
        }
    }

    /**
     * Waits until the list with id RV has an adapter, then reads the text view textId from each
     * row up to the adapter's item count.
     */
    private static List<String> rowTexts(Activity activity, int textId) {
        RecyclerView rv = activity.findViewById(R.id.RV);
        waitFor(() -> rv.getAdapter() != null);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(((TextView) row(rv, i).findViewById(textId)).getText().toString());
        }
        return out;
    }
}
