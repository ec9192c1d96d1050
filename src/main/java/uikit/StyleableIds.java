package uikit;

/* Styleable resource ids of the UI kit, under this app's R (com.fixeads.olxportugal.R). */
public abstract class StyleableIds {
    public static int[] HtmlTextView = com.fixeads.olxportugal.R.styleable.HtmlTextView;
    public static int HtmlTextView_android_text = com.fixeads.olxportugal.R.styleable.HtmlTextView_android_text;
}
