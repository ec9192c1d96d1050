package pl.velvolin.fragments.postad

import analytics.addDeviceParams
import analytics.addPostingPage
import android.util.Log
import app.analytics.send
import tracking.TrackingScope
import tracking.putParams

/* What the posting form's tracking payloads (CommonChooserAction1/2, CommonChooserLocationAction, OnPostAdErrorAction, SetupCommonChoosersBlock) call on the scope, nowhere in the tree: written from their calls. */

internal fun TrackingScope.putCategoryId(categoryId: String?) = app.analytics.putCategoryId(this, categoryId)

/** Sends the event as the scope stands now (app.analytics.send: its name and the parameters put so far). */
internal fun TrackingScope.dispatch() = send(this)

/** The posting event's parameters so far go to the log. */
internal fun TrackingScope.logPosting() {
    Log.i("Posting", params.toString())
}

/** Takes in another scope's parameters (SetupCommonChoosersBlock). */
internal fun TrackingScope.include(other: TrackingScope) = putParams(other.params)

/** The preview page view's own parameters: the device's and the posting page's (PreviewPageViewTracker). */
internal fun TrackingScope.putPreviewBaseParams() {
    addDeviceParams()
    addPostingPage()
}

/** The page shows the ad as a preview. */
internal fun TrackingScope.putPreviewExtraParams() {
    params["is_preview"] = true
}
