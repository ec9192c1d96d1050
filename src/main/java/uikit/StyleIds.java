package uikit;

/* Style resource ids of the UI kit, under this app's R (com.fixeads.olxportugal.R). */
public abstract class StyleIds {
    public static int TextAppearance_Olx_ParagraphP7 = com.fixeads.olxportugal.R.style.TextAppearance_Olx_ParagraphP7;
}
