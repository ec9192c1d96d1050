/*
 * Static, non-final copies of two of the app's layout ids, read from R.layout when the class is
 * first initialised.
 */
package app.binding.res;

/* Layout resource ids of this app (com.fixeads.olxportugal.R.layout). */
public abstract class ResourceLayouts {
    public static int activity_delivery_purchase_completed = com.fixeads.olxportugal.R.layout.activity_delivery_purchase_completed;
    public static int content_empty_buyer_lanvomex = com.fixeads.olxportugal.R.layout.content_empty_buyer_lanvomex;
}
