/*
 * On attach, the base builds its context wrapper first and then injects the fields once, so
 * injected fields are ready before the subclass's view code runs. getContext and the inflater hand
 * out wrappers tied to this fragment. The list controller's callbacks share one flag,
 * loadingFirstPage, which setLoading raises; setLoading(false), an error or arriving ads read it
 * to tell the subclass whether the result belongs to the first page.
 */
package pl.norravia.searchresult

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.norravia.common.data.openapi.Ad
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.internal.Preconditions
import errormodel.ListingError
import pl.velvolin.app.newhomepage.controller.SearchBarListController
import snackbar.SnackbarMessage

/**
 * The base of the search results screen (written from SearchResultFragment, its one subclass): the
 * Hilt-style injection of its fields through [SearchResultFragmentInjector], and the list
 * controller's callbacks ([SearchBarListController.SearchBarCallback]) handed on to the screen's
 * own steps: loading started, a page loaded, an error, an ad opened.
 */
abstract class SearchResultFragmentBase(@LayoutRes layoutId: Int) : Fragment(layoutId),
    GeneratedComponentManagerHolder, SearchBarListController.SearchBarCallback {

    /**
     * Built on the first initializeComponentContext call and returned by getContext in place of
     * the host's own context.
     */
    private var contextWrapper: ContextWrapper? = null
    /**
     * Read from FragmentGetContextFix when the wrapper is made; when true, getContext keeps
     * returning the wrapper after the host context is gone.
     */
    private var disableGetContext = false
    /**
     * Created on first use, by generatedComponent or componentManager.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }
    /**
     * Guards inject, so the injector runs once even when both onAttach overloads are called.
     */
    private var injected = false

    /** True from the first page's loading until it has loaded (or failed). */
    private var loadingFirstPage = false

    /** The first page started loading (initialLoad) or a next page did. */
    abstract fun onLoadingStarted(initialLoad: Boolean)

    /** A page loaded: the list shows. */
    abstract fun onStateLoaded(initialLoad: Boolean)

    /** A page's ads arrived, with the search's id and the request's. */
    abstract fun onDataLoaded(newData: List<*>, initialLoad: Boolean, searchId: String?, headerRequestId: String?)

    abstract fun onSearchIdReceived(searchId: String?)

    /** The list was emptied before the search runs again. */
    abstract fun onStateReset()

    /**
     * initialLoad tells whether the error ended the first page's load.
     */
    abstract fun showError(error: ListingError, initialLoad: Boolean)

    abstract fun onAdsDisplayed()

    abstract fun onScrollRestoreRequested()

    abstract fun onReload()

    abstract fun onRequestedRefresh()

    abstract fun onFeedTheDogStart()

    abstract fun onFavoritesChanged()

    abstract fun setSearchQuery(query: String)

    abstract fun openAdDetails(ad: Ad, nextPageUrl: String?, noOfAds: Int)

    abstract fun onAdClick(ad: Ad, touchPoint: String)

    abstract fun onSellerLogoClick(ad: Ad)

    /**
     * Example: setLoading(true) then setLoading(false) gives onLoadingStarted(true) then
     * onStateLoaded(true); a further setLoading(false) with no true before it gives
     * onStateLoaded(false). This class only ever passes true to onLoadingStarted.
     */
    override fun setLoading(loading: Boolean) {
        if (loading) {
            loadingFirstPage = true
            onLoadingStarted(true)
        } else {
            onStateLoaded(loadingFirstPage)
            // Cleared after reporting, so later results are not taken as the first page.
            loadingFirstPage = false
        }
    }

    /**
     * Only the start of a refresh is handed on; setRefreshing(false) does nothing.
     */
    override fun setRefreshing(refreshing: Boolean) {
        if (refreshing) onRequestedRefresh()
    }

    override fun showProgress() = Unit

    /**
     * An error also ends the first page's load: once the flag is cleared, later results report
     * initialLoad false until loading starts again.
     */
    override fun showSnackbar(message: SnackbarMessage, buttonVisible: Boolean) {
        showError(ListingError(message.error), loadingFirstPage)
        loadingFirstPage = false
    }

    override fun onFeedTheDogClicked() = onFeedTheDogStart()

    /**
     * Opened with no next-page URL and an ad count of 0.
     */
    override fun openAd(ad: Ad) = openAdDetails(ad, null, 0)

    override fun openAdWithTouchPoint(ad: Ad, touchPoint: String) = onAdClick(ad, touchPoint)

    override fun refreshAds() = onAdsDisplayed()

    override fun refreshKeyword() = Unit

    override fun resetAdapter() = onStateReset()

    override fun trackAdView(ad: Ad, keyword: String?, adsCount: Int) = Unit

    override fun onSearchTextUpdated(text: String) = setSearchQuery(text)

    /**
     * smartCarSearchId is passed on as headerRequestId; initialLoad comes from loadingFirstPage,
     * so ads arriving before setLoading(false) count as the first page.
     */
    override fun onAdsLoaded(ads: List<Ad>, topAdsHaveResults: Boolean, searchId: String?, smartCarSearchId: String?) {
        onSearchIdReceived(searchId)
        onDataLoaded(ads, loadingFirstPage, searchId, smartCarSearchId)
    }

    override fun onSearchBarShown() = onScrollRestoreRequested()

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun componentManager(): FragmentComponentManager = componentManager

    /**
     * With no host context, returns null unless disableGetContext was set earlier, in which case
     * the wrapper made while attached is returned.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !disableGetContext) {
            return null
        }
        initializeComponentContext()
        return contextWrapper
    }

    /**
     * Hilt's fragment factory, wrapped around the framework's default factory rather than
     * replacing it.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * The wrapper and the flag are both taken from the same host context, on the first call only.
     */
    private fun initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    private fun inject() {
        if (!injected) {
            // Set before injecting, so a re-entrant call or a throwing injector never leads to a
            // second attempt.
            injected = true
            (generatedComponent() as SearchResultFragmentInjector).injectSearchResultFragment(this)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        // A fragment attached again to another activity throws IllegalStateException here instead
        // of keeping a wrapper of the old activity.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        inject()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Each inflater is cloned around a wrapper of itself, so views inflated through it get a
        // context tied to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }
}

/** Injects the fields of the search results screen (a SearchResultFragment). */
interface SearchResultFragmentInjector {
    /**
     * Called from inject, guarded by its injected flag.
     */
    fun injectSearchResultFragment(fragment: SearchResultFragmentBase)
}
