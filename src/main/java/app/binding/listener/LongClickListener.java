package app.binding.listener;

import android.view.View;

/**
 * A binding's long-click listener: tells the binding which of its views (by source id) was long
 * pressed; what the binding answers says whether the press was consumed.
 */
public final class LongClickListener implements View.OnLongClickListener {
    private final LongClickCallback callback;
    private final int sourceId;

    public LongClickListener(LongClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public boolean onLongClick(View view) {
        return callback.onLongClick(sourceId, view);
    }

    /** The binding that handles the long presses. */
    public interface LongClickCallback {
        boolean onLongClick(int sourceId, View view);
    }
}
