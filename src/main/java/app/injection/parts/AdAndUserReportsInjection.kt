package app.injection.parts

import app.blockreport.api.BlockReportApi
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
import com.norravia.blockreport.impl.ReportingConfig
import com.norravia.blockreport.impl.block.BlockUserActivity
import com.norravia.blockreport.impl.block.BlockUserActivityInjector
import com.norravia.blockreport.impl.report.ReportUserActivity
import com.norravia.blockreport.impl.report.ReportUserInjector
import com.norravia.blockreport.impl.report.ReportUserUseCase
import com.norravia.blockreport.impl.report.ReportUserViewModel
import com.norravia.blockreport.impl.report.ReportedUsersDataStore
import com.norravia.blockreport.impl.report.ReportingRepository
import cw.ChatHelper
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import report.api.ReportUserApi
import okhttp3.Authenticator
import okhttp3.Interceptor
import validation.StringValidator

/* Report an ad, report or block a user. */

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

/** The user reporting service's site and language: Portugal's, in Portuguese; the live service (not staging). */
fun AppComponent.reportingConfig(): ReportingConfig = single("ReportingConfig") { ReportingConfig(false, "pt", "pt") }

/**
 * The calls to the user reporting service's host (ReportingConfig.baseUrl, not served here) go to
 * the stand-in server, under the same path.
 */
private fun AppComponent.reportingClient(): OkHttpClient = single("reporting.OkHttpClient") {
    val standIn = baseHost().toHttpUrl()
    apiClient().newBuilder().addInterceptor { chain ->
        val url = chain.request().url.newBuilder().scheme(standIn.scheme).host(standIn.host).port(standIn.port).build()
        chain.proceed(chain.request().newBuilder().url(url).build())
    }.build()
}

fun AppComponent.reportUserApi(): ReportUserApi = single("ReportUserApi") {
    BlockReportApi.createApi(reportingClient(), jsonConverterFactory(), isDebuggable, reportingConfig())
}

/** One for the app: DataStore allows one store per file. */
fun AppComponent.reportedUsersDataStore(): ReportedUsersDataStore = single("ReportedUsersDataStore") {
    BlockReportApi.createUsersDataStore(application, appCoroutineDispatchers())
}

/**
 * Blocking a user. The chat's user block service is not in the build (README), so the block is
 * sent to the chat's stand-in paths (api/v1/chat/, as the chat's chosen ones): POST
 * users/{id}/block. An unblock goes through userBlockedStateChangeUseCase (users/{id}/unblock).
 */
fun AppComponent.blockingChatHelper(): ChatHelper = single("cw.ChatHelper") {
    object : ChatHelper {
        override suspend fun blockUser(userId: String): Result<Unit> = withContext(appCoroutineDispatchers().io) {
            runCatching {
                val request = Request.Builder()
                    .url(baseHost().trimEnd('/') + "/api/v1/chat/users/$userId/block")
                    .post("{}".toRequestBody("application/json".toMediaType()))
                    .build()
                apiClient().newCall(request).execute().use { check(it.isSuccessful) { "block failed: ${it.code}" } }
            }
        }

        override suspend fun unblockUser(userId: String): Result<Unit> = userBlockedStateChangeUseCase().execute(userId, false)
    }
}

interface AdAndUserReportsScreens : ScreenScope, AdReportActivityInjector, ReportUserInjector, BlockUserActivityInjector {
    override fun inject(activity: AdReportActivity) {
        activity.tracker = app.tracker2()
    }

    override fun injectReportUserActivity(reportUserActivity: ReportUserActivity) = Unit

    override fun injectBlockUserActivity(blockUserActivity: BlockUserActivity) {
        blockUserActivity.chatHelper = app.blockingChatHelper()
    }
}

interface AdAndUserReportsViewModels : ViewModelScopeBase {
    fun viewModelsAdAndUserReports(): ViewModelCreators = mapOf(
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
        ReportUserViewModel::class.java to {
            ReportUserViewModel(
                savedStateHandle,
                app.blockingChatHelper(),
                ReportUserUseCase(app.reportUserApi()),
                ReportingRepository(app.reportUserApi()),
                app.userSession(),
                app.reportedUsersDataStore(),
                app.reportingConfig(),
                app.tracker2(),
            )
        },
    )
}
