package com.solrarel.advertising.baxterandroid.domain.manager

import app.ui.dispatch.ActionDispatcher as ImpressionTracker
import app.ui.dispatch.UniqueActionDispatcher

/**
 * The manager Builder.build() returns before Baxter is initialised: every loadAd keeps the
 * interface's do-nothing default.
 */
object NoOpBaxterAdManager : BaxterAdManager {
    private val tracker = UniqueActionDispatcher()

    override fun setAdapterProvider(provider: (() -> androidx.recyclerview.widget.RecyclerView.Adapter<*>?)?) {}

    override fun getTracker(): ImpressionTracker = tracker
}
