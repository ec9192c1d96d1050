/*
 * Keeps the ads the user pages through, seeded from the shared AdListProvider, while position, ad
 * id, total count and next-page URL live in SavedStateHandle. downloadNextAdverts fetches the next
 * page on the io dispatcher. It stores the new URL and total, then on the main dispatcher submits
 * the page to AdListSubmitter, appends it locally and emits it through visitedJobsFlow.
 * saveVisitedJobsAd stores the id of a jobs-category ad.
 */
package pl.velvolin.fragments.advert.viewmodel

import ads.bridge.AdListProvider
import ads.bridge.AdListSubmitter
import app.ads.AdStatusChecker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.data.openapi.Ad
import dispatchers.AppCoroutineDispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import pl.velvolin.app.newhomepage.usecase.FetchSearchResultUseCase
import pl.velvolin.fragments.advert.usecase.SaveVisitedJobsAdsUseCase

class AdDownloadViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val dispatchers: AppCoroutineDispatchers,
    private val fetchAdsUseCase: FetchSearchResultUseCase,
    private val getAllAdsUseCase: AdListProvider,
    private val addAllAdsUseCase: AdListSubmitter,
    private val saveVisitedJobsAdsUseCase: SaveVisitedJobsAdsUseCase,
) : ViewModel() {
    companion object {
        private const val TOTAL_ADS_COUNT = "numberOfAllAds"
        private const val AD_ID = "adId"
        private const val POSITION = "position"
        private const val NEXT_ADVERT_PAGE_URL = "nextAdvertPageUrl"
    }

    //ads from current page with all new downloaded ads
    val ads: ArrayList<Ad> = arrayListOf()
    /**
     * With the default rendezvous capacity, send waits until a collector of visitedJobsFlow takes
     * the list, and each list goes to only one collector.
     */
    private val visitedJobsChannel = Channel<List<Ad>>()
    val visitedJobsFlow = visitedJobsChannel.receiveAsFlow()

    private var downloadJob: Job? = null

    var totalAdsCount: Int

    init {
        ads.addAll(getAllAdsUseCase.ads ?: listOf())
        // A saved count is used first; otherwise the count is the seeded list size, so 20 seeded
        // ads give 20.
        totalAdsCount = savedStateHandle.get<Int>(TOTAL_ADS_COUNT) ?: getAdsCount()
    }

    fun getAdId() = savedStateHandle.get<String>(AD_ID) ?: ""

    fun getCurrentAd() = ads.getOrNull(getCurrentPosition())

    fun getCurrentPosition(): Int {
        // With no saved position, the index is found by matching ad ids: with ids [a, b, c] and
        // saved id b the result is 1, and -1 if no id matches.
        return when (val position = savedStateHandle.get<Int>(POSITION)) {
            null -> {
                ads.forEachIndexed { index, ad ->
                    if (ad.id == getAdId()) return@getCurrentPosition index
                }
                -1
            }

            else -> {
                position
            }
        }
    }

    /**
     * getCurrentPosition returns this stored value from now on, without searching by ad id again.
     */
    fun setCurrentPosition(position: Int) {
        savedStateHandle[POSITION] = position
    }

    fun getAdsCount() = ads.size

    fun getNextAdvertPageUrl(): String? {
        return savedStateHandle[NEXT_ADVERT_PAGE_URL]
    }

    fun setNextAdvertPageUrl(url: String?) {
        savedStateHandle[NEXT_ADVERT_PAGE_URL] = url
    }

    fun downloadNextAdverts() {
        // A null URL means there are no more pages, so the call does nothing.
        if (getNextAdvertPageUrl() != null) {
            // Skipping while a download runs keeps overlapping calls from both appending a page.
            if (downloadJob?.isActive == true) return
            downloadJob = viewModelScope.launch(dispatchers.io) {
                fetchAdsUseCase.execute(getNextAdvertPageUrl()).onSuccess {
                    val adlist = it.adList
                    // These are written on the io dispatcher. totalAdsCount takes the server's
                    // total, not the local list size.
                    setNextAdvertPageUrl(adlist.nextPageUrl)
                    totalAdsCount = adlist.totalElements

                    adlist.ads?.let { ads ->
                        withContext(dispatchers.main) {
                            // The shared list and the local list get the same page, in this order.
                            addAllAdsUseCase.submitAds(ads.toList())
                            //add ad to ads list from this view model
                            this@AdDownloadViewModel.ads.addAll(ads)
                            // publish newly downloaded ads to collectors
                            visitedJobsChannel.send(ads)
                        }
                    }
                }
            }
        }
    }

    fun saveVisitedJobsAd(index: Int) {
        // getOrNull makes an out-of-range index a no-op.
        ads.getOrNull(index)?.let { ad ->
            viewModelScope.launch(dispatchers.io) {
                // Ads outside the jobs category are not saved.
                if (AdStatusChecker.isJobCategory(ad)) saveVisitedJobsAdsUseCase.save(ad.id)
            }
        }
    }
}
