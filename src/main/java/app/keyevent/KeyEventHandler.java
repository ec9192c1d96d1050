/*
 * Delegatable modifier-node contract that receives Android key events through a pre-event callback
 * and a main callback, each returning a boolean.
 */
package app.keyevent;

import android.view.KeyEvent;

public interface KeyEventHandler extends androidx.compose.ui.node.DelegatableNode {
    boolean onKeyEvent(KeyEvent keyEvent);

    boolean onPreKeyEvent(KeyEvent keyEvent);
}
