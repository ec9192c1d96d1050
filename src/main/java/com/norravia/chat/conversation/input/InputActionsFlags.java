/*
 * isEnabled() returns true in every case.
 */
package com.norravia.chat.conversation.input;

public abstract class InputActionsFlags {
    public static boolean isEnabled() {
        return true;
    }
}
