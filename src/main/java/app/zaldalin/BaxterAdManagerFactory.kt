/*
 * Builds a BaxterAdManager for a given page and lifecycle.
 */
package app.zaldalin

import android.content.Context

import androidx.lifecycle.Lifecycle

import com.solrarel.advertising.baxterandroid.domain.manager.BaxterAdManager
import com.norravia.listing.TargetingProvider

class BaxterAdManagerFactory(
    private val context: Context,
    private val adTargeting: TargetingProvider,
) {

    fun create(
        page: String,
        lifecycle: Lifecycle,
        loadAtViewDraw: Boolean,
    ): BaxterAdManager = BaxterAdManager.Builder(
        context,
        lifecycle,
        page,
        adTargeting.getTargetingParams(null),
        loadAtViewDraw,
    ).build()
}
