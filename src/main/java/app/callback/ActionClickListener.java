package app.callback;

import android.view.View;

/**
 * A binding's click listener: tells the binding which of its views (by source id) was clicked, so
 * one callback method serves all of them.
 */
public final class ActionClickListener implements View.OnClickListener {
    private final ClickCallback callback;
    private final int sourceId;

    public ActionClickListener(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback._internalCallbackOnClick(sourceId, view);
    }

    /** The binding that handles the clicks. */
    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId, View view);
    }
}
