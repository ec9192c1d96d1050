/*
 * Static helpers that read modifier-key state, the unicode character, an event type and a packed
 * key value from an Android KeyEvent, without keeping any state.
 */
package app.keyevent;

import android.view.KeyEvent;

public abstract class KeyEventKt {
    public static final boolean getIsAltPressed(KeyEvent keyEvent) {
        return keyEvent.isAltPressed();
    }

    public static final boolean getIsCtrlPressed(KeyEvent keyEvent) {
        return keyEvent.isCtrlPressed();
    }

    public static final boolean getIsShiftPressed(KeyEvent keyEvent) {
        return keyEvent.isShiftPressed();
    }

    public static final int getType(KeyEvent keyEvent) {
        int action = keyEvent.getAction();
        // Maps the action value: 0 (ACTION_DOWN) gives KeyDown, 1 (ACTION_UP) gives KeyUp, and any
        // other action, such as ACTION_MULTIPLE, gives Unknown.
        return action != 0 ? action != 1 ? KeyEventType.Companion.getUnknown() : KeyEventType.Companion.getKeyUp() : KeyEventType.Companion.getKeyDown();
    }

    public static final int getUnicodeChar(KeyEvent keyEvent) {
        return keyEvent.getUnicodeChar();
    }

    public static final long toKey(KeyEvent keyEvent) {
        // Packs the platform key code through KeyKt.nativeKeyCode, which shifts it into the upper
        // 32 bits. For example, key code 5 becomes 5L << 32, and KeyKt.getNativeKeyCode shifts it
        // back to 5.
        return KeyKt.nativeKeyCode(keyEvent.getKeyCode());
    }
}
