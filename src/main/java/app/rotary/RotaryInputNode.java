/*
 * A Compose Modifier.Node that answers rotary scroll callbacks by delegating to two replaceable
 * Kotlin functions, one for the pre-pass and one for the main pass. The setters let an existing
 * node take new handlers without being recreated.
 */
package app.rotary;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

public final class RotaryInputNode extends Modifier.Node implements RotaryScrollHandler {
        public Function1 onRotaryScrollEvent;
        public Function1 onPreRotaryScrollEvent;

        public RotaryInputNode(Function1 onRotaryScrollEvent, Function1 onPreRotaryScrollEvent) {
            this.onRotaryScrollEvent = onRotaryScrollEvent;
            this.onPreRotaryScrollEvent = onPreRotaryScrollEvent;
        }

        public final void setOnRotaryScrollEvent(Function1 onRotaryScrollEvent) {
            this.onRotaryScrollEvent = onRotaryScrollEvent;
        }

        public final void setOnPreRotaryScrollEvent(Function1 onPreRotaryScrollEvent) {
            this.onPreRotaryScrollEvent = onPreRotaryScrollEvent;
        }

        @Override
        public boolean onPreRotaryScrollEvent(RotaryScrollEvent event) {
            Function1 handler = this.onPreRotaryScrollEvent;
            if (handler != null) {
                // The handler's result is cast to Boolean and unboxed, so a null result throws
                // NullPointerException and a non-Boolean one ClassCastException.
                return (Boolean)handler.invoke(event);
            } else {
                // With no handler set, the event is reported as not consumed.
                return false;
            }
        }

        @Override
        public boolean onRotaryScrollEvent(RotaryScrollEvent event) {
            Function1 handler = this.onRotaryScrollEvent;
            if (handler != null) {
                // Same cast and unboxing as the pre-pass, with the same behaviour on a null or
                // non-Boolean result.
                return (Boolean)handler.invoke(event);
            } else {
                return false;
            }
        }
    }
