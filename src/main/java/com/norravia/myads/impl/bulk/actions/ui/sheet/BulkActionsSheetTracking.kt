package com.norravia.myads.impl.bulk.actions.ui.sheet

import tracking.TrackingScope

/** The My Ads list that the bulk-actions sheet was opened on. */
internal fun TrackingScope.putTouchPointPage(touchPointPage: String) = setTouchPointPage(touchPointPage)
