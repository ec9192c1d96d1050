package lanvomex;

/* Layout resource ids of this app (com.fixeads.olxportugal.R.layout). */
public abstract class LayoutIds {
    public static int fragment_transaction_list = com.fixeads.olxportugal.R.layout.fragment_transaction_list;
    public static int item_lanvomex_weight = com.fixeads.olxportugal.R.layout.item_lanvomex_weight;
}
