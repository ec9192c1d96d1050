/*
 * Reads the system display metrics on each call and passes them to a per-instance
 * ScreenSizeCalculator to get the current ScreenSize.
 */
package com.norravia.nexus.foundations.screensize.fetch

import android.content.res.Resources
import com.norravia.nexus.foundations.screensize.ScreenSizeCalculator
import com.norravia.nexus.tokens.screensize.ScreenSize
import com.norravia.nexus.tokens.screensize.fetch.ScreenSizeFetch

class ScreenSizeAndroidFetch : ScreenSizeFetch {

    private val screenSizeCalculator = ScreenSizeCalculator()

    override fun getDisplayMetrics(): ScreenSize {
        // Resources.getSystem() gives system-wide metrics, not those of any Activity or window.
        val displayMetrics = Resources.getSystem().displayMetrics
        return screenSizeCalculator.getValueBasedOnScreenSize(displayMetrics)
    }
}
