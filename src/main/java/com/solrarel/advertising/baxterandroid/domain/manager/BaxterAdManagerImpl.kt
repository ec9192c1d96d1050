/*
 * Loads ads for one page into BaxterAdView holders through a lazily built downloader, in a
 * coroutine scope whose job this manager owns. Each load clears the view and stamps it with a
 * page-container-position tag and the configured provider. A downloaded ad is rendered only if
 * both tags still match, so a recycled view ignores stale results. Rendered positions are recorded
 * for refresh on resume, and impressions are dispatched only while the lifecycle is resumed. The
 * constructor registers BaxterAdLifecycleObserver, which drives clearing on pause and teardown on
 * destroy.
 */
package com.solrarel.advertising.baxterandroid.domain.manager

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.advertising.AdvertisingConfigProvider
import app.ui.dispatch.UniqueActionDispatcher
import com.solrarel.advertising.baxterandroid.Baxter
import com.solrarel.advertising.baxterandroid.R
import com.solrarel.advertising.baxterandroid.common.BaxterLogger
import com.solrarel.advertising.baxterandroid.common.isContainerConfigured
import com.solrarel.advertising.baxterandroid.common.parseStringValue
import com.solrarel.advertising.baxterandroid.data.config.AdLabel
import com.solrarel.advertising.baxterandroid.data.config.resolveSlotJson
import com.solrarel.advertising.baxterandroid.di.InfrastructureProvider
import com.solrarel.advertising.baxterandroid.domain.downloader.BaxterAdDownloader
import com.solrarel.advertising.baxterandroid.ui.BaxterAdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class BaxterAdManagerImpl(
    private val context: Context,
    private val lifecycle: Lifecycle,
    private var targetingMap: Map<String, *>,
    private val page: String,
    private val cacheLimit: Int,
    manageAds: Boolean,
    private val baxterAdvertisingRepository: AdvertisingConfigProvider
) : BaxterAdManager {


    // Used for partial refresh on resume when [manageAds] is true.
    internal var adapterProvider: (() -> RecyclerView.Adapter<*>?)? = null

    /**
     * Nothing builds the downloader until [downloader] is first read; dispose and flush read it,
     * so they build it even if no ad was ever loaded.
     */
    private val lazyDownloader: Lazy<BaxterAdDownloader> = lazy {
        BaxterAdDownloader(
            InfrastructureProvider.providersList,
            InfrastructureProvider.dispatcher,
            baxterAdvertisingRepository,
            lifecycle,
            page,
            cacheLimit
        )
    }

    internal val downloader: BaxterAdDownloader by lazyDownloader
    val impressionTracker = UniqueActionDispatcher()
    override fun getTracker() = impressionTracker

    // Positions that have had an ad rendered; these are refreshed on resume.
    internal val loadedPositions = HashSet<Int>()


    /**
     * Adding this SupervisorJob replaces the lifecycle scope's job in the context, so launched
     * loads are children of this job only and one failing load does not cancel its siblings.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(lifecycle.coroutineScope.coroutineContext + job)


    init {
        // The observer holds this manager, so destroy, pause and resume events reach it without
        // further wiring.
        lifecycle.addObserver(BaxterAdLifecycleObserver(this, manageAds))
    }


    override fun loadAd(
        baxterAdView: BaxterAdView,
        position: Int,
        container: String,
        targetingMap: Map<String, String>,
        success: () -> Unit,
        failure: () -> Unit,
        onClickListener: (() -> Unit)?,
        adLabel: AdLabel?
    ) = loadAdFromDownloader(
        baxterAdView, position, container, targetingMap,
        success, failure, onClickListener, adLabel
    )

    override fun setAdapterProvider(provider: (() -> RecyclerView.Adapter<*>?)?) {
        adapterProvider = provider
    }

    /**
     * Same as loadAd with no click listener; a null failure callback is a no-op.
     */
    override fun loadAd(
        baxterAdView: BaxterAdView,
        position: Int,
        container: String,
        targetingMap: Map<String, String>,
        success: () -> Unit,
        failure: (() -> Unit)?,
        adLabel: AdLabel?
    ) = loadAdFromDownloader(
        baxterAdView, position, container, targetingMap,
        success, failure ?: {}, null, adLabel
    )

    /**
     * Uses the first configured container: with ["a", "b"] and only "b" configured, the ad loads
     * into "b" and true is returned. An empty list or no configured container returns false and
     * never calls failure.
     */
    override fun loadAd(
        baxterAdView: BaxterAdView,
        position: Int,
        containers: List<String>,
        params: Map<String, String>,
        success: () -> Unit,
        failure: () -> Unit,
        onClickListener: (() -> Unit)?,
        adLabel: AdLabel?
    ): Boolean {
        val container = containers.firstOrNull { container ->
            Baxter.isContainerConfigured(page, container, params)
        }

        return if (container != null) {
            loadAd(
                baxterAdView, position, container, params,
                success, failure, onClickListener, adLabel
            )
            true
        } else {
            false
        }
    }

    override fun flush() {
        // cancelChildren stops running loads but keeps the job active, so the manager can load
        // again after a flush, unlike dispose.
        job.cancelChildren()
        downloader.clearCache()
        impressionTracker.clear()
        loadedPositions.clear()
        BaxterLogger.logError("Ads flushed Successfully")
    }

    fun dispose() {
        BaxterLogger.logError("disposing ")
        // Once cancelled, later loadAd calls launch into a cancelled scope and their bodies do not
        // run.
        if (job.isActive) job.cancel()
        downloader.reset()
        BaxterLogger.logError("disposed Successfully")
    }

    /**
     * For example, page "home", container "top" and position 3 give "home-top-3".
     */
    private fun buildTag(
        page: String,
        container: String,
        position: Int
    ) = "$page-$container-$position"

    private fun loadAdFromDownloader(
        baxterAdView: BaxterAdView,
        position: Int,
        container: String,
        targetingMap: Map<String, String>,
        success: () -> Unit,
        failure: () -> Unit,
        onClickListener: (() -> Unit)?,
        adLabel: AdLabel?,
    ) {
        // Failure is reported at once, before the view is touched.
        if (!Baxter.isInitialized()) {
            failure()
            BaxterLogger.logWarn(
                "Baxter not Initialized.Can not load the ad without initialization. " +
                        "Refer read me https://git.example/advertising/baxter-android "
            )
            return
        }

        val advertisingConfig = baxterAdvertisingRepository.getAdvertisingConfig()
        // Overwrites the stored targeting with the latest call's map.
        this.targetingMap = targetingMap

        // Clearing and re-tagging before launching means a newer load on the same recycled view
        // replaces this one's tag, so this load's results are then ignored.
        baxterAdView.removeAllViews()
        baxterAdView.setTag(R.id.tag_hash, buildTag(page, container, position))

        // Any missing step in the config chain leaves the provider null, and that null is stored
        // as the tag and compared below.
        val adProvider = advertisingConfig
            ?.slots
            ?.provider
            ?.resolveSlotJson(advertisingConfig, page, container, targetingMap)
            ?.parseStringValue()

        baxterAdView.setTag(R.id.tag_provider, adProvider)

        // Every ad the downloader's flow emits is checked against the view's current tags before
        // it is shown.
        scope.launch {
            downloader.loadAd(position, context, targetingMap, container, onClickListener)
                .onEach {

                    // Get current state of the ad
                    val currentTag = baxterAdView.getTag(R.id.tag_hash)
                    val currentProvider = baxterAdView.getTag(R.id.tag_provider)

                    // Proceed only if the ad view is still valid for the same placement
                    if (
                        currentTag == buildTag(page, container, position) &&
                        currentProvider == it.getAdUnitId()
                    ) {
                        // A label passed by the caller takes precedence over the label in the
                        // config's slot settings.
                        it.showLabel(context, baxterAdView, adLabel ?: advertisingConfig?.slots?.settings?.adLabel)
                        // Mark this position as loaded so it is refreshed on resume
                        loadedPositions.add(position)
                        // An ad rendered while the host is not resumed counts as loaded but
                        // dispatches no impression here.
                        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                            impressionTracker.dispatchOnce(position, container)
                        }
                        success()
                    }
                }
                .catch {
                    // Ignore error if view has already been recycled
                    if (baxterAdView.getTag(R.id.tag_hash) == buildTag(
                            page,
                            container,
                            position
                        )
                    ) {
                        // Failure is reported only while the view still carries this placement's
                        // tag; unlike the success path, the provider tag is not checked.
                        BaxterLogger.logWarn("Failed to load ad for position $position: ${it.message}")
                        failure()
                    }
                }
                .collect()

        }
    }
}
