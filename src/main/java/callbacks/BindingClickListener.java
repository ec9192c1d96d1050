package callbacks;

import android.view.View;

/**
 * A layout's click listener under data binding: a click on a bound view goes to its binding's
 * handler with the id the binding gave the listener.
 */
public final class BindingClickListener implements View.OnClickListener {

    public interface ClickHandler {
        void onClick(int sourceId, View view);
    }

    private final ClickHandler handler;
    private final int sourceId;

    public BindingClickListener(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(sourceId, view);
    }
}
