package res;

/* View resource ids of this app (com.fixeads.olxportugal.R.id), under the name the push library and the delivery views use. */
public abstract class ResourceIds {
    public static int cell1 = com.fixeads.olxportugal.R.id.cell1;
    public static int cell12 = com.fixeads.olxportugal.R.id.cell12;
    public static int cell2 = com.fixeads.olxportugal.R.id.cell2;
    public static int cell23 = com.fixeads.olxportugal.R.id.cell23;
    public static int cell3 = com.fixeads.olxportugal.R.id.cell3;
    public static int cell31 = com.fixeads.olxportugal.R.id.cell31;
    public static int cell_image1 = com.fixeads.olxportugal.R.id.cell_image1;
    public static int cell_image2 = com.fixeads.olxportugal.R.id.cell_image2;
    public static int cell_image3 = com.fixeads.olxportugal.R.id.cell_image3;
    public static int cell_images = com.fixeads.olxportugal.R.id.cell_images;
    public static int cell_title1 = com.fixeads.olxportugal.R.id.cell_title1;
    public static int cell_title2 = com.fixeads.olxportugal.R.id.cell_title2;
    public static int cell_title3 = com.fixeads.olxportugal.R.id.cell_title3;
    public static int cell_title_bg1 = com.fixeads.olxportugal.R.id.cell_title_bg1;
    public static int cell_title_bg2 = com.fixeads.olxportugal.R.id.cell_title_bg2;
    public static int cell_title_bg3 = com.fixeads.olxportugal.R.id.cell_title_bg3;
    public static int cells = com.fixeads.olxportugal.R.id.cells;
    public static int context_icon = com.fixeads.olxportugal.R.id.context_icon;
    public static int delivery_estimate = com.fixeads.olxportugal.R.id.delivery_estimate;
    public static int delivery_price = com.fixeads.olxportugal.R.id.delivery_price;
    public static int delivery_provider = com.fixeads.olxportugal.R.id.delivery_provider;
    public static int icon = com.fixeads.olxportugal.R.id.icon;
    public static int message = com.fixeads.olxportugal.R.id.message;
    public static int small_icon_background = com.fixeads.olxportugal.R.id.small_icon_background;
    public static int subject = com.fixeads.olxportugal.R.id.subject;
    public static int timestamp = com.fixeads.olxportugal.R.id.timestamp;
    public static int buyerCardContainer = com.fixeads.olxportugal.R.id.buyerCardContainer;
    public static int buyerCards = com.fixeads.olxportugal.R.id.buyerCards;
    public static int contentContainer = com.fixeads.olxportugal.R.id.contentContainer;
    public static int emptyContainer = com.fixeads.olxportugal.R.id.emptyContainer;
    public static int errorPlaceholder = com.fixeads.olxportugal.R.id.errorPlaceholder;
    public static int loadingWithCircle = com.fixeads.olxportugal.R.id.loadingWithCircle;
    public static int reloadBtn = com.fixeads.olxportugal.R.id.reloadBtn;
    public static int sellerCardContainer = com.fixeads.olxportugal.R.id.sellerCardContainer;
    public static int sellerCards = com.fixeads.olxportugal.R.id.sellerCards;
    public static int showMoreBuyerBtn = com.fixeads.olxportugal.R.id.showMoreBuyerBtn;
    public static int showMoreSellerBtn = com.fixeads.olxportugal.R.id.showMoreSellerBtn;
    public static int addCardFrame = com.fixeads.olxportugal.R.id.addCardFrame;
}
