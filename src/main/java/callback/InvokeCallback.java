package callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A bound layout's no-argument callback (the data-binding compiler's generated callback, written from
 * JobApplicationBinding): invoking it hands the call to its binding with the source id.
 */
public final class InvokeCallback implements Function0<Unit> {
    public interface Listener {
        Unit _internalCallbackInvoke(int sourceId);
    }

    private final Listener listener;
    private final int sourceId;

    public InvokeCallback(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public Unit invoke() {
        return listener._internalCallbackInvoke(sourceId);
    }
}
