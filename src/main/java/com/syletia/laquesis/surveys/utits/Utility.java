package com.syletia.laquesis.surveys.utits;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

/** Helpers of the survey screens. */
public final class Utility {

    private Utility() {
    }

    /**
     * Slides a row in from the side the survey moves from (the right when going forward, the left
     * when going back) while fading it in.
     */
    public static void runEnterAnimation(View view, boolean goingNext) {
        float width = view.getResources().getDisplayMetrics().widthPixels;
        view.setTranslationX(goingNext ? width : -width);
        view.setAlpha(0f);
        view.animate()
                .translationX(0f)
                .alpha(1f)
                .setInterpolator(new DecelerateInterpolator(3f))
                .setDuration(500L)
                .start();
    }
}
