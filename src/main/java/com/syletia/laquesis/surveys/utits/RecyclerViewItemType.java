package com.syletia.laquesis.surveys.utits;

/**
 * A question's type as the survey definition names it, and the row that shows it.
 */
public enum RecyclerViewItemType {
    STATICTEXT("static_text", ViewHolderType.STATIC_TEXT),
    RATING("rating", ViewHolderType.RATING),
    RADIO("radio", ViewHolderType.RADIO),
    CHECKBOX("checkbox", ViewHolderType.CHECKBOX),
    MULTILINE_INPUT("multiline_input", ViewHolderType.MULTILINE_INPUT),
    SINGLELINE_INPUT("singleline_input", ViewHolderType.SINGLELINE_INPUT);

    private final String type;
    private final ViewHolderType viewHolderType;

    RecyclerViewItemType(String type, ViewHolderType viewHolderType) {
        this.type = type;
        this.viewHolderType = viewHolderType;
    }

    public String getType() {
        return type;
    }

    /** The item type named by this question type (case ignored), or null for an unknown one. */
    public static RecyclerViewItemType fromString(String type) {
        for (RecyclerViewItemType itemType : values()) {
            if (itemType.type.equalsIgnoreCase(type)) {
                return itemType;
            }
        }
        return null;
    }

    /** The view type of the row for this question type; an unknown type shows as static text. */
    public static int getType(String type) {
        RecyclerViewItemType itemType = fromString(type);
        return (itemType == null ? ViewHolderType.STATIC_TEXT : itemType.viewHolderType).getValue();
    }
}
