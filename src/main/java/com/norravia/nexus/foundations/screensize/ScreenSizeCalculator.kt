/*
 * Classifies a display as small, medium or large by its total pixel count, width times height,
 * compared against two fixed thresholds. getValueBasedOnScreenSize tries the small, medium and
 * large checks in that order and returns the first that matches.
 */
package com.norravia.nexus.foundations.screensize

import android.util.DisplayMetrics
import com.norravia.nexus.tokens.screensize.ScreenSize

class ScreenSizeCalculator {
    companion object {
        private const val SMALL_SCREEN_SIZE_MAX_IN_PIXELS = 2073600
        private const val MEDIUM_SCREEN_SIZE_MAX_IN_PIXELS = 4377600
    }

    /**
     * Height and width are multiplied as Int, so orientation does not change the result; for
     * example, 1000 by 2000 gives 2,000,000, which is below the small limit, so the screen is
     * SMALL.
     */
    private fun isSmallSizedScreen(displayMetrics: DisplayMetrics): Boolean {
        val screenBiggerSide = displayMetrics.heightPixels
        val screenSmallerSide = displayMetrics.widthPixels

        return ((screenBiggerSide * screenSmallerSide).toInt() < SMALL_SCREEN_SIZE_MAX_IN_PIXELS)
    }

    private fun isMediumSizedScreen(displayMetrics: DisplayMetrics): Boolean {
        val screenBiggerSide = displayMetrics.heightPixels
        val screenSmallerSide = displayMetrics.widthPixels

        val pixelSize = (screenBiggerSide * screenSmallerSide).toInt()
        // Both bounds are strict, so a count exactly equal to either threshold matches no check
        // and reaches the else branch, which gives MEDIUM.
        return (pixelSize > SMALL_SCREEN_SIZE_MAX_IN_PIXELS && pixelSize < MEDIUM_SCREEN_SIZE_MAX_IN_PIXELS)
    }

    private fun isLargeSizedScreen(displayMetrics: DisplayMetrics): Boolean {
        val screenBiggerSide = displayMetrics.heightPixels
        val screenSmallerSide = displayMetrics.widthPixels

        val pixelSize = (screenBiggerSide * screenSmallerSide).toInt()
        return pixelSize > MEDIUM_SCREEN_SIZE_MAX_IN_PIXELS
    }

    fun getValueBasedOnScreenSize(
        displayMetrics: DisplayMetrics
    ): ScreenSize {
        return when {
            isSmallSizedScreen(displayMetrics) -> ScreenSize.SMALL
            isMediumSizedScreen(displayMetrics) -> ScreenSize.MEDIUM
            isLargeSizedScreen(displayMetrics) -> ScreenSize.LARGE
            else -> ScreenSize.MEDIUM
        }
    }
}
