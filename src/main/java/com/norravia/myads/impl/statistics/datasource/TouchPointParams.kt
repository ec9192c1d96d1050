package com.norravia.myads.impl.statistics.datasource

import tracking.TrackingScope

/*
 * Gaps filled from their caller (AdStatisticsRepositoryImpl's error event): whether the event
 * already carries a touch point, and keeping that touch point on it.
 */
internal fun TrackingScope.hasTouchPoint(): Boolean = params["touch_point_button"] != null

internal fun TrackingScope.addTouchPoint() {
    params["touch_point_button"]?.let { setTouchPoint(it.toString()) }
}
