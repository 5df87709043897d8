/*
 * Gives screens a set of static helpers: an API proxy on the shared Retrofit, hiding the soft
 * keyboard, grouping the digits of prices, and save/load pairs that keep single objects as Gson
 * JSON in private SharedPreferences. Each pair uses its own preferences file with a key of the
 * same name. The saved user, the state list and the print-image list are the exception: they share
 * the LoginDetails file under separate keys. Saving replaces the previous value, and loading
 * parses whatever was stored last, returning null when parsing yields no object. Nothing links one
 * pair to another, so the caller decides when each slot is written or read.
 */
package ir.drarador.backlit.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.drarador.backlit.Activity.recyclerview.MainCategory;
import ir.drarador.backlit.Models.Category;
import ir.drarador.backlit.Models.Color;
import ir.drarador.backlit.Models.Config;
import ir.drarador.backlit.Models.Discount;
import ir.drarador.backlit.Models.Exports.ExportUser;
import ir.drarador.backlit.Models.Frame;
import ir.drarador.backlit.Models.Image;
import ir.drarador.backlit.Models.Product;
import ir.drarador.backlit.Models.SiteInfo;
import ir.drarador.backlit.Models.Size;
import ir.drarador.backlit.Models.State;
import ir.drarador.backlit.Models.User;
import ir.drarador.backlit.Retrofit.APIs;
import ir.drarador.backlit.Retrofit.RetrofitClient;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Common {

    /**
     * Read once, when the class loads, from the backlit.api system property, with a fixed
     * fallback. Because RetrofitClient keeps the first instance it builds, changing the property
     * later has no effect.
     */
    private static final String BASE_URL = System.getProperty("backlit.api", "https://www.printshop.example/webapi/");

    /**
     * Each call creates a new APIs proxy, but all of them sit on the same cached Retrofit and so
     * share its OkHttp client, converter and base URL.
     */
    public static APIs getApi() {
        return RetrofitClient.getClient(BASE_URL).create(APIs.class);
    }

    /**
     * Dismisses the soft keyboard using the view's window token; HIDE_NOT_ALWAYS leaves the
     * keyboard open if it was shown with SHOW_FORCED.
     */
    public static void hideKeyboard (View view) {
        InputMethodManager imm =
                (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
    /**
     * Reads the ExportUser wrapper saved by SetUserPreFactor and unwraps its User. It then
     * overwrites the user's Google-login flag with the wrapper's, so the returned User carries the
     * flag as it was saved on the wrapper.
     */
    public static User getUserPrefactor (Activity activity){
        SharedPreferences shared = activity.getSharedPreferences("Prefactor", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = shared.getString("Prefactor", "");
        ExportUser obj = gson.fromJson(json, ExportUser.class);
        User user;
        if (obj != null) {
            user = obj.getUser();
            user.setGoogleLogin(obj.isGoogleLogin());
            return user;}

        else {
            return null;
        }
    }

    /**
     * Unwraps the user the same way as getUserPrefactor, but reads the login slot that CreateUser
     * writes and deleteUser clears.
     */
    public static User getUser(Activity activity){
        SharedPreferences shared = activity.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = shared.getString("user", "");
        ExportUser obj = gson.fromJson(json, ExportUser.class);
        User user;
        if (obj != null) {
            user = obj.getUser();
            user.setGoogleLogin(obj.isGoogleLogin());
        return user;
        }
        else {
            return null;
        }
    }

    /**
     * Formats with the default locale's grouping symbol and no fraction digits. For example, in an
     * English locale 1234567 gives "1,234,567" and 950 stays "950".
     */
    public static String getSepratorDecimal(long Number){
        DecimalFormat  decimalFormat = new DecimalFormat("###,###");
        return decimalFormat.format(Number);
    }
    /**
     * Saves the whole ExportUser wrapper rather than only the User, so getUser can restore the
     * Google-login flag from it; any earlier login under the same key is replaced.
     */
    public static void CreateUser (Context context, ExportUser user){
        SharedPreferences shared = context.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        Gson gson = new Gson();
        String json = gson.toJson(user);
        editor.putString("user",json);
        editor.apply();
    }
    /**
     * Stores the wrapper in its own Prefactor file, apart from the login slot, so CreateUser does
     * not replace it and deleteUser does not remove it.
     */
    public static void SetUserPreFactor (Context context, ExportUser user){
        SharedPreferences shared = context.getSharedPreferences("Prefactor", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        Gson gson = new Gson();
        String json = gson.toJson(user);
        editor.putString("Prefactor",json);
        editor.apply();
    }
    /**
     * Each Set method serialises its object with a new Gson and writes it with apply. Apply
     * updates the in-memory preferences at once and writes to disk in the background, so a get
     * that follows in the same process sees the new value.
     */
    public static void SetImage  (Context context,Image imageObjecet){
        SharedPreferences shared = context.getSharedPreferences("image", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        Gson gson = new Gson();
        String json = gson.toJson(imageObjecet);
        editor.putString("image",json);
        editor.apply();
    }
    /**
     * A new Image is built from the JSON on every call, so changes to the returned object are not
     * kept unless they are passed back to SetImage.
     */
    public static Image getImage (Activity activity){
        SharedPreferences shared = activity.getSharedPreferences("image", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = shared.getString("image", "");
        Image obj = gson.fromJson(json, Image.class);
        if (obj != null) {
            return obj;
        }
        else {
            return null;
        }
    }
    /**
     * Only one product is held at a time; each call overwrites the one stored before.
     */
    public static void SetProduct (Context context, Product product){
        SharedPreferences shared = context.getSharedPreferences("Product", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        Gson gson = new Gson();
        String json = gson.toJson(product);
        editor.putString("Product",json);
        editor.apply();
    }
    public static Product getProduct (Activity activity){
        SharedPreferences shared = activity.getSharedPreferences("Product", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = shared.getString("Product", "");
        Product obj = gson.fromJson(json, Product.class);
        if (obj != null) {
            return obj;
        }
        else {
            return null;
        }
    }

    /**
     * The discount sits in its own file, and nothing in this class clears it, so it stays stored
     * until SetDiscount replaces it.
     */
    public static void SetDiscount (Context context, Discount discount){
        SharedPreferences shared = context.getSharedPreferences("Discount", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        Gson gson = new Gson();
        String json = gson.toJson(discount);
        editor.putString("Discount",json);
        editor.apply();
    }
    public static Discount getDiscount (Activity activity){
        SharedPreferences shared = activity.getSharedPreferences("Discount", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = shared.getString("Discount", "");
        Discount obj = gson.fromJson(json, Discount.class);
        if (obj != null) {
            return obj;
        }
        else {
            return null;
        }
    }

    public static void SetSize (Context context, Size sizeObjecet){
        SharedPreferences shared = context.getSharedPreferences("size", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        Gson gson = new Gson();
        String json = gson.toJson(sizeObjecet);
        editor.putString("size",json);
        editor.apply();
    }
    /**
     * Returns an object freshly parsed from storage, separate from Global.SelectedSize; nothing
     * here keeps the two in step.
     */
    public static Size getSize (Activity activity){
        SharedPreferences shared = activity.getSharedPreferences("size", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = shared.getString("size", "");
        Size obj = gson.fromJson(json, Size.class);
        if (obj != null) {
            return obj;
        }
        else {
            return null;
        }
    }
    /**
     * Preference names are case-sensitive, so the lower-case siteinfo file and key must match
     * getSiteInfo exactly.
     */
    public static void SetSiteInfo (Context context, SiteInfo siteInfo){
        SharedPreferences shared = context.getSharedPreferences("siteinfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        Gson gson = new Gson();
        String json = gson.toJson(siteInfo);
        editor.putString("siteinfo",json);
        editor.apply();
    }
    public static SiteInfo getSiteInfo (Activity activity){
        SharedPreferences shared = activity.getSharedPreferences("siteinfo", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = shared.getString("siteinfo", "");
        SiteInfo obj = gson.fromJson(json, SiteInfo.class);
        if (obj != null) {
            return obj;
        }
        else {
            return null;
        }
    }
    public static void SetColor (Context context, Color colorObjecet){
        SharedPreferences shared = context.getSharedPreferences("color", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        Gson gson = new Gson();
        String json = gson.toJson(colorObjecet);
        editor.putString("color",json);
        editor.apply();
    }
    public static Color getColor (Activity activity){
        SharedPreferences shared = activity.getSharedPreferences("color", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = shared.getString("color", "");
        Color obj = gson.fromJson(json, Color.class);
        if (obj != null) {
            return obj;
        }
        else {
            return null;
        }
    }
    /**
     * Uses a separate pcolor file, so this second colour and the one from SetColor are stored side
     * by side without overwriting each other.
     */
    public static void SetpColor (Context context, Color colorObjecet){
        SharedPreferences shared = context.getSharedPreferences("pcolor", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        Gson gson = new Gson();
        String json = gson.toJson(colorObjecet);
        editor.putString("pcolor",json);
        editor.apply();
    }
    public static Color getpColor (Activity activity){
        SharedPreferences shared = activity.getSharedPreferences("pcolor", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = shared.getString("pcolor", "");
        Color obj = gson.fromJson(json, Color.class);
        if (obj != null) {
            return obj;
        }
        else {
            return null;
        }
    }

    public static void SetConfig (Context context, Config configObjecet){
        SharedPreferences shared = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        Gson gson = new Gson();
        String json = gson.toJson(configObjecet);
        editor.putString("config",json);
        editor.apply();
    }
    public static Config getConfig (Activity activity){
        SharedPreferences shared = activity.getSharedPreferences("config", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = shared.getString("config", "");
        Config obj = gson.fromJson(json, Config.class);
        if (obj != null) {
            return obj;
        }
        else {
            return null;
        }
    }

    public static void SetFrame (Context context, Frame FrameObjecet){
        SharedPreferences shared = context.getSharedPreferences("frame", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        Gson gson = new Gson();
        String json = gson.toJson(FrameObjecet);
        editor.putString("frame",json);
        editor.apply();
    }
    public static Frame getFrame (Activity activity){
        SharedPreferences shared = activity.getSharedPreferences("frame", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = shared.getString("frame", "");
        Frame obj = gson.fromJson(json, Frame.class);
        if (obj != null) {
            return obj;
        }
        else {
            return null;
        }
    }
    /**
     * Category and MainCategory live in separate files, so saving one leaves the other untouched.
     */
    public static void SetCategory  (Context context, Category CategoryObjecet){
        SharedPreferences shared = context.getSharedPreferences("category", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        Gson gson = new Gson();
        String json = gson.toJson(CategoryObjecet);
        editor.putString("category",json);
        editor.apply();
    }
    public static Category getCategory (Activity activity){
        SharedPreferences shared = activity.getSharedPreferences("category", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = shared.getString("category", "");
        Category obj = gson.fromJson(json, Category.class);
        if (obj != null) {
            return obj;
        }
        else {
            return null;
        }
    }
    public static void SetMainCategory  (Context context, MainCategory CategoryObjecet){
        SharedPreferences shared = context.getSharedPreferences("mainCategory", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        Gson gson = new Gson();
        String json = gson.toJson(CategoryObjecet);
        editor.putString("mainCategory",json);
        editor.apply();
    }
    /**
     * Unlike most getters here, this one takes a Context, so it can be called from any Context and
     * not only from an Activity.
     */
    public static MainCategory getMainCategory (Context context){
        SharedPreferences shared = context.getSharedPreferences("mainCategory", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = shared.getString("mainCategory", "");
        MainCategory obj = gson.fromJson(json, MainCategory.class);
        if (obj != null) {
            return obj;
        }
        else {
            return null;
        }
    }
    /**
     * Stores the whole list as one JSON array under states in the LoginDetails file, replacing any
     * earlier list; the logged-in user lives in the same file under a different key.
     */
    public static void AddStates  (Context context, List<State> states){
        SharedPreferences shared = context.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        Gson gson = new Gson();
        String json = gson.toJson(states);
        editor.putString("states",json);
        editor.apply();
    }
    public static List<State>  getStates (Activity activity){
        SharedPreferences shared = activity.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = shared.getString("states", "");
        // The TypeToken keeps the generic element type at runtime. Without it, Gson would build
        // the list from generic maps instead of State objects, and reading an element as State
        // would throw ClassCastException.
        Type t = new TypeToken<ArrayList<State>>() {}.getType();
        List<State> listState = gson.fromJson(json, t);
        if (listState != null) {
            return listState;
        }
        else {
            return null;
        }
    }

    public static void AddImagePrint  (Context context, List<Image> images){
        SharedPreferences shared = context.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        Gson gson = new Gson();
        String json = gson.toJson(images);
        editor.putString("ImagesPrint",json);
        editor.apply();
    }
    /**
     * Follows the same list pattern as getStates, under the ImagesPrint key. The list is rebuilt
     * from the JSON on each call, so edits to it last only if they are saved with AddImagePrint.
     */
    public static List<Image>  getImagesPrint (Activity activity){
        SharedPreferences shared = activity.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = shared.getString("ImagesPrint", "");
        Type t = new TypeToken<ArrayList<Image>>() {}.getType();
        List<Image> listImage = gson.fromJson(json, t);
        if (listImage != null) {
            return listImage;
        }
        else {
            return null;
        }
    }


    /**
     * Removes only the user key. The states and ImagesPrint lists in the same file remain, and so
     * does the Prefactor copy in its own file.
     */
    public static void  deleteUser( Context context){
        SharedPreferences shared = context.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        // commit writes to disk synchronously on the calling thread, unlike the apply used by the
        // save methods.
        shared.edit().remove("user").commit();

    }
}
