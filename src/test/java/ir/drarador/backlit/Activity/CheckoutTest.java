/*
 * Runs the checkout screens (review, basket, contact details, map, payment, receipts) end to end
 * against the ShopApiServer that AppTest starts. Most tests register a fresh user through the API,
 * or log in the seeded one. They put the needed order choices into Common's storage, start an
 * activity, and drive it through its views. They then check both what the screen shows and what
 * the server recorded, by calling the same APIs back. Server errors come from failing(...), which
 * is cleared before any later step that needs working routes. Static state read by the screens,
 * Global.FactorID and the GatewayHook paid flag, is reset where a test depends on it.
 */
package ir.drarador.backlit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zarinpal.ewallets.purchase.GatewayHook;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import ir.drarador.backlit.Activity.recyclerview.MainCategory;
import ir.drarador.backlit.Models.Basket;
import ir.drarador.backlit.Models.Config;
import ir.drarador.backlit.Models.Exports.ExportUser;
import ir.drarador.backlit.Models.Factor;
import ir.drarador.backlit.Models.Image;
import ir.drarador.backlit.Models.Price;
import ir.drarador.backlit.Models.User;
import ir.drarador.backlit.R;
import ir.drarador.backlit.Retrofit.APIs;
import ir.drarador.backlit.Retrofit.RetrofitClient;
import ir.drarador.backlit.Utils.Common;
import ir.drarador.backlit.Utils.Global;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Review, basket, contact details, location, payment, receipts. */
public class CheckoutTest extends AppTest {
    /**
     * Every user that newUser registers gets this password, so a test can log in again and read
     * what the server kept for the account.
     */
    private static final String PASS = "secret1";
    /**
     * The Robolectric application: the context for Common's storage calls and the shadow that
     * records started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The stand-in's quote is the price; submit adds the item to the basket and opens it. */
    @Test
    public void reviewShowsQuoteAndSubmitAddsItem() throws Exception {
        // Each test registers its own user with a random email, so baskets and factors start empty
        // and other tests' rows do not show up.
        int uid = newUser(0).getID();
        // Stores a chassis order of size 101 with thickness 3, which this test then expects to be
        // quoted at 180,000.
        orderChassisWithArchiveImage();
        ReviewActivity review = start(ReviewActivity.class);
        // The quote reaches the label through a Retrofit callback, so the test polls the looper
        // instead of reading the label at once.
        waitFor(() -> "180,000 تومان".equals(review._priceText.getText().toString()));
        review._btn_submit.performClick();
        Intent next = nextStarted();
        assertEquals(BasketActivity.class.getName(), next.getComponent().getClassName());
        // Reads the basket back from the server, not from the screen, to prove that submit added
        // exactly one item with the quoted price.
        List<Basket> items = api().GetBaskets(uid, 0).execute().body().getBaskets();
        assertEquals(1, items.size());
        assertEquals(101, items.get(0).getSize_ID());
        assertEquals(180000, items.get(0).getPrice().getPricewithOff());
    }

    /** Cancel on the review goes home. */
    @Test
    public void reviewCancelGoesHome() throws Exception {
        logIn(EMAIL, PASSWORD);
        orderChassisWithArchiveImage();
        ReviewActivity review = start(ReviewActivity.class);
        review._btn_cancel.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(review.isFinishing());
    }

