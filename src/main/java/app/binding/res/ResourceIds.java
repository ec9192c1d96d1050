/*
 * Copies of the app's view ids, reachable from this package as static fields. Each is read from
 * R.id when the class is first initialised. They are public, static and not final, so they are not
 * compile-time constants and can be reassigned at run time.
 */
package app.binding.res;

/* View resource ids of this app (com.fixeads.olxportugal.R.id). */
public abstract class ResourceIds {
    /**
     * Not final, so these ids cannot serve as switch case labels, unlike constant R ids.
     */
    public static int handle = com.fixeads.olxportugal.R.id.handle;
    public static int custom_answer_label = com.fixeads.olxportugal.R.id.custom_answer_label;
    /**
     * The accept-delivery ids come as one named set: the section, its icon and its text. The
     * money-transfer and return ids further down follow the same pattern.
     */
    public static int acceptDeliveryIcon = com.fixeads.olxportugal.R.id.acceptDeliveryIcon;
    public static int acceptDeliverySection = com.fixeads.olxportugal.R.id.acceptDeliverySection;
    public static int acceptDeliveryText = com.fixeads.olxportugal.R.id.acceptDeliveryText;
    public static int appIcon = com.fixeads.olxportugal.R.id.appIcon;
    public static int appText = com.fixeads.olxportugal.R.id.appText;
    public static int chatBar = com.fixeads.olxportugal.R.id.chatBar;
    public static int checkPurchase = com.fixeads.olxportugal.R.id.checkPurchase;
    public static int closeBtn = com.fixeads.olxportugal.R.id.closeBtn;
    public static int confirmedTitle = com.fixeads.olxportugal.R.id.confirmedTitle;
    public static int confirmed_image = com.fixeads.olxportugal.R.id.confirmed_image;
    public static int headerView = com.fixeads.olxportugal.R.id.headerView;
    public static int moneyIcon = com.fixeads.olxportugal.R.id.moneyIcon;
    public static int moneyText = com.fixeads.olxportugal.R.id.moneyText;
    public static int moneyTransferSection = com.fixeads.olxportugal.R.id.moneyTransferSection;
    public static int npAppSection = com.fixeads.olxportugal.R.id.npAppSection;
    public static int npReturnSection = com.fixeads.olxportugal.R.id.npReturnSection;
    public static int returnIcon = com.fixeads.olxportugal.R.id.returnIcon;
    public static int returnText = com.fixeads.olxportugal.R.id.returnText;
    /**
     * The last five ids share no name pattern with the sets above.
     */
    public static int loadingWithCircle = com.fixeads.olxportugal.R.id.loadingWithCircle;
    public static int all = com.fixeads.olxportugal.R.id.all;
    public static int waiting = com.fixeads.olxportugal.R.id.waiting;
    public static int accepted = com.fixeads.olxportugal.R.id.accepted;
    public static int rejected = com.fixeads.olxportugal.R.id.rejected;
}
