/*
 * Provides the my-ads data layer and the ad statistics screen. One ApolloService over the GraphQL
 * client backs both the ads repository and the actions repository, each reached through single.
 * GetMyAdUseCase is built per call from them. The statistics activity gets a navigation component
 * built for that activity, and its view model loads the ad through GetMyAdUseCase.
 */
package app.injection.parts

import android.app.Activity
import app.injection.AppComponent
import app.promote.statistics.StatisticsComponentProvider
import app.promote.statistics.StatisticsFactory
import com.norravia.myads.impl.statistics.StatisticsComponent
import com.norravia.myads.impl.statistics.StatisticsViewModel
import com.norravia.myads.impl.statistics.ui.StatisticsActivity
import com.norravia.myads.impl.statistics.ui.StatisticsActivityInjector
import time.TimeProvider
import com.norravia.myads.impl.actions.datasource.ActionsRepository
import com.norravia.myads.impl.actions.MyAdsActionsProvider
import com.norravia.myads.impl.ad.GetMyAdUseCase
import com.norravia.myads.impl.actions.datasource.MyAdsActionsRepositoryImpl
import com.norravia.myads.impl.list.datasource.MyAdsDataSource
import com.norravia.myads.impl.list.datasource.MyAdsRepositoryImpl
import com.norravia.myads.impl.network.ApolloService
import com.norravia.myads.impl.tracking.MyAdsTracking
import java.util.Locale
import utils.LocalizedDecimalFormatter

/* My ads: the user's ads and the owner's actions on them, over the app's GraphQL client. */

fun AppComponent.myAdsApolloService(): ApolloService =
    single("myads.ApolloService") { ApolloService(graphqlClient(), appCoroutineDispatchers()) }

/**
 * The repository carries its own MyAdsTracking over tracker2.
 */
fun AppComponent.myAdsRepository(): MyAdsDataSource =
    single("myads.MyAdsRepository") { MyAdsRepositoryImpl(myAdsApolloService(), MyAdsTracking(tracker2())) }

fun AppComponent.myAdsActionsRepository(): ActionsRepository =
    single("myads.ActionsRepository") { MyAdsActionsRepositoryImpl(myAdsApolloService()) }

/**
 * Not in single: each call makes a new use case over the shared repository and actions provider.
 */
fun AppComponent.getMyAdUseCase(): GetMyAdUseCase = GetMyAdUseCase(myAdsRepository(), myAdsActionsProvider())

/**
 * Numbers are formatted by a LocalizedDecimalFormatter on Locale.getDefault().
 */
fun AppComponent.myAdsActionsProvider(): MyAdsActionsProvider =
    single("MyAdsActionsProvider") { MyAdsActionsProvider(LocalizedDecimalFormatter(Locale.getDefault()), servicesMyAdsHelper()) }

/** Where the statistics screen sends the owner: AdStatisticsTracker (the chat about the ad through ChatViewProvider; promoting). */
fun AppComponent.statisticsComponent(activity: Activity): StatisticsComponent =
    StatisticsComponentProvider.createStatisticsComponent(StatisticsFactory(), activity, chatViewProvider())

interface AdStatisticsScreens : ScreenScope, StatisticsActivityInjector {
    override fun inject(activity: StatisticsActivity) {
        // A new component per activity, since it takes the activity itself; it becomes the
        // activity's navigation.
        activity.navigation = app.statisticsComponent(activity)
    }
}

interface AdStatisticsViewModels : ViewModelScopeBase {
    fun viewModelsAdStatistics(): ViewModelCreators = mapOf(
        StatisticsViewModel::class.java to {
            // Gets a fresh TimeProvider for each view model.
            StatisticsViewModel(
                savedStateHandle,
                app.getMyAdUseCase(),
                app.adStatisticsUseCase(),
                TimeProvider(),
                app.statisticsDateHelper(),
                app.appCoroutineDispatchers(),
                app.tracker2(),
            )
        },
    )
}
