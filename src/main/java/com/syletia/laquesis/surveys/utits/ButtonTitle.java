package com.syletia.laquesis.surveys.utits;

import com.syletia.laquesis.surveys.R;

/** The two titles of a survey page's forward button; the button's tag holds the title's string id. */
public enum ButtonTitle {
    NEXT(R.string.laquesis_next_button),
    DONE(R.string.laquesis_done_button);

    private final int title;

    ButtonTitle(int title) {
        this.title = title;
    }

    public int getTitle() {
        return title;
    }

    /** The title whose string id is this tag, or null. */
    public static ButtonTitle fromTag(int tag) {
        for (ButtonTitle buttonTitle : values()) {
            if (buttonTitle.title == tag) {
                return buttonTitle;
            }
        }
        return null;
    }
}
