package uikit;

/* Layout resource ids of the UI kit, under this app's R (com.fixeads.olxportugal.R). */
public abstract class LayoutIds {
    public static int olx_tooltialog = com.fixeads.olxportugal.R.layout.olx_tooltialog;
}
