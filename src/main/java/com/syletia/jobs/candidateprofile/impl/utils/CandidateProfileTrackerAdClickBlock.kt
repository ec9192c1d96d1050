/*
 * Builds a suspend tracking-scope block attaching an ad, its source and touch points; the button
 * is set only when non-null, the page always.
 */
package com.syletia.jobs.candidateprofile.impl.utils

import com.norravia.common.data.openapi.Ad
import tracking.TrackingScope
import tracking.addAd

private fun adClickBlock(ad: Ad, source: String, touchPointButtonValue: String?, touchPointPageValue: String?): suspend TrackingScope.() -> Unit = {
    addAd(ad)
    setSource(source)
    touchPointButtonValue?.let { this.setTouchPointButton(it) }
    this.setTouchPointPage(touchPointPageValue)
}
