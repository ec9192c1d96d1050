package app.drawable;

import com.fixeads.olxportugal.R;

/* Layout resource ids of the app's dialogs. */
public abstract class LayoutResources {
    public static int olx_alertdialog_layout = R.layout.olx_alertdialog_layout;
}
