/*
 * isEnabled() always returns true, whatever the state or input.
 */
package com.norravia.chat.attachments;

public abstract class AttachmentsFlags {
    public static boolean isEnabled() {
        return true;
    }
}
