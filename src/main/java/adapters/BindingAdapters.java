package adapters;

import android.widget.TextView;

/** The candidate profile's data-binding adapters (written from the bindings that call them). */
public final class BindingAdapters {

    private BindingAdapters() {
    }

    public static void setText(TextView view, CharSequence text) {
        view.setText(text);
    }
}
