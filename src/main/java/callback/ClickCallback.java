package callback;

import android.view.View;

/** A bound layout's click listener (the data-binding compiler's generated callback): hands the click to its binding with the source id. */
public final class ClickCallback implements View.OnClickListener {
    public interface Listener {
        void onClick(int sourceId, View view);
    }

    private final Listener listener;
    private final int sourceId;

    public ClickCallback(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(sourceId, view);
    }
}
