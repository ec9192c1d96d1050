/*
 * Modifier node that passes Android key events to two optional Kotlin callbacks, wrapping each
 * event with WrappedKeyEvent.wrap first. The setters swap callbacks on an existing node. When a
 * callback is null, the matching method returns false without calling anything.
 */
package app.keyevent;

import android.view.KeyEvent;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

public final class KeyEventModifier extends Modifier.Node implements KeyEventHandler {
    public Function1 onKeyEvent;
    public Function1 onPreKeyEvent;

    public KeyEventModifier(Function1 onKeyEvent, Function1 onPreKeyEvent) {
        this.onKeyEvent = onKeyEvent;
        this.onPreKeyEvent = onPreKeyEvent;
    }

    public final void setOnKeyEvent(Function1 onKeyEvent) {
        this.onKeyEvent = onKeyEvent;
    }

    public final void setOnPreKeyEvent(Function1 onPreKeyEvent) {
        this.onPreKeyEvent = onPreKeyEvent;
    }

    @Override // app.keyevent.KeyEventHandler
    public boolean onKeyEvent(KeyEvent keyEvent) {
        // The field is read once into a local, so the null check and the call use the same
        // reference even if a setter replaces the callback in between.
        Function1 handler = this.onKeyEvent;
        if (handler != null) {
            // The callback result is cast to Boolean and unboxed. A callback that returns null or
            // a non-Boolean value therefore throws here rather than returning false.
            return ((Boolean) handler.invoke(WrappedKeyEvent.wrap(keyEvent))).booleanValue();
        }
        return false;
    }

    @Override // app.keyevent.KeyEventHandler
    public boolean onPreKeyEvent(KeyEvent keyEvent) {
        Function1 handler = this.onPreKeyEvent;
        if (handler != null) {
            return ((Boolean) handler.invoke(WrappedKeyEvent.wrap(keyEvent))).booleanValue();
        }
        return false;
    }
}
