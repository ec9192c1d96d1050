package app.injection.parts

import app.injection.AppComponent
import com.norravia.myads.impl.network.ApolloService
import com.norravia.myads.impl.network.PageViewApolloAuthAnonService
import com.norravia.myads.impl.network.PageViewApolloService
import com.norravia.myads.impl.statistics.AdStatisticsUseCase
import com.norravia.myads.impl.statistics.DateHelper
import com.norravia.myads.impl.statistics.datasource.AdStatisticsRepository
import com.norravia.myads.impl.statistics.datasource.AdStatisticsRepositoryImpl
import java.util.Locale
import time.TimeProvider

/* The ad statistics: the statistics use case over the GraphQL service. */

fun AppComponent.statisticsDateHelper(): DateHelper = single("stats.DateHelper") { DateHelper(Locale.getDefault(), TimeProvider()) }

/** The three services share the app's GraphQL client (the stand-in answers anonymous page views too). */
fun AppComponent.adStatisticsRepository(): AdStatisticsRepository = single("stats.AdStatisticsRepository") {
    AdStatisticsRepositoryImpl(
        ApolloService(graphqlClient(), appCoroutineDispatchers()),
        PageViewApolloService(graphqlClient(), appCoroutineDispatchers()),
        PageViewApolloAuthAnonService(graphqlClient(), appCoroutineDispatchers()),
        tracker2(),
    )
}

fun AppComponent.adStatisticsUseCase(): AdStatisticsUseCase =
    AdStatisticsUseCase(adStatisticsRepository(), appCoroutineDispatchers(), statisticsDateHelper())
