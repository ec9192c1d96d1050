package app.injection.parts

import app.injection.AppComponent
import app.network.api.ApiClientFactory
import app.report.api.AdReportApi
import app.validation.EmailValidator
import app.validation.LengthValidator
import app.validation.NotEmptyValidator
import auth.DeviceIdProvider
import com.norravia.adreport.AdReportActivity
import com.norravia.adreport.AdReportActivityInjector
import com.norravia.adreport.AdReportViewModel
import com.norravia.adreport.data.mappers.ReasonTrackerMapper
import com.norravia.adreport.data.source.LocalAdReportUserDataSource
import com.norravia.adreport.usecase.AdReasonRetrievalUseCase
import com.norravia.adreport.usecase.AdReportUseCase
import com.norravia.adreport.usecase.GetAdReportUserDataUseCase
import com.norravia.adreport.usecase.IsEuMarketUseCase
import com.norravia.adreport.usecase.IsUserDataCollectionRequiredUseCase
import com.norravia.adreport.usecase.SaveAdReportUserDataUseCase
import com.norravia.adreport.views.datacollection.AdReportDataCollectionViewModel
import okhttp3.Authenticator
import okhttp3.Interceptor
import validation.StringValidator

/* Part 05: report an ad (job 16). */

/** The site the reports are for (the services' site code, as the notifications hub names it). */
private const val AD_REPORT_SITE = "olxpt"

/**
 * The reasons' experiment variant; no experiment of the reasons is named anywhere, so the
 * reasons are asked for in the base variant.
 */
private const val AD_REPORT_VARIANT = "a"

/**
 * The report service, as ApiClientFactory builds it, under api/v1/ad-report/ on the app's host
 * (the code gives only the paths under it). Requests carry no credentials (none are in the build
 * yet): the auth interceptor passes them on and no challenge is answered.
 */
fun AppComponent.adReportApi(): AdReportApi = single("AdReportApi") {
    ApiClientFactory.createService(
        baseUrl = baseHost().trimEnd('/') + "/api/v1/ad-report/",
        language = application.resources.configuration.locales[0].language,
        userAgentProvider = userAgentProvider(),
        authInterceptor = Interceptor { it.proceed(it.request()) },
        converterFactory = jsonConverterFactory(),
        loggingInterceptor = loggingInterceptor(),
        authenticator = Authenticator.NONE,
        anonymousAuthManager = DeviceIdProvider(application),
    )
}

/** One for the app: it keeps the last loaded reasons, which the data collection check reads. */
fun AppComponent.adReasonRetrievalUseCase(): AdReasonRetrievalUseCase = single("AdReasonRetrievalUseCase") {
    AdReasonRetrievalUseCase(adReportApi(), AD_REPORT_SITE, AD_REPORT_VARIANT)
}

/** One for the app: DataStore allows one store per file. */
fun AppComponent.localAdReportUserDataSource(): LocalAdReportUserDataSource = single("LocalAdReportUserDataSource") {
    LocalAdReportUserDataSource(application, appCoroutineDispatchers())
}

interface Part05ReportScreens : ScreenScope, AdReportActivityInjector {
    override fun inject(activity: AdReportActivity) {
        activity.tracker = app.tracker2()
    }
}

interface Part05ReportViewModels : ViewModelScopeBase {
    fun viewModels05Report(): ViewModelCreators = mapOf(
        AdReportViewModel::class.java to {
            AdReportViewModel(
                AD_REPORT_SITE,
                savedStateHandle,
                app.tracker2(),
                ReasonTrackerMapper(),
                app.adReasonRetrievalUseCase(),
                AdReportUseCase(app.adReportApi()),
                IsUserDataCollectionRequiredUseCase(app.adReasonRetrievalUseCase()),
            )
        },
        AdReportDataCollectionViewModel::class.java to {
            val resources = app.application.resources
            AdReportDataCollectionViewModel(
                savedStateHandle,
                AD_REPORT_SITE,
                app.tracker2(),
                GetAdReportUserDataUseCase(app.localAdReportUserDataSource()),
                SaveAdReportUserDataUseCase(app.localAdReportUserDataSource()),
                app.adReasonRetrievalUseCase(),
                AdReportUseCase(app.adReportApi()),
                // Portugal's market is in the European Union.
                IsEuMarketUseCase(true),
                StringValidator(NotEmptyValidator(resources)),
                EmailValidator(resources),
                LengthValidator(resources),
                LengthValidator(resources),
            )
        },
    )
}
