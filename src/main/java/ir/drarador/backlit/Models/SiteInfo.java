/*
 * Site-wide settings and texts. SplashActivity fetches them at launch and passes the whole object
 * to Common.SetSiteInfo. Two flags are read through is-getters. Every other field is a string that
 * is returned as received and is null when the reply leaves it out.
 */
package ir.drarador.backlit.Models;

public class SiteInfo {
    /**
     * Like Gift, it is false when absent, because a boolean field defaults to false.
     */
    private boolean DisableShopping;
    private boolean Gift;
    /**
     * The help texts begin here. None of them is checked or changed in this class.
     */
    private String ShasiHelp;
    private String BackLightHelp;
    private String LightBoxHelp;
    private String FramePhotoHelp;
    private String PrintPhotoHelp;
    private String ShopHelp;
    private String FullIntroduction;
    private String ContactText;
    private String Law;
    /**
     * A string, not a flag, unlike the two booleans above.
     */
    private String SupportHomepay;
    /**
     * The introduction texts begin here and run to the end of the fields, each with a plain
     * getter.
     */
    private String SilkIntro;
    private String MetalicIntro;
    private String MatIntro;
    private String BaraghIntro;
    private String ShineIntro;
    private String BacklitPelatIntro;
    private String SatinPelatIntro;
    private String SatanPelatIntro;
    private String BoomPelatIntro;

    public boolean isDisableShopping() {
        return DisableShopping;
    }

    public boolean isGift() {
        return Gift;
    }

    public String getShasiHelp() {
        return ShasiHelp;
    }

    public String getBackLightHelp() {
        return BackLightHelp;
    }

    public String getLightBoxHelp() {
        return LightBoxHelp;
    }

    public String getFramePhotoHelp() {
        return FramePhotoHelp;
    }

    public String getPrintPhotoHelp() {
        return PrintPhotoHelp;
    }

    public String getShopHelp() {
        return ShopHelp;
    }

    public String getFullIntroduction() {
        return FullIntroduction;
    }

    public String getContactText() {
        return ContactText;
    }

    public String getLaw() {
        return Law;
    }

    public String getSupportHomepay() {
        return SupportHomepay;
    }

    public String getSilkIntro() {
        return SilkIntro;
    }

    public String getMetalicIntro() {
        return MetalicIntro;
    }

    public String getMatIntro() {
        return MatIntro;
    }

    public String getBaraghIntro() {
        return BaraghIntro;
    }

    public String getShineIntro() {
        return ShineIntro;
    }

    public String getBacklitPelatIntro() {
        return BacklitPelatIntro;
    }

    public String getSatinPelatIntro() {
        return SatinPelatIntro;
    }

    public String getSatanPelatIntro() {
        return SatanPelatIntro;
    }

    public String getBoomPelatIntro() {
        return BoomPelatIntro;
    }
}
