package app.rotary;

import androidx.compose.ui.node.DelegatableNode;

/**
 * Modifier.Node interface that enables consuming rotary input events.
 * The RotaryScrollHandler is passed a {@link RotaryScrollEvent} when a rotary input event is fired,
 * and returns whether or not the event was consumed by this handler.
 */
public interface RotaryScrollHandler extends DelegatableNode {
   /**
    * Pre-stage hook; returning true means this handler consumed the event.
    */
   boolean onPreRotaryScrollEvent(RotaryScrollEvent event);

   /**
    * Main hook; it follows the same return rule as the pre-stage hook.
    */
   boolean onRotaryScrollEvent(RotaryScrollEvent event);
}
