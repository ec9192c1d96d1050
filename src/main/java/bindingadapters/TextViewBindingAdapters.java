package bindingadapters;

import android.text.TextUtils;
import android.widget.TextView;

/** Binding adapters for text views. */
public final class TextViewBindingAdapters {
    private TextViewBindingAdapters() {
    }

    /** Gives a text view without text the given visibility (GONE, INVISIBLE). */
    public static void setTextVisibility(TextView view, int visibilityWhenEmpty) {
        if (TextUtils.isEmpty(view.getText())) {
            view.setVisibility(visibilityWhenEmpty);
        }
    }
}
