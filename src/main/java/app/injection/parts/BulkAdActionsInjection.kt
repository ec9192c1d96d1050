/*
 * Provides the bulk ad actions data and tracking and wires BulkActionsActivity's view models. Two
 * repositories, one for bulk actions and one for delivery opt-in, both sit on
 * myAdsApolloService(). A PagerProvider combines them with the my-ads repository, actions and
 * banner manager, and it backs the history and error lists. The activity itself gets nothing
 * injected; each view model is built from the map, with savedStateHandle where it needs one.
 * Trackers and repositories come through single-keyed providers, and the download helper and
 * strings are made per view model.
 */
package app.injection.parts

import app.injection.AppComponent
import com.fixeads.olxportugal.R
import com.norravia.myads.impl.bulk.actions.ads.BulkAdActionViewModel
import com.norravia.myads.impl.bulk.actions.data.BulkActionRepositoryImpl
import com.norravia.myads.impl.bulk.actions.data.BulkActionsDataSource
import com.norravia.myads.impl.bulk.actions.errorList.ErrorListViewModel
import com.norravia.myads.impl.bulk.actions.filters.BulkFilters
import com.norravia.myads.impl.bulk.actions.history.HistoryViewModel
import com.norravia.myads.impl.bulk.actions.manage.ManageDeliveryViewModel
import com.norravia.myads.impl.bulk.actions.status.BulkAdActionStatusViewModel
import com.norravia.myads.impl.bulk.actions.tracking.BulkActionsTracker
import com.norravia.myads.impl.bulk.actions.tracking.BulkActionsTrackingHelperImpl
import com.norravia.myads.impl.bulk.actions.ui.BulkActionsActivity
import com.norravia.myads.impl.bulk.actions.ui.BulkActionsActivityInjector
import com.norravia.myads.impl.bulk.actions.ui.BulkActionsViewModel
import com.norravia.myads.impl.bulk.delivery.data.DeliveryRepository
import com.norravia.myads.impl.bulk.delivery.data.DeliveryRepositoryImpl
import com.norravia.myads.impl.bulk.delivery.tracking.BulkDeliveryTrackingHelperImpl
import com.norravia.myads.impl.bulk.delivery.tracking.DeliveryTracker
import com.norravia.myads.impl.list.paging.PagerProvider
import download2.DownloadHelper
import download2.NetworkChecker
import download2.RequestFactory
import java.util.Optional

/*
 * The bulk actions on my ads: BulkActionsActivity's view models on the bulk-actions
 * GraphQL operations (BulkActionRepositoryImpl, served by StubServerBulkActions); the delivery
 * opt-in on DeliveryRepositoryImpl (StubServerBulkDeliveryOptIn).
 */

fun AppComponent.bulkActionsRepository(): BulkActionsDataSource =
    single("bulk.BulkActionRepository") { BulkActionRepositoryImpl(myAdsApolloService(), tracker()) }

/**
 * The actions tracker is built with an empty Optional and the app's tracker().
 */
fun AppComponent.bulkActionsTracker(): BulkActionsTracker =
    single("bulk.BulkActionsTracker") { BulkActionsTrackingHelperImpl(Optional.empty(), tracker()) }

/**
 * The delivery tracker also takes an empty Optional but is built on tracker2(), unlike the actions
 * tracker.
 */
fun AppComponent.bulkDeliveryTracker(): DeliveryTracker =
    single("bulk.DeliveryTracker") { BulkDeliveryTrackingHelperImpl(Optional.empty(), tracker2()) }

/**
 * Being internal, this delivery repository is visible only within this module. The delivery view
 * model and the pager provider share it.
 */
internal fun AppComponent.bulkDeliveryRepository(): DeliveryRepository =
    single("bulk.DeliveryRepository") { DeliveryRepositoryImpl(myAdsApolloService()) }

/**
 * The pager provider combines five sources, and both HistoryViewModel and ErrorListViewModel read
 * their paged data through it.
 */
fun AppComponent.bulkActionsPagerProvider(): PagerProvider = single("bulk.PagerProvider") {
    PagerProvider(myAdsRepository(), bulkDeliveryRepository(), bulkActionsRepository(), myAdsActionsProvider(), myAdsBannerManager())
}

interface BulkAdActionsScreens : ScreenScope, BulkActionsActivityInjector {
    /** The activity takes nothing by injection: its view models come from the view-model map. */
    override fun inject(activity: BulkActionsActivity) = Unit
}

interface BulkAdActionsViewModels : ViewModelScopeBase {
    /**
     * Each lambda runs when its view model class is requested. BulkActionsViewModel takes no
     * dependencies at all.
     */
    fun viewModelsBulkAdActions(): ViewModelCreators = mapOf(
        BulkAdActionViewModel::class.java to { BulkAdActionViewModel(savedStateHandle, app.bulkActionsRepository(), app.bulkActionsTracker()) },
        BulkFilters::class.java to { BulkFilters(savedStateHandle, app.bulkDeliveryTracker()) },
        ManageDeliveryViewModel::class.java to {
            // The two strings are read from resources each time this view model is created, so
            // they follow the app's current locale.
            ManageDeliveryViewModel(
                savedStateHandle, app.bulkDeliveryTracker(), app.bulkDeliveryRepository(), app.experimentHelper(),
                app.application.getString(R.string.bulk_delivery_not_available), app.application.getString(R.string.dlv_point_to_point),
            )
        },
        HistoryViewModel::class.java to { HistoryViewModel(app.bulkActionsPagerProvider(), app.bulkActionsTracker()) },
        BulkAdActionStatusViewModel::class.java to {
            // The status view model gets its own DownloadHelper, built on the application context
            // with a new RequestFactory and NetworkChecker.
            BulkAdActionStatusViewModel(
                app.bulkActionsTracker(),
                savedStateHandle,
                app.bulkActionsRepository(),
                DownloadHelper(app.application, RequestFactory(), NetworkChecker(app.application)),
            )
        },
        ErrorListViewModel::class.java to { ErrorListViewModel(app.bulkActionsTracker(), app.bulkActionsPagerProvider(), savedStateHandle) },
        BulkActionsViewModel::class.java to { BulkActionsViewModel() },
    )
}
