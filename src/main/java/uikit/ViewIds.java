package uikit;

/* View ids of the UI kit's layouts, under this app's R (com.fixeads.olxportugal.R). */
public abstract class ViewIds {
    public static int button1 = com.fixeads.olxportugal.R.id.button1;
    public static int button2 = com.fixeads.olxportugal.R.id.button2;
    public static int button_bar = com.fixeads.olxportugal.R.id.button_bar;
    public static int closeButton = com.fixeads.olxportugal.R.id.closeButton;
    public static int message = com.fixeads.olxportugal.R.id.message;
    public static int tooltialog_container = com.fixeads.olxportugal.R.id.tooltialog_container;
}
