/*
 * An account record with a getter for every field. Setters exist only for the profile fields and
 * isGoogleLogin. ID, IsActive, Gift, IsAppointment, IsBan, Image, State and UserType change only
 * when a new record is read. SplashActivity checks getIsActive to choose between
 * ActivationActivity and MainActivity, and the tests expect that flag to turn true once the
 * text-message code is confirmed.
 */
package ir.drarador.backlit.Models;

/** Account record of the shop's web API. */
public class User {
    private int ID;
    private String Name;
    private String Family;
    private String Mobile;
    private String Phone;
    private String Email;
    private String PostalCode;
    private String Address;
    private String Comment;
    /**
     * Both password fields travel with the record. The tests expect the server to refuse a
     * registration whose two passwords differ.
     */
    private String Password;
    private String ConfirmPassword;
    /**
     * Coordinates are kept as strings, with no parsing or range check.
     */
    private String lat;
    private String lng;
    private boolean CallMeBeforeSend;
    private boolean CallMeBeforePrint;
    /**
     * These are boxed Booleans, so they stay null when the reply omits them. Unboxing getGift,
     * getIsAppointment or getIsBan into a boolean then throws.
     */
    private Boolean Gift;
    private Boolean IsAppointment;
    private Boolean IsBan;
    /**
     * A plain boolean, so it defaults to false. A record without the field is treated as inactive
     * by the launch check.
     */
    private boolean IsActive;
    private String Image;
    /**
     * Boxed, so it can be null when no state has been chosen.
     */
    private Integer State_ID;
    private State State;
    private int UserType;
    /**
     * Set through setGoogleLogin. The tests expect it to be true after a Google sign-in.
     */
    private boolean isGoogleLogin;

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getFamily() {
        return Family;
    }

    public void setFamily(String Family) {
        this.Family = Family;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getPostalCode() {
        return PostalCode;
    }

    public void setPostalCode(String PostalCode) {
        this.PostalCode = PostalCode;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String Comment) {
        this.Comment = Comment;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public String getConfirmPassword() {
        return ConfirmPassword;
    }

    public void setConfirmPassword(String ConfirmPassword) {
        this.ConfirmPassword = ConfirmPassword;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public boolean getCallMeBeforeSend() {
        return CallMeBeforeSend;
    }

    public void setCallMeBeforeSend(boolean CallMeBeforeSend) {
        this.CallMeBeforeSend = CallMeBeforeSend;
    }

    public boolean getCallMeBeforePrint() {
        return CallMeBeforePrint;
    }

    public void setCallMeBeforePrint(boolean CallMeBeforePrint) {
        this.CallMeBeforePrint = CallMeBeforePrint;
    }

    public Boolean getGift() {
        return Gift;
    }

    public Boolean getIsAppointment() {
        return IsAppointment;
    }

    public Boolean getIsBan() {
        return IsBan;
    }

    public boolean getIsActive() {
        return IsActive;
    }

    public String getImage() {
        return Image;
    }

    public Integer getState_ID() {
        return State_ID;
    }

    public void setState_ID(Integer State_ID) {
        this.State_ID = State_ID;
    }

    public State getState() {
        return State;
    }

    public int getUserType() {
        return UserType;
    }

    public boolean isGoogleLogin() {
        return isGoogleLogin;
    }

    public void setGoogleLogin(boolean isGoogleLogin) {
        this.isGoogleLogin = isGoogleLogin;
    }
}
