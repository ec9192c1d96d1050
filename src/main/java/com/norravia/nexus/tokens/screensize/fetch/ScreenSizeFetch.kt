package com.norravia.nexus.tokens.screensize.fetch

import com.norravia.nexus.tokens.screensize.ScreenSize

/** Tells the current screen's size class. */
interface ScreenSizeFetch {
    fun getDisplayMetrics(): ScreenSize
}

/** Used until the theme installs the platform fetcher: the medium size. */
class ScreenSizeFetchDefault : ScreenSizeFetch {
    override fun getDisplayMetrics(): ScreenSize = ScreenSize.MEDIUM
}
