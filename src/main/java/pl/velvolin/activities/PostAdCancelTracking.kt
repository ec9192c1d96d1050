package pl.velvolin.activities

import app.analytics.putCategoryId
import tracking.TrackingScope

/*
 * The posting form's cancel event's helpers (PostAdActivity.handleBackAction), written from that one
 * caller: the chosen category, and three markers whose parameters the code never gives, so they add none.
 */

internal fun TrackingScope.setCategory(categoryId: String?) = putCategoryId(this, categoryId)

internal fun TrackingScope.trackCancelled() = Unit

internal fun TrackingScope.trackFormSnapshot() = Unit

internal fun TrackingScope.trackBackNavigation() = Unit
