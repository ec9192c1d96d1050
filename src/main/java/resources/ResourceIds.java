package resources;

/* View resource ids of this app (com.fixeads.olxportugal.R.id). */
public abstract class ResourceIds {
    public static int appBar = com.fixeads.olxportugal.R.id.appBar;
    public static int bannerImg = com.fixeads.olxportugal.R.id.bannerImg;
    public static int banner_layout = com.fixeads.olxportugal.R.id.banner_layout;
    public static int buttonContainer = com.fixeads.olxportugal.R.id.buttonContainer;
    public static int content = com.fixeads.olxportugal.R.id.content;
    public static int createAccountBtnExp = com.fixeads.olxportugal.R.id.createAccountBtnExp;
    public static int description = com.fixeads.olxportugal.R.id.description;
    public static int dismissBtnTop = com.fixeads.olxportugal.R.id.dismissBtnTop;
    public static int loginBtnExp = com.fixeads.olxportugal.R.id.loginBtnExp;
    public static int moreInfoIcon = com.fixeads.olxportugal.R.id.moreInfoIcon;
    public static int pager = com.fixeads.olxportugal.R.id.pager;
    public static int payInInstallmentsBtn = com.fixeads.olxportugal.R.id.payInInstallmentsBtn;
    public static int shipping_container = com.fixeads.olxportugal.R.id.shipping_container;
    public static int shipping_container_title = com.fixeads.olxportugal.R.id.shipping_container_title;
    public static int subtitle = com.fixeads.olxportugal.R.id.subtitle;
    public static int tab_layout = com.fixeads.olxportugal.R.id.tab_layout;
    public static int title = com.fixeads.olxportugal.R.id.title;
    public static int toolbar = com.fixeads.olxportugal.R.id.toolbar;
    public static int toolbarLayout = com.fixeads.olxportugal.R.id.toolbarLayout;
    public static int welcomeImage = com.fixeads.olxportugal.R.id.welcomeImage;
    public static int welcomeText = com.fixeads.olxportugal.R.id.welcomeText;
}
