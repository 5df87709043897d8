/*
 * Stand-in for the shop's web API (the server behind ir.drarador.backlit.Retrofit.APIs), which
 * cannot be reached here. A plain-Java HTTP server (JDK com.sun.net.httpserver + Gson) on
 * 127.0.0.1 that answers every endpoint of APIs.java the app calls (not GetConfig) under /webapi/,
 * with form-urlencoded bodies and the multipart upload, HTTP 200 with JSON whose keys are the
 * app's model field names (404 for an unknown route, 500 for a route named by backlit.api.fail).
 * It does the real work in memory: checks passwords, stores users, phone codes (sent by text
 * message only; codeSentTo reads one), baskets, uploads and factors, prices orders from its price
 * table and validates discount codes. Nothing is written back to the data file. The data file's Factors are the seeded
 * user's past receipts; their Lines are AddBasket fields, priced and stored as the basket's are.
 *
 * Start:  ShopApiServer api = ShopApiServer.start(0);   // 0 = a free port
 *         System.setProperty("backlit.api", api.baseUrl());   // http://127.0.0.1:<port>/webapi/
 *         ... api.stop();
 * or:     java -cp <gson.jar>:<classes> webapi.ShopApiServer [port]   (prints the base URL)
 * Catalogue: stubs/webapi/shop-data.json relative to the working directory (the Maven project
 * directory), or the file named by the system property backlit.api.data. Uploads are stored
 * under target/uploads/ (system property backlit.api.uploads).
 * Setting: backlit.api.disableShopping=true answers site info with shopping disabled.
 * Setting: backlit.api.fail=<route>,<route> (e.g. users/getcategories) answers those routes with
 * HTTP 500, read at each request, to try the app's error paths.
 * Seeded user: user@example.com / 123456. Discount codes: OFF10, NOROOZ (OLD5 is inactive).
 */
package webapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ShopApiServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final int RETOUCH_PRICE = 20000;

    private final JsonObject site;
    private final JsonArray sliders, portfolios, pages, categories, images, sizes, prices, frames, products, states, discounts, users;
    private final JsonArray baskets = new JsonArray(), factors = new JsonArray();
    /** user id -> {code, mobile} of the last code sent by CheckPhoneCode. */
    private final Map<Integer, String[]> phoneCodes = new HashMap<>();
    /** mobile -> the last code sent to it by text message. */
    private final Map<String, String> texts = new HashMap<>();
    private final Random random = new Random();
    private final Path uploads = Paths.get(System.getProperty("backlit.api.uploads", "target/uploads"));
    private int nextBasketId = 1, nextFactorId = 1001;
    private HttpServer http;
    private ExecutorService executor;

    private ShopApiServer(JsonObject data) {
        site = data.getAsJsonObject("SiteInfo");
        sliders = data.getAsJsonArray("Sliders");
        portfolios = data.getAsJsonArray("Portfolios");
        pages = data.getAsJsonArray("Pages");
        categories = data.getAsJsonArray("Categories");
        images = data.getAsJsonArray("Images");
        sizes = data.getAsJsonArray("Sizes");
        prices = data.getAsJsonArray("Prices");
        frames = data.getAsJsonArray("Frames");
        products = data.getAsJsonArray("Products");
        states = data.getAsJsonArray("States");
        discounts = data.getAsJsonArray("Discounts");
        users = data.getAsJsonArray("Users");
        for (JsonElement e : categories) {   // HaveChild follows the tree
            int id = i(e.getAsJsonObject(), "ID");
            e.getAsJsonObject().addProperty("HaveChild", first(categories, c -> i(c, "ParentID") == id) != null);
        }
        for (JsonElement e : products) {     // PricewithOff = size price less the product's Off
            JsonObject p = e.getAsJsonObject();
            for (JsonElement x : p.getAsJsonArray("Prices"))
                x.getAsJsonObject().addProperty("PricewithOff", l(x.getAsJsonObject(), "PhotoPrice") * (100 - i(p, "Off")) / 100);
        }
        for (JsonElement e : data.getAsJsonArray("Factors")) {   // past factors: their Lines are priced as AddBasket does
            JsonObject fa = e.getAsJsonObject();
            for (JsonElement line : fa.remove("Lines").getAsJsonArray()) {
                Form f = new Form(null);
                for (String k : line.getAsJsonObject().keySet()) f.m.put(k, s(line.getAsJsonObject(), k));
                f.m.put("UserID", s(fa, "UserID"));
                f.m.put("isAdd", "true");
                if (i(addBasket(f), "Result") != 1) throw new IllegalArgumentException("unpriced line " + line);
                baskets.get(baskets.size() - 1).getAsJsonObject().addProperty("FactorID", i(fa, "Id"));
            }
            fa.addProperty("SumPrice", l(basketReply(i(fa, "UserID"), i(fa, "Id"), 1, ""), "AllPrice"));
            factors.add(fa);
            nextFactorId = Math.max(nextFactorId, i(fa, "Id") + 1);
        }
    }

    /** Loads the data file and listens on 127.0.0.1:port (0 = a free port). */
    public static ShopApiServer start(int port) {
        try {
            ShopApiServer s = new ShopApiServer(load());
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            s.executor = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "shop-api");
                t.setDaemon(true);
                return t;
            });
            s.http.setExecutor(s.executor);
            s.http.createContext("/webapi/", s::handle);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/webapi/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        ShopApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }

    private static JsonObject load() throws IOException {
        Path p = Paths.get(System.getProperty("backlit.api.data", "stubs/webapi/shop-data.json"));
        InputStream in = Files.exists(p) ? Files.newInputStream(p) : ShopApiServer.class.getResourceAsStream("shop-data.json");
        if (in == null) throw new IOException("shop data file not found: " + p.toAbsolutePath());
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String route = ex.getRequestURI().getPath().substring("/webapi/".length()).toLowerCase(Locale.ROOT);
            if (route.endsWith("/")) route = route.substring(0, route.length() - 1);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Form f = new Form(ex.getRequestURI().getRawQuery());
            if (!type.startsWith("multipart/")) f.parse(new String(body, StandardCharsets.UTF_8));
            JsonElement out;
            int status = 200;
            try {
                if (("," + System.getProperty("backlit.api.fail", "") + ",").contains("," + route + ",")) {
                    status = 500;   // the setting backlit.api.fail names routes to answer with a server error
                    out = result(new JsonObject(), 0, "خطای سرور");
                } else synchronized (this) {
                    out = route.equals("basket/uploadimage") ? upload(type, body) : route(route, f);
                }
                if (out == null) {
                    status = 404;
                    out = result(new JsonObject(), 0, "not found: " + ex.getRequestURI().getPath());
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                out = result(new JsonObject(), 0, "خطای سرور: " + e);
            }
            byte[] bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, bytes.length);
            ex.getResponseBody().write(bytes);
        } finally {
            ex.close();
        }
    }

    /** Form fields (query string and urlencoded body). */
    private static final class Form {
        final Map<String, String> m = new HashMap<>();

        Form(String query) {
            parse(query);
        }

        void parse(String s) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int eq = kv.indexOf('=');
                String k = eq < 0 ? kv : kv.substring(0, eq), v = eq < 0 ? "" : kv.substring(eq + 1);
                m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        String s(String k) {
            return m.get(k);
        }

        String str(String k) {
            String v = m.get(k);
            return v == null ? "" : v.trim();
        }

        long l(String k) {
            try {
                return Long.parseLong(str(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        int i(String k) {
            return (int) l(k);
        }

        /** null when the field was left out (Retrofit drops null Booleans). */
        Boolean b(String k) {
            return m.containsKey(k) ? Boolean.valueOf(str(k)) : null;
        }

        boolean t(String k) {
            return Boolean.TRUE.equals(b(k));
        }
    }

    private JsonElement route(String route, Form f) {
        switch (route) {
            case "info/site": {   // the setting backlit.api.disableShopping closes the shop
                JsonObject info = site.deepCopy();
                if (Boolean.getBoolean("backlit.api.disableShopping")) info.addProperty("DisableShopping", true);
                return info;
            }
            case "info/sliders": return sliders.deepCopy();
            case "info/portfolio": return where(portfolios, p -> i(p, "CatID") == f.i("ID"));
            case "info/page": {
                JsonObject p = byId(pages, f.i("ID"));
                return p != null ? p.deepCopy() : GSON.fromJson("{\"ID\":0,\"Name\":\"\",\"BGImage\":\"\"}", JsonObject.class);
            }
            case "info/getsizes": return pricesForPanel(f.i("panel"));
            case "users/getframes": return wrap("Frames", where(frames, fr -> !f.t("isPass")
                    || first(fr.getAsJsonArray("Colors"), c -> i(c, "ColorType") == 1) != null));
            case "users/getsizes": return wrap("Sizes", sizesFor(f.i("Categorytype"), f.i("frameID"), f.b("HavePrint")));
            case "users/getproductcategories": return wrap("Categories", where(categories, c -> i(c, "CategoryType") == 3));
            case "users/getcategories": return wrap("Categories", where(categories, c -> i(c, "ParentID") == f.i("ParentID") && i(c, "CategoryType") != 3));
            case "users/getproducts": return wrap("Products", where(products, p -> i(p, "CategoryID") == f.i("CategoryID")));
            case "users/getimages": return wrap("Images", where(images, im -> i(im, "CategoryID") == f.i("CategoryID")));
            case "users/getstates": return states.deepCopy();
            case "users/login": return login(f);
            case "users/register": return register(f);
            case "users/forget": {
                JsonObject u = userByEmail(f.str("Email"));
                return u == null ? exportUser(0, "کاربری با این ایمیل یافت نشد", null)
                        : exportUser(1, "رمز عبور به ایمیل " + s(u, "Email") + " ارسال شد", null);
            }
            case "users/edituser": return editUser(f);
            case "pay/checkphonecode": return checkPhoneCode(f);
            case "pay/checkdiscount": return checkDiscount(f);
            case "pay/addpay": return addPay(f);
            case "pay/getfactors": {
                JsonArray a = where(factors, x -> i(x, "UserID") == f.i("UserID")), r = new JsonArray();
                for (int k = a.size() - 1; k >= 0; k--) r.add(a.get(k));   // newest first
                return r;
            }
            case "basket/add": return addBasket(f);
            case "basket/list": return basketReply(f.i("UserID"), f.i("FactorID"), 1, "");
            case "basket/delete": {
                JsonObject b = first(baskets, x -> i(x, "Id") == f.i("Id") && i(x, "FactorID") == 0);
                if (b == null) return basketReply(-1, 0, 0, "این سفارش در سبد خرید یافت نشد");
                baskets.remove(b);
                return basketReply(i(b, "UserID"), 0, 1, "سفارش از سبد خرید حذف شد");
            }
            default: return null;
        }
    }

    // ---------------------------------------------------------------- catalogue

    /** Price rows whose size belongs to the panel (Size.PrintType == panel), each with its Size. */
    private JsonArray pricesForPanel(int panel) {
        JsonArray r = new JsonArray();
        for (JsonElement e : prices) {
            JsonObject size = byId(sizes, i(e.getAsJsonObject(), "Size_ID"));
            if (size == null || i(size, "PrintType") != panel) continue;
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.add("Size", size.deepCopy());
            r.add(p);
        }
        return r;
    }

    /**
     * Sizes of a main category; with a frame id only the sizes that frame is priced in (with or
     * without a print, as HavePrint says); without one, HavePrint true keeps the sizes some frame
     * sells with a print.
     */
    private JsonArray sizesFor(int category, int frameId, Boolean havePrint) {
        JsonObject frame = byId(frames, frameId);
        return where(sizes, sz -> {
            if (i(sz, "Categorytype") != category) return false;
            int id = i(sz, "ID");
            Predicate<JsonObject> priced = p -> i(p, "Size_ID") == id && (havePrint == null || b(p, "HaveImage") == havePrint);
            if (frameId != 0) return frame != null && first(frame.getAsJsonArray("Prices"), priced) != null;
            if (!Boolean.TRUE.equals(havePrint)) return true;
            for (JsonElement fr : frames)
                if (first(fr.getAsJsonObject().getAsJsonArray("Prices"), priced) != null) return true;
            return false;
        });
    }

    // ---------------------------------------------------------------- users

    private JsonObject login(Form f) {
        String email = f.str("Email");
        boolean google = f.t("isGoogleLogin");
        if (email.isEmpty()) return exportUser(0, "ایمیل را وارد کنید", null);
        JsonObject u = userByEmail(email);
        if (google && u == null) u = newUser(f, email, "");
        if (u == null || !google && (s(u, "Password").isEmpty() || !s(u, "Password").equals(f.s("Password"))))
            return exportUser(0, "ایمیل یا رمز عبور اشتباه است", null);
        if (b(u, "IsBan")) return exportUser(0, "حساب کاربری شما مسدود شده است", null);
        u.addProperty("isGoogleLogin", google);
        return exportUser(1, ("خوش آمدید " + s(u, "Name")).trim(), u);
    }

    private JsonObject register(Form f) {
        String email = f.str("Email"), pass = f.s("Password") == null ? "" : f.s("Password");
        boolean google = f.t("isGoogleLogin");
        if (!email.contains("@")) return exportUser(0, "ایمیل معتبر نیست", null);
        if (userByEmail(email) != null) return exportUser(0, "این ایمیل قبلا ثبت شده است", null);
        if (pass.isEmpty() && !google) return exportUser(0, "رمز عبور را وارد کنید", null);
        if (!pass.equals(f.s("ConfirmPassword") == null ? "" : f.s("ConfirmPassword")))
            return exportUser(0, "رمز عبور و تکرار آن یکسان نیستند", null);
        JsonObject u = newUser(f, email, pass);
        u.addProperty("isGoogleLogin", google);
        return exportUser(1, "ثبت نام با موفقیت انجام شد", u);
    }

    /** A new, not yet active user from the form's Name/Family/Mobile/Address. */
    private JsonObject newUser(Form f, String email, String pass) {
        JsonObject u = new JsonObject();
        int id = 1;
        for (JsonElement e : users) id = Math.max(id, i(e.getAsJsonObject(), "ID") + 1);
        u.addProperty("ID", id);
        for (String k : new String[]{"Name", "Family", "Mobile", "Address", "Phone", "PostalCode", "Comment", "Image"})
            u.addProperty(k, f.str(k));
        u.addProperty("Email", email);
        u.addProperty("Password", pass);
        u.addProperty("ConfirmPassword", pass);
        for (String k : new String[]{"CallMeBeforeSend", "CallMeBeforePrint", "Gift", "IsAppointment", "IsBan", "IsActive", "isGoogleLogin"})
            u.addProperty(k, false);
        u.addProperty("UserType", 0);
        users.add(u);
        return u;
    }

    private JsonObject editUser(Form f) {
        JsonObject u = byId(users, f.i("ID"));
        if (u == null) return exportUser(0, "کاربر یافت نشد", null);
        String pass = f.str("Password");
        if (!pass.isEmpty() && f.s("ConfirmPassword") != null && !pass.equals(f.str("ConfirmPassword")))
            return exportUser(0, "رمز عبور و تکرار آن یکسان نیستند", null);
        String email = f.str("Email");
        JsonObject other = userByEmail(email);
        if (other != null && other != u) return exportUser(0, "این ایمیل قبلا ثبت شده است", null);
        int state = f.i("State_ID");
        if (state != 0 && byId(states, state) == null) return exportUser(0, "شهر انتخاب شده معتبر نیست", null);
        if (f.t("IsPrefactor")) u = u.deepCopy();   // checkout details: answered, not stored on the account
        for (String k : new String[]{"Name", "Family", "Mobile", "Address", "Phone", "PostalCode", "Comment", "Image"})
            if (f.s(k) != null) u.addProperty(k, f.s(k));
        if (!email.isEmpty()) u.addProperty("Email", email);
        if (f.s("lat") != null) u.addProperty("lat", f.s("lat"));
        if (f.s("lng") != null) u.addProperty("lng", f.s("lng"));
        if (!pass.isEmpty()) {
            u.addProperty("Password", pass);
            u.addProperty("ConfirmPassword", pass);
        }
        // IsBan and UserType are the shop's to set, not the customer's: they are not taken.
        for (String k : new String[]{"CallMeBeforeSend", "CallMeBeforePrint", "Gift", "IsAppointment", "isGoogleLogin"})
            if (f.b(k) != null) u.addProperty(k, f.b(k));
        if (state != 0) u.addProperty("State_ID", state);
        return exportUser(1, "اطلاعات شما با موفقیت ذخیره شد", u);
    }

    private JsonObject checkPhoneCode(Form f) {
        int id = f.i("UserID"), code = f.i("Code");
        String mobile = f.str("mobile");
        JsonObject u = byId(users, id);
        if (u == null) return exportUser(0, "کاربر یافت نشد", null);
        if (code == 0) {
            if (!mobile.matches("0?9\\d{9}")) return exportUser(0, "شماره تلفن همراه معتبر نیست", null);
            int c = 10000 + random.nextInt(90000);
            phoneCodes.put(id, new String[]{String.valueOf(c), mobile});
            texts.put(mobile, String.valueOf(c));
            return exportUser(2, "کد فعال سازی به شماره " + mobile + " ارسال شد", null);   // the code goes by text message only
        }
        String[] sent = phoneCodes.get(id);
        if (sent == null || !sent[0].equals(String.valueOf(code)) || !sent[1].equals(mobile))
            return exportUser(0, "کد فعال سازی اشتباه است", null);
        phoneCodes.remove(id);
        u.addProperty("IsActive", true);
        u.addProperty("Mobile", mobile);
        return exportUser(1, "حساب کاربری شما فعال شد", u);
    }

    /** The text message that the mobile number was sent: the code to activate with, or null. */
    public synchronized String codeSentTo(String mobile) {
        return texts.get(mobile);
    }

    private JsonObject userByEmail(String email) {
        return email.isEmpty() ? null : first(users, u -> s(u, "Email").equalsIgnoreCase(email));
    }

    /** ExportUser: Result, Message, Code, User (with its State), isGoogleLogin. */
    private JsonObject exportUser(int result, String message, JsonObject user) {
        JsonObject r = result(new JsonObject(), result, message);
        r.addProperty("Code", 0);
        if (user == null) return r;
        JsonObject u = user.deepCopy();
        JsonObject state = byId(states, i(user, "State_ID"));
        if (state != null) u.add("State", state.deepCopy());
        r.add("User", u);
        r.add("isGoogleLogin", u.get("isGoogleLogin"));
        return r;
    }

    // ---------------------------------------------------------------- basket

    private JsonObject addBasket(Form f) {
        int panel = f.i("Panel"), qty = f.i("Quantity"), sizeId = f.i("SizeID"), printType = f.i("PrintType"), thick = f.i("Thickness");
        boolean retouch = f.t("IsRetouching") && panel != 6, gift = f.t("IsGift"), havePrint = f.t("HavePrint");
        String upload = f.str("ImageUpload");
        JsonObject user = byId(users, f.i("UserID")), size = byId(sizes, sizeId), frame = null, product = null, image = null, color = null, pColor = null;
        if (user == null) return basketError("کاربر یافت نشد");
        if (qty < 1) return basketError("تعداد معتبر نیست");
        if (sizeId != 0 && size == null) return basketError("سایز انتخاب شده معتبر نیست");
        long unit;
        boolean haveImage = false, needImage = true;
        if (panel == 1 || panel == 3 || panel == 5) {            // chassis, light box, photo print: price table
            if (size == null || i(size, "Categorytype") != panel) return basketError("لطفا سایز را انتخاب نمایید");
            JsonObject p = first(prices, x -> i(x, "Size_ID") == sizeId && i(x, "PrintingType") == printType && i(x, "ThicknessType") == thick);
            if (p == null) return basketError("برای این نوع چاپ، ضخامت و سایز قیمتی ثبت نشده است");
            unit = l(p, "PhotoPrice");
        } else if (panel == 2 || panel == 4) {                   // backlit, photo frame: the frame's price
            frame = byId(frames, f.i("FrameID"));
            if (frame == null || i(frame, "PrintType") != (panel == 2 ? 0 : 3)) return basketError("لطفا قاب را انتخاب نمایید");
            if (size == null) return basketError("لطفا سایز را انتخاب نمایید");
            haveImage = panel == 4 && havePrint;
            needImage = panel == 2 || haveImage;
            boolean withImage = haveImage;
            JsonObject p = first(frame.getAsJsonArray("Prices"), x -> i(x, "Size_ID") == sizeId && b(x, "HaveImage") == withImage);
            if (p == null) return basketError("این قاب در سایز انتخاب شده موجود نیست");
            unit = l(p, "PhotoPrice");
            JsonArray colors = frame.getAsJsonArray("Colors");
            color = first(colors, c -> i(c, "ID") == f.i("ColorID") && i(c, "ColorType") == 0);
            pColor = first(colors, c -> i(c, "ID") == f.i("pColorID") && i(c, "ColorType") == 1);
            if (f.i("ColorID") != 0 && color == null) return basketError("رنگ قاب معتبر نیست");
            if (f.i("pColorID") != 0 && pColor == null) return basketError("رنگ پاسپارتو معتبر نیست");
        } else if (panel == 6) {                                 // ready-made product: its price with its Off
            product = byId(products, f.i("ProductID"));
            if (product == null) return basketError("لطفا محصول را انتخاب نمایید");
            needImage = false;
            JsonObject p = size == null ? null : first(product.getAsJsonArray("Prices"), x -> i(x, "Size_ID") == sizeId);
            if (size != null && p == null) return basketError("این محصول در سایز انتخاب شده موجود نیست");
            unit = p != null ? l(p, "PricewithOff") : l(product, "Price") * (100 - i(product, "Off")) / 100;
            color = first(product.getAsJsonArray("Colors"), c -> i(c, "ID") == f.i("ColorID"));
            if (f.i("ColorID") != 0 && color == null) return basketError("رنگ انتخاب شده معتبر نیست");
        } else {
            return basketError("نوع سفارش معتبر نیست");
        }
        if (!needImage) {
            upload = "";
        } else if (!upload.isEmpty()) {
            if (upload.contains("/") || upload.contains("\\") || !Files.isRegularFile(uploads.resolve(upload)))
                return basketError("تصویر بارگذاری شده یافت نشد");
        } else if ((image = byId(images, f.i("ImageID"))) == null) {
            return basketError("لطفا تصویر را انتخاب نمایید");
        }
        long giftPrice = !gift || !b(site, "Gift") ? 0 : size != null ? l(size, "GiftPrice") : product != null ? l(product, "GiftPrice") : 0;
        gift = giftPrice > 0;
        // A photo-print quote is one copy of one image: the review multiplies it by images and copies.
        boolean printQuote = panel == 5 && !f.t("isAdd");
        long retouchPrice = retouch ? RETOUCH_PRICE : 0, line = unit * (printQuote ? 1 : qty) + retouchPrice;
        JsonObject r = result(new JsonObject(), 1, "");
        r.addProperty("AllPrice", line + giftPrice);
        r.addProperty("GiftPrice", giftPrice);
        r.addProperty("RetuchPrice", retouchPrice);
        JsonArray list = new JsonArray();
        r.add("Baskets", list);
        if (!f.t("isAdd")) return result(r, 1, "قیمت سفارش محاسبه شد");

        JsonObject item = new JsonObject(), price = new JsonObject();
        int id = nextBasketId++;
        item.addProperty("Id", id);
        item.addProperty("UserID", i(user, "ID"));
        item.addProperty("FactorID", 0);
        item.addProperty("Panel", panel);
        put(item, "Size", size);
        put(item, "Frame", frame);
        put(item, "Image", image);
        put(item, "Product", product);
        put(item, "Color", color);
        put(item, "PasColor", pColor);
        item.addProperty("ImageUpload", upload.isEmpty() ? null : upload);
        item.addProperty("GIft", gift);
        item.addProperty("GiftPrice", giftPrice);
        item.addProperty("Quantity", qty);
        item.addProperty("PrintingType", printType);
        item.addProperty("ThicknessType", thick);
        item.addProperty("Retouching", retouch);
        item.addProperty("RetuchPrice", retouchPrice);
        price.addProperty("ID", id);
        price.addProperty("Size_ID", sizeId);
        price.addProperty("PhotoPrice", unit);
        price.addProperty("PricewithOff", line);
        price.addProperty("HaveImage", haveImage);
        item.add("Price", price);
        baskets.add(item);
        list.add(item.deepCopy());
        return result(r, 1, "سفارش شما به سبد خرید افزوده شد");
    }

    /** Stores obj (a snapshot) under key and its id under key + "_ID" (0 when absent). */
    private static void put(JsonObject item, String key, JsonObject obj) {
        item.add(key, obj == null ? null : obj.deepCopy());
        item.addProperty(key + "_ID", obj == null ? 0 : i(obj, "ID"));
    }

    private JsonObject basketError(String message) {
        JsonObject r = result(new JsonObject(), 0, message);
        r.addProperty("AllPrice", 0);
        r.add("Baskets", new JsonArray());
        return r;
    }

    /** ExportBasket of a user's items in a factor (0 = the open basket) with the payment totals. */
    private JsonObject basketReply(int userId, int factorId, int result, String message) {
        JsonArray list = where(baskets, x -> i(x, "UserID") == userId && i(x, "FactorID") == factorId);
        long all = 0, gift = 0, retouch = 0;
        for (JsonElement e : list) {
            JsonObject x = e.getAsJsonObject();
            all += l(x.getAsJsonObject("Price"), "PricewithOff");
            gift += l(x, "GiftPrice");
            retouch += l(x, "RetuchPrice");
        }
        JsonObject r = result(new JsonObject(), result, message);
        r.add("Baskets", list);
        r.addProperty("AllPrice", all);
        r.addProperty("GiftPrice", gift);
        r.addProperty("RetuchPrice", retouch);
        r.addProperty("ValueAdded", i(site, "ValueAdded"));
        r.addProperty("HomePay", b(site, "HomePay"));
        return r;
    }

    // ---------------------------------------------------------------- upload

    private JsonObject upload(String contentType, byte[] body) {
        JsonObject r = result(new JsonObject(), 0, "فایلی ارسال نشده است");
        r.add("Baskets", new JsonArray());
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!bm.find()) return r;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        for (int at = indexOf(body, delim, 0); at >= 0; ) {
            int next = indexOf(body, delim, at + delim.length);
            if (next < 0) break;
            int head = at + delim.length + 2, headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), head);
            if (headEnd > 0 && headEnd < next) {
                String headers = new String(body, head, headEnd - head, StandardCharsets.UTF_8);
                Matcher fm = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                int end = next - 2;   // the CRLF before the next delimiter
                if (fm.find() && end > headEnd + 4) {
                    Matcher ext = Pattern.compile("\\.[A-Za-z0-9]{1,5}$").matcher(fm.group(1));
                    String name = UUID.randomUUID().toString().replace("-", "") + (ext.find() ? ext.group().toLowerCase(Locale.ROOT) : ".jpg");
                    try {
                        Files.createDirectories(uploads);
                        Files.write(uploads.resolve(name), java.util.Arrays.copyOfRange(body, headEnd + 4, end));
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                    return result(r, 1, name);
                }
            }
            at = next;
        }
        return r;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int k = Math.max(from, 0); k <= a.length - b.length; k++) {
            for (int j = 0; j < b.length; j++) if (a[k + j] != b[j]) continue outer;
            return k;
        }
        return -1;
    }

    // ---------------------------------------------------------------- payment

    private JsonObject checkDiscount(Form f) {
        String code = f.str("Code");
        JsonObject d = code.isEmpty() ? null : first(discounts, x -> s(x, "DiscountCode").equalsIgnoreCase(code) && b(x, "IsActive"));
        JsonObject r = new JsonObject();
        if (d == null) return result(r, 0, "کد تخفیف معتبر نیست");
        if (byId(users, f.i("uid")) == null) return result(r, 0, "کاربر یافت نشد");
        if (first(factors, x -> i(x, "UserID") == f.i("uid") && i(x, "DiscountID") == i(d, "ID")) != null)
            return result(r, 0, "شما قبلا از این کد تخفیف استفاده کرده اید");
        r.add("Discount", d.deepCopy());
        return result(r, 1, "کد تخفیف " + i(d, "Percent") + " درصدی اعمال شد");
    }

    private JsonObject addPay(Form f) {
        int userId = f.i("userID"), factorId = f.i("FactorID");
        String gateway = f.str("GatewayType");
        JsonObject fa;
        if (byId(users, userId) == null) return noFactor("کاربر یافت نشد");
        if (gateway.isEmpty()) return noFactor("روش پرداخت مشخص نیست");
        if (factorId == 0) {                 // the open basket becomes a new factor
            JsonArray items = where(baskets, x -> i(x, "UserID") == userId && i(x, "FactorID") == 0);
            if (items.size() == 0) return noFactor("سبد خرید شما خالی است");
            fa = new JsonObject();
            int id = nextFactorId++;
            int tracking;
            do tracking = 100000 + random.nextInt(900000); while (trackingCodeTaken(tracking));
            fa.addProperty("Id", id);
            fa.addProperty("UserID", userId);
            fa.addProperty("TrackingCode", tracking);
            fa.addProperty("Date", jalaliNow());
            fa.addProperty("FactorState", 0);
            fa.addProperty("DiscountID", byId(discounts, f.i("DiscountID")) == null ? 0 : f.i("DiscountID"));
            for (String k : new String[]{"DeliveryPrice", "AddedValuePrice", "GiftPrice", "RetuchPrice", "DiscountPrice"})
                fa.addProperty(k, f.l(k));
            fa.addProperty("SumPrice", l(basketReply(userId, 0, 1, ""), "AllPrice"));
            for (JsonElement e : baskets)
                if (i(e.getAsJsonObject(), "UserID") == userId && i(e.getAsJsonObject(), "FactorID") == 0) e.getAsJsonObject().addProperty("FactorID", id);
            factors.add(fa);
        } else {                             // a payment on an existing factor
            fa = first(factors, x -> i(x, "Id") == factorId && i(x, "UserID") == userId);
            if (fa == null) return noFactor("فاکتور یافت نشد");
            fa.addProperty("PayDate", jalaliNow());
        }
        fa.addProperty("GatewayPayment", gateway);
        fa.addProperty("RefID", f.l("RefID"));
        fa.addProperty("FinalPrice", f.l("finalPrice"));
        fa.addProperty("IsPaid", factorId != 0 || !gateway.startsWith("پرداخت درب منزل"));
        return fa.deepCopy();
    }

    private boolean trackingCodeTaken(int code) {
        return first(factors, x -> i(x, "TrackingCode") == code) != null;
    }

    private static JsonObject noFactor(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("Id", 0);
        return result(r, 0, message);
    }

    /** Today in the Persian (Jalali) calendar, "yyyy/MM/dd HH:mm". */
    static String jalaliNow() {
        LocalDateTime now = LocalDateTime.now();
        int gy = now.getYear(), gm = now.getMonthValue(), gy2 = gm > 2 ? gy + 1 : gy;
        int[] before = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + now.getDayOfMonth() + before[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        long jm = days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30, jd = 1 + (days < 186 ? days % 31 : (days - 186) % 30);
        return String.format(Locale.ROOT, "%d/%02d/%02d %02d:%02d", jy, jm, jd, now.getHour(), now.getMinute());
    }

    // ---------------------------------------------------------------- JSON helpers

    private static JsonObject result(JsonObject o, int result, String message) {
        o.addProperty("Result", result);
        o.addProperty("Message", message);
        return o;
    }

    private static JsonObject wrap(String key, JsonArray list) {
        JsonObject o = new JsonObject();
        o.add(key, list);
        return o;
    }

    private static JsonObject byId(JsonArray a, int id) {
        return id == 0 ? null : first(a, x -> i(x, "ID") == id);
    }

    private static JsonObject first(JsonArray a, Predicate<JsonObject> p) {
        for (JsonElement e : a) if (p.test(e.getAsJsonObject())) return e.getAsJsonObject();
        return null;
    }

    /** Copies of the matching elements. */
    private static JsonArray where(JsonArray a, Predicate<JsonObject> p) {
        JsonArray r = new JsonArray();
        for (JsonElement e : a) if (p.test(e.getAsJsonObject())) r.add(e.deepCopy());
        return r;
    }

    private static int i(JsonObject o, String k) {
        return (int) l(o, k);
    }

    private static long l(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private static boolean b(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
