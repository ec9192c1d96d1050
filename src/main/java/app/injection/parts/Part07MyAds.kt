package app.injection.parts

import app.injection.AppComponent
import com.norravia.myads.impl.actions.datasource.ActionsRepository
import com.norravia.myads.impl.actions.datasource.MyAdsActionsRepositoryImpl
import com.norravia.myads.impl.list.datasource.MyAdsDataSource
import com.norravia.myads.impl.list.datasource.MyAdsRepositoryImpl
import com.norravia.myads.impl.network.ApolloService
import com.norravia.myads.impl.tracking.MyAdsTracking

/* Part 07's my ads (job 29): the user's ads and the owner's actions on them, over the app's GraphQL client. */

fun AppComponent.myAdsApolloService(): ApolloService =
    single("myads.ApolloService") { ApolloService(graphqlClient(), appCoroutineDispatchers()) }

fun AppComponent.myAdsRepository(): MyAdsDataSource =
    single("myads.MyAdsRepository") { MyAdsRepositoryImpl(myAdsApolloService(), MyAdsTracking(tracker2())) }

fun AppComponent.myAdsActionsRepository(): ActionsRepository =
    single("myads.ActionsRepository") { MyAdsActionsRepositoryImpl(myAdsApolloService()) }
