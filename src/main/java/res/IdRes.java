package res;

/* View resource ids of this app (com.fixeads.olxportugal.R.id). */
public abstract class IdRes {
    public static int headerView = com.fixeads.olxportugal.R.id.headerView;
    public static int confirmed_image = com.fixeads.olxportugal.R.id.confirmed_image;
    public static int confirmed = com.fixeads.olxportugal.R.id.confirmed;
    public static int whatsNext = com.fixeads.olxportugal.R.id.whatsNext;
    public static int item_1_badge = com.fixeads.olxportugal.R.id.item_1_badge;
    public static int bottom_progressLabel_waybill = com.fixeads.olxportugal.R.id.bottom_progressLabel_waybill;
    public static int item_2_badge = com.fixeads.olxportugal.R.id.item_2_badge;
    public static int payment_label = com.fixeads.olxportugal.R.id.payment_label;
    public static int return_label = com.fixeads.olxportugal.R.id.return_label;
    public static int adImagePager = com.fixeads.olxportugal.R.id.adImagePager;
    public static int ad_photo_container = com.fixeads.olxportugal.R.id.ad_photo_container;
    public static int body = com.fixeads.olxportugal.R.id.body;
    public static int btnBrowse = com.fixeads.olxportugal.R.id.btnBrowse;
    public static int btnEmailNudge = com.fixeads.olxportugal.R.id.btnEmailNudge;
    public static int btnLogin = com.fixeads.olxportugal.R.id.btnLogin;
    public static int container = com.fixeads.olxportugal.R.id.container;
    public static int description = com.fixeads.olxportugal.R.id.description;
    public static int flow = com.fixeads.olxportugal.R.id.flow;
    public static int galleryIndicator = com.fixeads.olxportugal.R.id.galleryIndicator;
    public static int galleryPager = com.fixeads.olxportugal.R.id.galleryPager;
    public static int icon = com.fixeads.olxportugal.R.id.icon;
    public static int image = com.fixeads.olxportugal.R.id.image;
    public static int loadIndicator = com.fixeads.olxportugal.R.id.loadIndicator;
    public static int loadingWithCircle = com.fixeads.olxportugal.R.id.loadingWithCircle;
    public static int name = com.fixeads.olxportugal.R.id.name;
    public static int no_photo_stub = com.fixeads.olxportugal.R.id.no_photo_stub;
    public static int success_screen_layout = com.fixeads.olxportugal.R.id.success_screen_layout;
    public static int title = com.fixeads.olxportugal.R.id.title;
    public static int webView = com.fixeads.olxportugal.R.id.webView;
    public static int reportAbuseButtonLayout = com.fixeads.olxportugal.R.id.reportAbuseButtonLayout;
    public static int reportAdLayout = com.fixeads.olxportugal.R.id.reportAdLayout;
    public static int reportAdText = com.fixeads.olxportugal.R.id.reportAdText;
    public static int reportFlagImage = com.fixeads.olxportugal.R.id.reportFlagImage;
    public static int surname = com.fixeads.olxportugal.R.id.surname;
    public static int firstName = com.fixeads.olxportugal.R.id.firstName;
    public static int patronymic = com.fixeads.olxportugal.R.id.patronymic;
    public static int changePhoneBtn = com.fixeads.olxportugal.R.id.changePhoneBtn;
}
