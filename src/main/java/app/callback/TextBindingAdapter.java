package app.callback;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

/** Data-binding adapters that set a view's text. */
public final class TextBindingAdapter {

    private TextBindingAdapter() {
    }

    public static void setText(TextView view, CharSequence text) {
        view.setText(text);
    }

    public static void bindText(TextView view, CharSequence text) {
        view.setText(text);
    }

    /** A text already in the user's language (a resource string). */
    public static void setLocalizedText(TextView view, CharSequence text) {
        view.setText(text);
    }

    /** A text with HTML marks (bold, links, ...), shown formatted. */
    public static void setFormattedText(TextView view, String text) {
        view.setText(text == null ? null : Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
    }

    /** [visibility] is one of View.VISIBLE, View.INVISIBLE and View.GONE. */
    public static void setVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }
}
