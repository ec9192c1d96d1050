package commonstrings;

/* Strings shared by many screens, as the booking calendar's back icon names them (the app's R under another name). */
public final class CommonStringResources {
    public static int content_description_back_icon = com.fixeads.olxportugal.R.string.content_description_back_icon;
}
