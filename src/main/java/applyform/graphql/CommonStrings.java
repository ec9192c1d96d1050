package applyform.graphql;

/* Strings shared by many screens, as the apply form's profile card names them (the app's R under another name). */
public final class CommonStrings {
    public static int string_in_brackets_format = com.fixeads.olxportugal.R.string.string_in_brackets_format;
}
