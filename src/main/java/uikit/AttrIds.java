package uikit;

/* Attribute resource ids of the UI kit, under this app's R (com.fixeads.olxportugal.R). */
public abstract class AttrIds {
    /** The drawable state of a text field that shows an error (OlxTextInputEditText). */
    public static int state_error = com.fixeads.olxportugal.R.attr.state_error;
}
