package com.syletia.laquesis.surveys.utits;

/** The kinds of row the survey list shows; a row's view type is the kind's value. */
public enum ViewHolderType {
    STATIC_TEXT(0),
    RATING(1),
    RADIO(2),
    CHECKBOX(3),
    MULTILINE_INPUT(4),
    SINGLELINE_INPUT(5);

    private final int value;

    ViewHolderType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The kind with this value, or null. */
    public static ViewHolderType fromInt(int value) {
        for (ViewHolderType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
