package app.injection.parts

import pl.velvolin.di.hilt.AppModule
import android.app.Application
import app.dac7.Dac7Api
import app.injection.AppComponent
import app.listing.api.AdsApi
import app.network.NetworkModule as AppNetworkModule
import app.network.i2.ApiUriHelper
import app.parameters.ParameterDefinitionsRepository
import com.fixeads.olxportugal.R
import com.norravia.common.core.Country
import com.norravia.common.network.consumeHeaders
import com.norravia.common.parameter.FilterFieldsFactory
import com.norravia.common.parameter.ParameterHelper
import com.norravia.common.parameter.ParameterHelperImpl
import com.norravia.useraccounts.dac7.Dac7DataSource
import com.norravia.useraccounts.dac7.GetDac7StatusUseCaseImpl
import deeplink.DeepLinkBuilder
import deeplink2.DeepLinkApi
import deeplinktracking.DeepLinkTracker
import json.JsonCodec
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import pl.velvolin.activities.DeepLinkingActivity
import pl.velvolin.activities.DeepLinkingActivityInjector
import pl.velvolin.activities.DeepLinkingInjector
import pl.velvolin.activities.deeplinking.DeepLinkParser
import pl.velvolin.activities.deeplinking.DeepLinkingUseCase
import pl.velvolin.activities.deeplinking.DeepLinkingViewModel
import pl.velvolin.app.userads.domain.DeeplinkUserAdsViewModel
import pl.velvolin.data.deeplinking.RedirectionMapper
import pl.velvolin.data.deeplinking.factories.AnswerDeepLinkFactory
import pl.velvolin.data.deeplinking.factories.FeedbackDeepLinkFactory
import pl.velvolin.data.deeplinking.factories.ObservedDeepLinkFactory
import pl.velvolin.data.deeplinking.factories.SettingsDeepLinkFactory
import pl.velvolin.logic.connection.services.restapi.UserApi
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import app.network.i2.DeepLinkApi as I2DeepLinkApi

/* What this file provides and injects for deep links (DeepLinkingActivity, DeeplinkUserAdsActivity) and the web viewer. */

/** The REST services of the deep-link screen: the app's Retrofit (RestClientInjection.kt), on the stand-in server. */
private fun AppComponent.linksRetrofit(): Retrofit = retrofit()

/** The market, from country_code. */
fun AppComponent.country(): Country = single("Country") { AppModule.provideCountry(application) }

fun AppComponent.userApi(): UserApi = single("UserApi") { linksRetrofit().create(UserApi::class.java) }

/** The listings service, built by the app's own module (app.network.NetworkModule) on the app's host and client. */
fun AppComponent.adsApi(): AdsApi = single("AdsApi") {
    AppNetworkModule.createApiService(apiClient(), baseHost(), jsonConverterFactory(), isDebuggable)
}

fun AppComponent.deepLinkApi(): DeepLinkApi = single("DeepLinkApi") { linksRetrofit().create(DeepLinkApi::class.java) }

fun AppComponent.i2DeepLinkApi(): I2DeepLinkApi = single("i2.DeepLinkApi") { linksRetrofit().create(I2DeepLinkApi::class.java) }

/** The hosts whose pages get the signed-in user's token: the app's own. */
fun AppComponent.authenticatedHosts(): List<String> = listOfNotNull(
    android.net.Uri.parse(application.getString(R.string.default_host)).host,
)

fun AppComponent.apiUriHelper(): ApiUriHelper = single("ApiUriHelper") { ApiUriHelper(authenticatedHosts()) }

/** Search parameter definitions: stored ones, else the bundled defaults; updates come from UserApi. */
fun AppComponent.parameterHelper(): ParameterHelper = single("ParameterHelper") {
    val storage = ParameterDefinitionsRepository(application, parameterDefinitionsDataStore())
    ParameterHelperImpl(
        currencyParameterState(),
        { hash -> userApi().getSearchParameters(hash).consumeHeaders() },
        storage,
        FilterFieldsFactory(application, currencyParameterState(), false, storage) { false },
    )
}

/** The user's DAC7 tax status; its flags are the app's experiment flags (EDU2R-6049), not the design system's, which are all off. */
fun AppComponent.dac7DataSource(): Dac7DataSource = single("Dac7DataSource") {
    GetDac7StatusUseCaseImpl(linksRetrofit().create(Dac7Api::class.java), featureFlags())
}

/**
 * What each deep-link target opens; the registries whose screens compile so far (home, settings,
 * rules, observed, feedback, chat answers). Other targets open the home screen until their registries join.
 */
fun AppComponent.redirectionMapper(): RedirectionMapper = single("RedirectionMapper") {
    RedirectionMapper(
        setOf(SettingsDeepLinkFactory(), ObservedDeepLinkFactory(), FeedbackDeepLinkFactory(), AnswerDeepLinkFactory(appLogger())) + deliveryAndDac7LinkRegistries() + accountLinkRegistries() + adLinkRegistries() + employerPanelRegistries(),
        bugTracker(),
    )
}

private fun AppComponent.deepLinkingViewModel(application: Application) = DeepLinkingViewModel(
    context = application,
    userSession = userSession(),
    tracker = tracker2(),
    ninjaDelegate = ninjaDelegate(),
    dispatchers = appCoroutineDispatchers(),
    deepLinkTracker = DeepLinkTracker(tracker2()),
    shopsService = adsApi(),
    restApiService = userApi(),
    deepLinkUrlUtils = DeepLinkParser(application, bugTracker(), application.getString(R.string.default_host)),
    deepLinkingUseCase = DeepLinkingUseCase(
        currencyParameterState(),
        parameterHelper(),
        deepLinkApi(),
        i2DeepLinkApi(),
        apiUriHelper(),
        country(),
    ),
    belneVexDeepLinkUseCase = DeepLinkBuilder(country().code),
    bugTrackerInterface = bugTracker(),
    redirectionMapper = redirectionMapper(),
    adjustSchema = application.getString(R.string.adjust_deep_link_schema),
    getDac7StatusUseCase = dac7DataSource(),
    laquesisHelper = laquesisHelper(),
)

interface DeepLinkingScreens : ScreenScope, DeepLinkingInjector {

    override fun inject(activity: DeepLinkingActivity) {
        DeepLinkingActivityInjector.injectBugTrackerInterface(activity, app.bugTracker())
    }
}

interface DeepLinkingViewModels : ViewModelScopeBase {
    fun viewModelsDeepLinking(): ViewModelCreators = mapOf(
        DeepLinkingViewModel::class.java to { app.deepLinkingViewModel(app.application) },
        DeeplinkUserAdsViewModel::class.java to { DeeplinkUserAdsViewModel(savedStateHandle, app.userApi()) },
    )
}
