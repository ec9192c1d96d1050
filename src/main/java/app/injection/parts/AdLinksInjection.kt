package app.injection.parts

import addetails.AdDetailsProvider
import app.injection.AppComponent
import com.norravia.category.friendlylinks.FriendlyLinksApi
import com.norravia.category.friendlylinks.FriendlyLinksResolverUseCase
import com.norravia.common.parameter.ParamFieldProvider
import deeplink2.DeepLinkRegistry
import javax.inject.Provider
import pl.velvolin.activities.deeplinking.DeepLinkParser
import pl.velvolin.data.deeplinking.factories.AdFactories
import com.fixeads.olxportugal.R

/* What this file adds for ads and posting: the ad links' registry. */

/** Deep-link registry of the ad targets (ad page, ads list, posting, editing, activation...; RedirectionMapper, DeepLinkingInjection.kt). */
fun AppComponent.adLinkRegistries(): Set<DeepLinkRegistry> = setOf(
    AdFactories(
        searchParameters(),
        categoriesProvider(),
        ParamFieldProvider { paramFieldsControllerHelper().getCommon().getCategoryParam().getValueFlow() },
        viewTypeStore(),
        FriendlyLinksResolverUseCase(retrofit().create(FriendlyLinksApi::class.java)),
        Provider { AdDetailsProvider(DeepLinkParser(application, bugTracker(), application.getString(R.string.default_host))) },
    ),
)
