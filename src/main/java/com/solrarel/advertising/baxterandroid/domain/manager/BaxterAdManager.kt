/*
 * Declares the ad-loading contract for filling a BaxterAdView for a page with one or more
 * containers and targeting values, reporting through success and failure callbacks. A nested
 * Builder picks which implementation to return. The three loadAd overloads default to doing
 * nothing, so an implementation overrides only the ones it supports. The Builder returns
 * BaxterAdManagerImpl, wired to the shared repository, only when Baxter reports it is initialized.
 * Otherwise it logs a warning and returns NoOpBaxterAdManager.
 */
package com.solrarel.advertising.baxterandroid.domain.manager

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.solrarel.advertising.baxterandroid.Baxter
import com.solrarel.advertising.baxterandroid.common.BaxterLogger
import com.solrarel.advertising.baxterandroid.data.config.AdLabel
import com.solrarel.advertising.baxterandroid.di.InfrastructureProvider
import com.solrarel.advertising.baxterandroid.ui.BaxterAdView
import app.ui.dispatch.ActionDispatcher as ImpressionTracker

interface BaxterAdManager {
    fun loadAd(
        baxterAdView: BaxterAdView,
        page: Int,
        container: String,
        targetingMap: Map<String, String>,
        success: () -> Unit,
        failure: (() -> Unit)? = null,
        label: AdLabel? = null
    ) {
        // no-op
    }

    fun loadAd(
        baxterAdView: BaxterAdView,
        page: Int,
        container: String,
        targetingMap: Map<String, String>,
        success: () -> Unit,
        failure: () -> Unit,
        imageCallback: (() -> Unit)? = null,
        label: AdLabel? = null
    ) {
        // no-op
    }

    /**
     * The default returns false and calls neither success nor failure, so a caller waiting on
     * either callback hears nothing unless an implementation overrides this.
     */
    fun loadAd(
        baxterAdView: BaxterAdView,
        page: Int,
        containers: List<String>,
        params: Map<String, String>,
        success: () -> Unit = {},
        failure: () -> Unit = {},
        containerSuccess: (() -> Unit)? = null,
        label: AdLabel? = null,
    ): Boolean {
        // no-op
        return false
    }

    fun setAdapterProvider(provider: (() -> RecyclerView.Adapter<*>?)?)

    fun flush() {}

    fun getTracker(): ImpressionTracker

    data class Builder(
        val context: Context,
        val lifecycle: Lifecycle,
        val page: String,
        val targetingMap: Map<String, *>,
        val autoRefresh: Boolean
    ) {
        /**
         * This sits outside the data-class constructor, so it is set after construction but before
         * build, and equals, hashCode and copy ignore it.
         */
        var refreshInterval: Int = 30

        fun build(): BaxterAdManager {
            return if (Baxter.isInitialized()) {
                BaxterAdManagerImpl(
                    context,
                    lifecycle,
                    targetingMap,
                    page,
                    refreshInterval,
                    autoRefresh,
                    InfrastructureProvider.baxterRepository,
                )
            } else {
                BaxterLogger.logWarn("Baxter not initialized!")
                NoOpBaxterAdManager
            }
        }
    }
}
