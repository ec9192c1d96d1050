package com.syletia.laquesis.devpanel.data;

/** Whether the flag dialog adds a new flag or edits an existing one; value is what its arguments carry. */
public enum EditMode {
    ADD("add"),
    EDIT("edit");

    public final String value;

    EditMode(String value) {
        this.value = value;
    }

    /** The mode with this value, or null for an unknown one. */
    public static EditMode getValue(String value) {
        for (EditMode mode : values()) {
            if (mode.value.equals(value)) {
                return mode;
            }
        }
        return null;
    }
}
