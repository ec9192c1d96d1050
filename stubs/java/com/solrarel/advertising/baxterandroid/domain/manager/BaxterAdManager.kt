// Stand-in for the ad-slot SDK's (Baxter) ad manager, for app.zaldalin.BaxterAdManagerFactory: no ad server
// is reachable here, so the built manager loads nothing. Only the members called (Builder(...).build()).
// The SDK's own BaxterAdManager.kt in src/main/java stays out (its implementation needs the SDK's downloader).
package com.solrarel.advertising.baxterandroid.domain.manager

import android.content.Context
import androidx.lifecycle.Lifecycle

interface BaxterAdManager {
    data class Builder(
        val context: Context,
        val lifecycle: Lifecycle,
        val page: String,
        val targetingMap: Map<String, Any?>,
        val autoRefresh: Boolean
    ) {
        fun build(): BaxterAdManager = object : BaxterAdManager {}
    }
}