    /** A photo-print review totals images × copies as the basket then charges; submit adds every listed image. */
    @Test
    public void photoPrintReviewAddsEveryListedImage() throws Exception {
        int uid = newUser(0).getID();
        // A four-byte temporary file is enough here: only its upload and its path in the stored
        // config are used.
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        List<Image> images = photoPrints(photo, 2);
        Config twoCopies = config(1, photo.getPath(), 5, 0);
        // Quantity 2 applies to every listed image. With 2 images × 2 copies × 8,000 for one
        // print, the expected total is 32,000.
        twoCopies.setQuantity(2);
        Common.SetConfig(app, twoCopies);
        Common.SetSize(app, price(4, 502, 5, 0).getSize());
        ReviewActivity review = start(ReviewActivity.class);
        waitFor(() -> "32,000 تومان".equals(review._priceText4.getText().toString()));
        review._btn_submit.performClick();
        assertEquals(BasketActivity.class.getName(), nextStarted().getComponent().getClassName());
        waitFor(() -> baskets(uid).size() == 2);
        assertEquals(32000, api().GetBaskets(uid, 0).execute().body().getAllPrice());
        // Baskets come back in the order the images were listed, so the second basket carries the
        // second upload's server name.
        assertEquals(images.get(1).getPicture(), baskets(uid).get(1).getImageUpload());
        // After a successful submit, the stored photo-print list is emptied.
        assertTrue(Common.getImagesPrint(review).isEmpty());
    }

