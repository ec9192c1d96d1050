/*
 * Holds a replaceable ScreenSizeFetch, which defaults to ScreenSizeFetchDefault. Every screen-size
 * lookup goes to whichever fetcher is assigned at that moment.
 */
package com.norravia.nexus.tokens.screensize

import com.norravia.nexus.tokens.screensize.fetch.ScreenSizeFetch
import com.norravia.nexus.tokens.screensize.fetch.ScreenSizeFetchDefault

object ScreenSizeContainer {

    var screenSizeFetcher: ScreenSizeFetch = ScreenSizeFetchDefault()

    fun getDisplayMetrics(): ScreenSize = screenSizeFetcher.getDisplayMetrics()
}
