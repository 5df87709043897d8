/*
 * Declares the HTTP endpoints the app calls, as a Retrofit interface whose methods each return a
 * Call that the caller must execute or enqueue. Most requests are form-encoded POSTs whose @Field
 * names become the body keys, a few are bodiless GETs, and one is a multipart upload. Paths are
 * relative, so they resolve against the base URL of the Retrofit instance that creates the proxy.
 * That instance's converter parses each response into an Export wrapper, a single model or a list.
 */
package ir.drarador.backlit.Retrofit;

import ir.drarador.backlit.Models.Exports.ExportBasket;
import ir.drarador.backlit.Models.Exports.ExportCategory;
import ir.drarador.backlit.Models.Exports.ExportDiscount;
import ir.drarador.backlit.Models.Exports.ExportFrame;
import ir.drarador.backlit.Models.Exports.ExportGetConfig;
import ir.drarador.backlit.Models.Exports.ExportImage;
import ir.drarador.backlit.Models.Exports.ExportProducts;
import ir.drarador.backlit.Models.Exports.ExportSize;
import ir.drarador.backlit.Models.Exports.ExportUser;
import ir.drarador.backlit.Models.Factor;
import ir.drarador.backlit.Models.Page;
import ir.drarador.backlit.Models.Portfolio;
import ir.drarador.backlit.Models.Price;
import ir.drarador.backlit.Models.SiteInfo;
import ir.drarador.backlit.Models.Slider;
import ir.drarador.backlit.Models.State;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface APIs {
    @FormUrlEncoded
    @POST("users/GetFrames")
    Call<ExportFrame> GetFrames(@Field("isPass") boolean isPass);

    @FormUrlEncoded
    @POST("users/GetSizes")
    Call<ExportSize> GetSizes(@Field("Categorytype") int Categorytype, @Field("frameID") int frameID, @Field("HavePrint") Boolean HavePrint);

    @GET("Users/GetProductCategories")
    Call<ExportCategory> GetProductCategories();

    @FormUrlEncoded
    @POST("users/GetCategories")
    Call<ExportCategory> GetCategories(@Field("ParentID") int ParentID);

    @FormUrlEncoded
    @POST("users/GetProducts")
    Call<ExportProducts> GetProducts(@Field("CategoryID") int CategoryID);

    @FormUrlEncoded
    @POST("users/Register")
    Call<ExportUser> Register(@Field("Name") String Name, @Field("Family") String Family,
                              @Field("Mobile") String Mobile, @Field("Email") String Email,
                              @Field("Password") String Password, @Field("ConfirmPassword") String ConfirmPassword,
                              @Field("Address") String Address, @Field("isGoogleLogin") boolean isGoogleLogin);

    @FormUrlEncoded
    @POST("users/GetImages")
    Call<ExportImage> GetImages(@Field("CategoryID") int CategoryID);

    @FormUrlEncoded
    @POST("users/GetConfig")
    Call<ExportGetConfig> GetConfig(@Field("frameID") int frameID, @Field("sizeID") int sizeID);

    /**
     * Sends the whole profile in one request. Any boxed Boolean left null is omitted from the
     * body, while the int and primitive boolean fields are always present, so State_ID and
     * UserType cannot be left out.
     */
    @FormUrlEncoded
    @POST("users/EditUser")
    Call<ExportUser> EditUser(@Field("ID") int ID, @Field("Name") String Name, @Field("Family") String Family,
                              @Field("Mobile") String Mobile, @Field("Address") String Address, @Field("Phone") String Phone,
                              @Field("lng") String lng, @Field("lat") String lat, @Field("PostalCode") String PostalCode,
                              @Field("Comment") String Comment, @Field("CallMeBeforeSend") Boolean CallMeBeforeSend,
                              @Field("CallMeBeforePrint") Boolean CallMeBeforePrint, @Field("Gift") Boolean Gift,
                              @Field("IsAppointment") Boolean IsAppointment, @Field("Image") String Image,
                              @Field("Email") String Email, @Field("Password") String Password, @Field("ConfirmPassword") String ConfirmPassword,
                              @Field("IsBan") Boolean IsBan, @Field("State_ID") int State_ID, @Field("UserType") int UserType,
                               @Field("isGoogleLogin") boolean isGoogleLogin, @Field("IsPrefactor") boolean IsPrefactor);

    @FormUrlEncoded
    @POST("users/Forget")
    Call<ExportUser> Forget(@Field("Email") String Email);

    /**
     * Unlike the users endpoints, this one returns a bare JSON array, parsed straight into a List
     * of Factor rather than into an Export wrapper.
     */
    @FormUrlEncoded
    @POST("pay/getfactors")
    Call<List<Factor>> GetFactors(@Field("UserID") int UserID);

    @FormUrlEncoded
    @POST("info/page")
    Call<Page> GetPage(@Field("ID") int ID);

    /**
     * Overloads GetSizes by parameter list. This one posts panel to info/GetSizes and returns
     * prices, while the three-argument version posts to users/GetSizes; Java chooses between them
     * by the number of arguments.
     */
    @FormUrlEncoded
    @POST("info/GetSizes")
    Call<List<Price>> GetSizes(@Field("panel") int panel);

    @GET("info/Sliders")
    Call<List<Slider>> GetSliders();

    @FormUrlEncoded
    @POST("info/Portfolio")
    Call<List<Portfolio>> GetPortfolio(@Field("ID") int ID);

    @FormUrlEncoded
    @POST("users/login")
    Call<ExportUser> Login(@Field("Email") String Email, @Field("Password") String Password, @Field("Address") String Address,
                           @Field("isGoogleLogin") boolean isGoogleLogin);

    @FormUrlEncoded
    @POST("Basket/List")
    Call<ExportBasket> GetBaskets(@Field("UserID") int UserID ,@Field("FactorID") int FactorID);

    @FormUrlEncoded
    @POST("users/GetStates")
    Call<List<State>> GetStates(@Field("userID") int userID);

    @GET("info/site")
    Call<SiteInfo> GetSiteInfo();

    @FormUrlEncoded
    @POST("pay/CheckDiscount")
    Call<ExportDiscount> CheckDiscount(@Field("Code") String Code, @Field("uid") int uid);

    /**
     * Money values travel in mixed types: RefID and finalPrice go as long, and the other price
     * fields go as the exact Strings given, so the caller is left to format them.
     */
    @FormUrlEncoded
    @POST("pay/AddPay")
    Call<Factor> AddPay(@Field("userID") int userID, @Field("FactorID") int FactorID, @Field("RefID") long RefID, @Field("DiscountID") int DiscountID,
                        @Field("GatewayType") String GatewayType, @Field("finalPrice") long finalPrice,
                        @Field("DeliveryPrice") String DeliveryPrice, @Field("AddedValuePrice") String AddedValuePrice, @Field("GiftPrice") String GiftPrice,
                        @Field("RetuchPrice") String RetuchPrice, @Field("SumPrice") String SumPrice, @Field("DiscountPrice") String DiscountPrice);

    @FormUrlEncoded
    @POST("pay/CheckPhoneCode")
    Call<ExportUser> CheckPhoneCode(@Field("UserID") int UserID, @Field("Code") int Code, @Field("mobile") String mobile);

    /**
     * IsRetouching, isAdd, HavePrint and IsGift are boxed, so any of them left null is dropped
     * from the request, whereas each int ID is sent even when it is zero.
     */
    @FormUrlEncoded
    @POST("Basket/Add")
    Call<ExportBasket> AddBasket(@Field("PrintType") int PrintType, @Field("Thickness") int Thickness, @Field("Quantity") int Quantity,
                                 @Field("SizeID") int SizeID, @Field("FrameID") int FrameID, @Field("Panel") int Panel,
                                 @Field("ImageID") int ImageID, @Field("IsRetouching") Boolean IsRetouching, @Field("UserID") int UserID, @Field("ImageUpload") String ImageUpload,
                                 @Field("isAdd") Boolean isAdd, @Field("HavePrint") Boolean HavePrint, @Field("ProductID") int ProductID,
                                 @Field("ColorID") int ColorID,@Field("pColorID") int pColorID,@Field("IsGift") Boolean IsGift);

    @FormUrlEncoded
    @POST("Basket/Delete")
    Call<ExportBasket> DeleteBaskets(@Field("Id") int Id);

    @Multipart
    @POST("Basket/UploadImage")
    Call<ExportBasket> UploadImage(@Part MultipartBody.Part file);

}