    /** A server error on the photo-print quote shows the connection banner; submit then asks the quote again and adds nothing. */
    @Test
    public void photoPrintSubmitWithoutAQuoteAsksItAgain() throws Exception {
        int uid = newUser(0).getID();
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        photoPrints(photo, 1);
        Common.SetConfig(app, config(1, photo.getPath(), 5, 0));
        Common.SetSize(app, price(4, 502, 5, 0).getSize());
        // With basket/add answering HTTP 500, the review's opening quote request fails and the
        // connection-error text appears.
        failing("basket/add");
        ReviewActivity review = start(ReviewActivity.class);
        waitForText(review, "مشکل در ارتباط با سرور");
        // Cleared here and not left to the @After hook, so the quote that submit asks for again
        // can succeed.
        System.clearProperty("backlit.api.fail");
        review._btn_submit.performClick();
        // One image with one copy is quoted at 8,000. Submit only re-fetches the quote, so no
        // basket is added and no screen opens.
        waitFor(() -> "8,000 تومان".equals(review._priceText.getText().toString()));
        assertTrue(baskets(uid).isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The basket lists the stand-in's items and total; delete asks, removes and updates; checkout opens the contact form. */
    @Test
    public void basketListsDeletesAndChecksOut() throws Exception {
        int uid = newUser(0).getID();
        addChassis(uid, 1, false);
        addChassis(uid, 3, false);
        BasketActivity basket = start(BasketActivity.class);
        // 120,000 for thickness 1 plus 180,000 for thickness 3 makes 300,000.
        waitFor(() -> "300,000 تومان".equals(basket._AllPrice.getText().toString()));
        RecyclerView rv = basket.findViewById(R.id.RV);
        assertEquals(2, rv.getAdapter().getItemCount());
        View first = row(rv, 0);
        assertEquals("120,000 تومان", ((TextView) first.findViewById(R.id.priceText2)).getText().toString());
        first.findViewById(R.id.delete_Btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("آیا مطمئن هستید؟", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // In this dialog the negative button confirms the delete. Removing the 120,000 row leaves
        // the total at 180,000.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> "180,000 تومان".equals(basket._AllPrice.getText().toString()));
        assertEquals(1, ((RecyclerView) basket.findViewById(R.id.RV)).getAdapter().getItemCount());
        assertEquals(1, baskets(uid).size());
        basket._frameBuy.performClick();
        assertEquals(InformationActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** "no" or a dismissed question hides the loader; server errors on the delete and the list are told and delete nothing. */
    @Test
    public void basketHidesLoaderOnNoAndTellsOfServerErrors() throws Exception {
        int uid = newUser(0).getID();
        addChassis(uid, 1, false);
        BasketActivity basket = start(BasketActivity.class);
        View delete = row(basket.findViewById(R.id.RV), 0).findViewById(R.id.delete_Btn);
        delete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> basket._progressLoad.getVisibility() == View.GONE);
        delete.performClick();
        // Cancelling the dialog, as a back press or outside tap would, has to hide the loader as
        // well.
        ShadowDialog.getLatestDialog().cancel();
        waitFor(() -> basket._progressLoad.getVisibility() == View.GONE);
        // The delete and the list route both fail from here on. The delete's failure shows a
        // toast, and so does the list request of the second basket screen started below.
        failing("basket/delete,basket/list");
        delete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitForToast("error");
        assertEquals(View.GONE, basket._progressLoad.getVisibility());
        // waitForToast reset the toasts it had seen, so this wait needs a new "error" toast from
        // the new screen's list request.
        start(BasketActivity.class);
        waitForToast("error");
        System.clearProperty("backlit.api.fail");
        // The single basket survived every "no", cancel and failed delete.
        assertEquals(1, baskets(uid).size());
    }

    /** A changed password is sent with a matching confirmation; server errors on the cities and the save are told. */
    @Test
    public void contactDetailsSendANewPasswordAndTellOfServerErrors() throws Exception {
        User account = newUser(0);
        // The extra "profile" = 1 opens the form in account mode; without it the form works in
        // checkout mode.
        Intent profile = new Intent(app, InformationActivity.class).putExtra("profile", 1);
        InformationActivity info = start(InformationActivity.class, profile);
        // The spinner index picked here turns out to be the stored state ID: index 2 gives
        // State_ID 2 in accountDetailsSaveAndGoHomeWithNewName.
        pickCity(info, 2);
        info._pass.setText("secret2");
        info._submit.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A result of 1 from logging in with the new password shows the server saved it along with
        // its confirmation.
        assertEquals(1, api().Login(account.getEmail(), "secret2", "", false).execute().body().getResult());
        InformationActivity again = start(InformationActivity.class, profile);
        // The city is picked before the routes fail, so this screen's city list has already
        // loaded.
        pickCity(again, 2);
        failing("users/edituser,users/getstates");
        again._submit.performClick();
        waitForToast("error");
        // A third screen hits the failing users/getstates route while loading, which shows its own
        // "error" toast.
        start(InformationActivity.class, profile);
        waitForToast("error");
        // The failed save must not move on to another screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Account mode saves through EditUser and goes home showing the new name. */
    @Test
    public void accountDetailsSaveAndGoHomeWithNewName() {
        newUser(0);
        InformationActivity info = start(InformationActivity.class, new Intent(app, InformationActivity.class).putExtra("profile", 1));
        pickCity(info, 2);
        info._name.setText("فاطمه");
        info._family.setText("کریمی");
        info._submit.performClick();
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        User stored = Common.getUser(info);
        assertEquals("فاطمه", stored.getName());
        assertEquals(Integer.valueOf(2), stored.getState_ID());
        // Starting MainActivity from the intent the form sent shows the stored name and family
        // joined by a space.
        MainActivity main = start(MainActivity.class, next);
        assertEquals("فاطمه کریمی", main._name.getText().toString());
    }

    /** Checkout mode stores the pre-factor details, leaves the account's as they were, and goes on to payment. */
    @Test
    public void checkoutDetailsGoOnToPayment() throws Exception {
        User account = newUser(0);
        // Without the "profile" extra the form is in checkout mode, so its values go to the
        // pre-factor user.
        InformationActivity info = start(InformationActivity.class);
        pickCity(info, 3);
        info._address.setText("اصفهان، خیابان چهارباغ");
        info._submit.performClick();
        assertEquals(PayMethodActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(3, Common.getUserPrefactor(info).getState().getID());
        assertEquals("اصفهان، خیابان چهارباغ", Common.getUserPrefactor(info).getAddress());
        // The account as the server keeps it still has its registration address and no state,
        // because newUser(0) set none.
        User kept = api().Login(account.getEmail(), PASS, "", false).execute().body().getUser();
        assertEquals("تهران، خیابان آزادی", kept.getAddress());
        assertNull(kept.getState());
    }

    /** Without a city the form alerts, and a too-short name gets the field error; nothing is saved. */
    @Test
    public void contactDetailsNeedCityAndName() {
        newUser(0);
        InformationActivity info = start(InformationActivity.class, new Intent(app, InformationActivity.class).putExtra("profile", 1));
        // Waits until the city list has loaded, so the alert comes from no city having been
        // picked, not from a list that isn't there yet.
        waitFor(() -> info._citySpinner.getText().length() > 0);
        info._submit.performClick();
        waitForText(info, "لطفا یک شهر انتخاب کنید");
        pickCity(info, 1);
        info._name.setText("علی");
        info._submit.performClick();
        // The field error is checked at once, with no wait, because it is set during the click.
        assertEquals("لطفا نام  را وارد کنید", info._name.getError().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A tapped point saved on the map is stored on the account user and by the stand-in. */
    @Test
    public void mapSavesTappedPoint() throws Exception {
        User user = newUser(0);
        MapsActivity maps = start(MapsActivity.class, new Intent(app, MapsActivity.class).putExtra("profile", 1));
        // The tap is handed straight to the activity's map-click handler.
        maps.onMapClick(new LatLng(35.6892, 51.389));
        maps._btn_save.performClick();
        // The screen finishes only once the save has come back, so by then the toast and the
        // stored user are final.
        waitFor(maps::isFinishing);
        assertEquals("موقعیت شما ثبت شد", ShadowToast.getTextOfLatestToast());
        // Coordinates are stored as strings written the way the double prints, so 51.389 stays
        // "51.389".
        assertEquals("35.6892", Common.getUser(maps).getLat());
        assertEquals("51.389", Common.getUser(maps).getLng());
        assertEquals("35.6892", api().Login(user.getEmail(), PASS, "", false).execute().body().getUser().getLat());
    }

    /** Server errors on saving the point, the payment's basket, discount and pay, and the receipts are told. */
    @Test
    public void mapPaymentAndReceiptsTellOfServerErrors() {
        // State 2 sets the city that decides the delivery fee. The gift flag on the basket adds
        // the gift charge.
        int uid = newUser(2).getID();
        addChassis(uid, 3, true);
        // The payment screen loads its totals before any route fails, so only the later actions
        // meet the errors.
        PayMethodActivity pay = startPayment();
        MapsActivity maps = start(MapsActivity.class, new Intent(app, MapsActivity.class).putExtra("profile", 1));
        failing("users/edituser,pay/checkdiscount,pay/addpay,pay/getfactors,basket/list");
        maps.onMapClick(new LatLng(35.6892, 51.389));
        maps._btn_save.performClick();
        waitForText(maps, "مشکل در ارتباط با سرور");
        // A failed save leaves the map open so the user can try again.
        assertTrue(!maps.isFinishing());
        pay._discount_txt.setText("OFF10");
        pay._checkBtn.performClick();
        waitForToast("error");
        // Home payment is chosen first so that the buy button calls pay/addpay rather than opening
        // the gateway.
        pay._chck_home_pay.performClick();
        pay._btnframeBuy.performClick();
        waitForToast("error");
        start(FactorActivity.class);
        waitForToast("error");
        start(PayMethodActivity.class);
        waitForToast("error");
        System.clearProperty("backlit.api.fail");
        // No factor was recorded by any of the failed calls.
        assertTrue(factors(uid).isEmpty());
    }

    /** Totals (VAT, delivery by city, gift, rounding) are shown; paying at home records a factor with that VAT. */
    @Test
    public void payAtHomeShowsTotalsAndRecordsFactor() throws Exception {
        int uid = newUser(2).getID();
        addChassis(uid, 3, true);
        PayMethodActivity pay = startPayment();
        assertEquals("180,000 تومان", pay._priceText.getText().toString());
        assertEquals("35,000 تومان", pay._sendprice.getText().toString());
        assertEquals("15,000 تومان", pay._giftprice.getText().toString());
        // Final price traced: 180,000 + 35,000 delivery + 15,000 gift + 20,700 VAT = 250,700,
        // stored as 251,000 after rounding.
        assertEquals("20,700 تومان", pay._valueAddedText.getText().toString());
        pay._chck_home_pay.performClick();
        pay._btnframeBuy.performClick();
        waitForText(pay, "سفارش شما با موفقیت ثیت گردید");
        waitFor(() -> factors(uid).size() == 1);
        assertEquals("پرداخت درب منزل (اپلیکیشن)", factors(uid).get(0).getGatewayPayment());
        // The amounts are read from the server's raw JSON because the Factor model has no fields
        // for them.
        JsonObject stored = storedFactor(uid);
        assertEquals(20700, stored.get("AddedValuePrice").getAsLong());
        assertEquals(251000, stored.get("FinalPrice").getAsLong());
    }

    /** An empty code gets the field error, a bad one the stand-in's message, a good one lowers the price. */
    @Test
    public void discountCodeLowersPrice() {
        int uid = newUser(2).getID();
        addChassis(uid, 3, true);
        PayMethodActivity pay = startPayment();
        // An empty code is turned away by the field check, which is why its error can be asserted
        // without waiting.
        pay._checkBtn.performClick();
        assertEquals("کد تخفیف خالی است", pay._discount_txt.getError().toString());
        pay._discount_txt.setText("NOPE");
        pay._checkBtn.performClick();
        waitForText(pay, "کد تخفیف معتبر نیست");
        pay._discount_txt.setText("OFF10");
        pay._checkBtn.performClick();
        // 10% off 180,000 is 18,000, leaving 162,000. Then 162,000 + 35,000 + 15,000 + 14,580 VAT
        // = 226,580, shown as 227,000.
        waitFor(() -> "227,000 تومان".equals(pay._payPrice.getText().toString()));
        assertEquals("162,000 تومان", pay._priceText.getText().toString());
        assertEquals("18,000 تومان", pay._discountAmountText.getText().toString());
        assertEquals("14,580 تومان", pay._valueAddedText.getText().toString());
    }

    /** Online payment opens the gateway; an unpaid return shows the cancellation, a paid one records the factor. */
    @Test
    public void onlinePaymentReturnsUnpaidThenPaidRecordsFactor() {
        // A user with state 1 and a basket without a gift pays online, because the home-payment
        // option is never chosen.
        int uid = newUser(1).getID();
        addChassis(uid, 1, false);
        PayMethodActivity pay = startPayment();
        pay._btnframeBuy.performClick();
        Intent back = nextStarted();
        // The returned intent is resolved through the package manager instead of read from its
        // component, and it must lead back to PayMethodActivity.
        assertEquals(PayMethodActivity.class.getName(), app.getPackageManager().resolveActivity(back, 0).activityInfo.name);
        // Coming back while GatewayHook reports unpaid shows the cancellation text and records no
        // factor.
        PayMethodActivity unpaid = start(PayMethodActivity.class, back);
        waitForText(unpaid, "انصراف از پرداخت");
        assertTrue(factors(uid).isEmpty());
        // The paid flag is static, so the finally block clears it to keep it from reaching later
        // tests in the same sandbox.
        GatewayHook.setPaid(true);
        try {
            PayMethodActivity paid = start(PayMethodActivity.class, back);
            waitForText(paid, "پرداخت با موفقیت انجام شد");
            waitFor(() -> factors(uid).size() == 1);
            assertEquals("زرین پال (اپلیکیشن)", factors(uid).get(0).getGatewayPayment());
        } finally {
            GatewayHook.setPaid(false);
        }
    }

    /** The seeded user's receipts, newest first, with their states; details lists a factor's lines, a home-pay factor's pay button its payment. */
    @Test
    public void receiptsListFactorsAndOpenBasketAndPayment() throws Exception {
        // The seeded account already owns three factors: cancelled, being made and delivered,
        // listed newest first.
        logIn(EMAIL, PASSWORD);
        FactorActivity receipts = start(FactorActivity.class);
        RecyclerView rv = receipts.findViewById(R.id.RV);
        View cancelled = row(rv, 0), making = row(rv, 1), delivered = row(rv, 2);
        assertEquals("639458", ((TextView) cancelled.findViewById(R.id.trackingCode)).getText().toString());
        assertEquals("سفارش لغو شد", ((TextView) cancelled.findViewById(R.id.status)).getText().toString());
        assertEquals("در حال ساخت", ((TextView) making.findViewById(R.id.status)).getText().toString());
        assertEquals("سفارش تحویل داده شد", ((TextView) delivered.findViewById(R.id.status)).getText().toString());
        // A cancelled factor has no pay button.
        assertEquals(View.GONE, cancelled.findViewById(R.id.payy_Btn).getVisibility());
        delivered.findViewById(R.id.more_Btn).performClick();
        // The details button opens a basket for that factor. Its two lines total 130,000.
        BasketActivity basket = start(BasketActivity.class, nextStarted());
        waitFor(() -> "130,000 تومان".equals(basket._AllPrice.getText().toString()));
        assertEquals(2, ((RecyclerView) basket.findViewById(R.id.RV)).getAdapter().getItemCount());
        making.findViewById(R.id.payy_Btn).performClick();
        Intent next = nextStarted();
        assertEquals(PayMethodActivity.class.getName(), next.getComponent().getClassName());
        // The pay button puts the factor's ID into Global.FactorID before opening payment, so the
        // payment screen charges that factor.
        assertEquals(902, Global.FactorID);
        PayMethodActivity pay = start(PayMethodActivity.class, next);
        waitFor(() -> "24,000 تومان".equals(pay._priceText.getText().toString()));
        // When paying an existing factor, the home-payment option is hidden.
        assertEquals(View.GONE, pay._chck_home_pay.getVisibility());
    }

    /** Registers a new user (with a city when stateId is not 0) and stores it as the log-in does. */
    private User newUser(int stateId) {
        // IOException is wrapped in an AssertionError so tests can call this without declaring it.
        try {
            // The UUID makes each email unique, so repeated registrations in one sandbox never
            // clash. PASS is passed both as the password and as its confirmation.
            ExportUser u = api().Register("مشتری", "تست", "09120000000", "wd" + UUID.randomUUID() + "@example.com", PASS, PASS, "تهران، خیابان آزادی", false).execute().body();
            User x = u.getUser();
            if (stateId != 0) {
                // Only EditUser can set a state, so a city requires a second call, whose reply
                // replaces the registration reply that gets stored.
                u = api().EditUser(x.getID(), x.getName(), x.getFamily(), x.getMobile(), x.getAddress(), "", null, null, "", "",
                        false, false, false, false, "", x.getEmail(), PASS, PASS, false, stateId, 0, false, false).execute().body();
            }
            // Stored in both places that logIn fills: the account user and the pre-factor user
            // that checkout mode edits.
            Common.CreateUser(app, u);
            Common.SetUserPreFactor(app, u);
            return u.getUser();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A photo-print order of count uploads of the photo, listed as the upload screen lists them. */
    private List<Image> photoPrints(File photo, int count) throws IOException {
        Common.SetMainCategory(app, category(5, "چاپ عکس"));
        List<Image> images = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), photo);
            // Each pass uploads the same file again. The server's name for the upload comes back
            // as the reply's message and becomes both the name and the picture.
            String name = api().UploadImage(MultipartBody.Part.createFormData("Image", photo.getName(), body)).execute().body().getMessage();
            Image image = new Image();
            // The IDs count up from 9000 so every listed image has its own ID.
            image.setID(9000 + i);
            image.setName(name);
            image.setPicture(name);
            image.setImageType(1);
            images.add(image);
        }
        // Stores the list where the review reads its photo prints, the same list the review
        // empties after a successful submit.
        Common.AddImagePrint(app, images);
        return images;
    }

    private void orderChassisWithArchiveImage() throws IOException {
        Common.SetMainCategory(app, category(1, "تخته شاسی"));
        // Takes the first category of main category 1 and the first image of category 11 from the
        // API, so the choices match the server's data.
        Common.SetCategory(app, api().GetCategories(1).execute().body().getCategories().get(0));
        Common.SetImage(app, api().GetImages(11).execute().body().getImages().get(0));
        Common.SetConfig(app, config(2, null, 2, 3));
        // Panel 1's price row for size 101, printing 2, thickness 3. The review quotes this order
        // at 180,000.
        Common.SetSize(app, price(1, 101, 2, 3).getSize());
    }

    private static APIs api() {
        return Common.getApi();
    }

    private static MainCategory category(int id, String name) {
        MainCategory c = new MainCategory();
        c.setId(id);
        c.setName(name);
        return c;
    }

    private static Config config(int imageType, String path, int printing, int thickness) {
        Config c = new Config();
        c.setImageType(imageType);
        c.setPicturePath(path);
        c.setPrintingType(printing);
        c.setThicknessType(thickness);
        c.setQuantity(1);
        return c;
    }

    private Price price(int panel, int sizeId, int printing, int thickness) throws IOException {
        // Picks the first row of the panel's price list that matches size, printing and thickness
        // all together.
        for (Price p : api().GetSizes(panel).execute().body()) {
            if (p.getSize_ID() == sizeId && p.getPrintingType() == printing && p.getThicknessType() == thickness) return p;
        }
        // A catalogue without that combination fails the test here, not later with a null.
        throw new AssertionError("no price");
    }

    /** A chassis print of size 101 with silk printing: thickness 1 costs 120,000, 3 costs 180,000. */
    private void addChassis(int uid, int thickness, boolean gift) {
        try {
            // The server answers result 1 on success. Any other reply stops the test before the
            // screens are driven.
            assertEquals(1, api().AddBasket(2, thickness, 1, 101, 0, 1, 1, false, uid, "", true, false, 0, 0, 0, gift).execute().body().getResult());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private List<Basket> baskets(int uid) {
        try {
            return api().GetBaskets(uid, 0).execute().body().getBaskets();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private List<Factor> factors(int uid) {
        try {
            return api().GetFactors(uid).execute().body();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The stand-in's newest factor as stored (the Factor model holds no amounts). */
    private static JsonObject storedFactor(int uid) throws IOException {
        // Posts the form field UserID straight to pay/getfactors with the Retrofit client's own
        // OkHttp factory, so the request reaches the same server.
        String base = api.baseUrl();
        Request request = new Request.Builder().url(base + "pay/getfactors").post(new FormBody.Builder().add("UserID", String.valueOf(uid)).build()).build();
        try (okhttp3.Response response = RetrofitClient.getClient(base).callFactory().newCall(request).execute()) {
            // Element 0 of the JSON array is the newest factor. try-with-resources closes the
            // response after its body is read.
            return JsonParser.parseString(response.body().string()).getAsJsonArray().get(0).getAsJsonObject();
        }
    }

    private PayMethodActivity startPayment() {
        try {
            // The site info is fetched and stored through Common before the payment screen starts.
            Common.SetSiteInfo(app, api().GetSiteInfo().execute().body());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // Reset so that a factor ID left by the receipts test (902) cannot make this screen pay an
        // old factor.
        Global.FactorID = 0;
        PayMethodActivity pay = start(PayMethodActivity.class);
        // The payable amount gets its currency suffix only once the totals have been worked out,
        // so this waits for the screen's requests.
        waitFor(() -> pay._payPrice.getText().toString().endsWith(" تومان"));
        return pay;
    }

    private static void pickCity(InformationActivity info, int index) {
        // The spinner's text fills in once the city list has loaded. Picking any earlier would
        // have no rows to tap.
        waitFor(() -> info._citySpinner.getText().length() > 0);
        pick(info._citySpinner, index);
    }

}
