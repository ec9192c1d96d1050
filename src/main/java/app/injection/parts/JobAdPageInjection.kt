/*
 * Assembles the job ad screen. Extension functions on AppComponent provide the job ad details
 * helper, the employer profile search source, the GDPR repository, the job ad API and a job ad
 * mapper. Two interfaces then use them: one fills JobAdFragment's fields and the other builds
 * JobAdViewModel. The fragment receives factories rather than finished objects for its result
 * launcher and embedded views, so those objects are made later from the fragment, tracker,
 * parameters and chat actions it passes in. The view model creator builds a deep chain of
 * repositories and use cases over graphqlClient() and REST APIs. One experiments object, one
 * tracker session and one list mapper are shared across that chain.
 */
package app.injection.parts

import app.applyform.mapper.ApplyQuestionMapper
import com.syletia.jobs.applyform.impl.seltevio.domain.usecase.GetSelteVioUseCase
import android.content.Context
import androidx.fragment.app.Fragment
import app.injection.AppComponent
import app.zaldalin.BaxterAdManagerFactory
import chat.OlxChatViewProviderImpl
import com.norravia.myads.impl.owneractions.MyAdsWidgetsProviderImpl
import com.syletia.jobs.ad.impl.jobad.ui.JobAdFragment
import com.syletia.jobs.ad.impl.jobad.ui.JobAdFragmentInjector
import com.syletia.jobs.ad.impl.jobad.ui.helpers.externalviews.JobAdExternalViewsHelper
import com.syletia.jobs.employerprofile.EmployerProfileGdprHelperImpl
import com.syletia.jobs.employerprofile.EmployerProfileHelperImpl
import com.syletia.jobs.employerprofile.EmployerProfileRepository
import com.syletia.jobs.employerprofile.EmployerProfileSearchSource
import com.syletia.jobs.employerprofile.gdpr.domain.GetDefaultGdprClauseUseCase
import com.syletia.jobs.employerprofile.gdpr.domain.GetGdprComponentDataUseCase
import com.syletia.jobs.employerprofile.gdpr.domain.GetGdprForJobOfferUseCase
import com.syletia.jobs.employerprofile.gdpr.domain.GetGdprTooltipSeenUseCase
import com.syletia.jobs.employerprofile.gdpr.domain.GetUserUuidUseCase
import com.syletia.jobs.employerprofile.gdpr.domain.SetGdprTooltipSeenUseCase
import com.syletia.jobs.employerprofile.gdpr.ui.GdprClauseTracker
import com.syletia.jobs.employerprofile.publicprofile.data.repository.EmployerProfileRepository as CompanyProfileRepository
import com.syletia.jobs.employerprofile.publicprofile.domain.usecase.GetCompanyInfoUseCase
import com.syletia.jobs.employerprofile.publicprofile.domain.usecase.GetUserIdUseCase
import com.syletia.olx.jobs.JobsAdDetailsHelperImpl
import employerprofile.api.GdprApi
import jobad.activity.JobAdActivityResultActions
import jobad.activity.JobAdNavigator
import jobadparameters.JobAdScreenParameters
import com.syletia.jobs.ad.impl.jobad.ui.helpers.externalviews.JobAdChatActions
import com.syletia.jobs.ad.impl.jobad.ui.helpers.tracking.JobAdTracker
import jobad.activity.JobAdResultLauncher
import jobdetails.JobAdDetailsHelper
import analytics.SessionData
import app.ad.mapping.AdDateFormatter
import app.ad.mapping.JobAdFormattedDetailsMapper
import app.ad.mapping.JobAdListMapper
import app.ad.mapping.JobAdLocationMapper
import app.ad.mapping.JobAdMapper
import app.ad.mapping.JobAdParamsMapper
import app.ad.mapping.JobAdSalaryMapper
import app.ad.mapping.MapObjectMapper
import app.employer.mapping.SellaTra
import app.jobad.mapping.JobAdMapper as JobAdScreenStateMapper
import app.userprofile.UserProfileMapper
import com.syletia.jobs.ad.impl.helpers.JobAdExperiments
import com.syletia.jobs.ad.impl.jobad.data.adapply.repository.JobAdApplyRepositoryImpl
import com.syletia.jobs.ad.impl.jobad.data.adcompany.repository.MelteRixRepositoryImpl
import com.syletia.jobs.ad.impl.jobad.data.ademployer.repository.JobAdEmployerRepositoryImpl
import com.syletia.jobs.ad.impl.jobad.data.adinfo.repository.JobAdInfoRepositoryImpl
import com.syletia.jobs.ad.impl.jobad.data.aduser.repository.JobAdUserRepositoryImpl
import com.syletia.jobs.ad.impl.jobad.data.employers.repository.JobAdAdditionalDataRepositoryImpl
import com.syletia.jobs.ad.impl.jobad.data.phones.repository.JobAdPhonesRepositoryImpl
import com.syletia.jobs.ad.impl.jobad.data.recommendations.repository.JobAdRecommendationsRepositoryImpl
import com.syletia.jobs.ad.impl.jobad.domain.adapply.usecase.GetApplyFormValidationUseCase
import com.syletia.jobs.ad.impl.jobad.domain.addetails.usecase.GetJobAdDetailsUseCase
import com.syletia.jobs.ad.impl.jobad.domain.additionaldata.usecase.SetAdditionalDataForAdUseCase
import com.syletia.jobs.ad.impl.jobad.domain.additionaldata.usecase.SetAdditionalDataForAdsFromDifferentEmployersUseCase
import com.syletia.jobs.ad.impl.jobad.domain.additionaldata.usecase.SetAdditionalDataForAdsFromTheSameEmployerUseCase
import com.syletia.jobs.ad.impl.jobad.domain.additionaldata.usecase.SetAdditionalDataForAdsUseCase
import com.syletia.jobs.ad.impl.jobad.domain.additionaldata.usecase.SetCompanyNamesForAdsUseCase
import com.syletia.jobs.ad.impl.jobad.domain.ademployer.usecase.GetCompanyInfoUseCase as GetJobAdCompanyInfoUseCase
import com.syletia.jobs.ad.impl.jobad.domain.ademployer.usecase.GetJobAdEmployerDetailsUseCase
import com.syletia.jobs.ad.impl.jobad.domain.ademployer.usecase.GetJobAdEmployerDetailsWithCompanyInfoUseCase
import com.syletia.jobs.ad.impl.jobad.domain.adscreen.usecase.GetJobAdScreenDataUseCase
import com.syletia.jobs.ad.impl.jobad.domain.employers.usecase.GetJobAdAdditionalDataUseCase
import com.syletia.jobs.ad.impl.jobad.domain.phones.usecase.GetJobAdPhonesUseCase
import com.syletia.jobs.ad.impl.jobad.domain.recommendations.usecase.GetJobAdRecommendationsUseCase
import com.syletia.jobs.ad.impl.jobad.ui.JobAdViewModel
import com.syletia.jobs.ad.impl.jobad.ui.helpers.tracking.JobAdTrackerImpl
import com.syletia.jobs.ad.impl.jobad.ui.helpers.tracking.JobAdViewTracker
import com.syletia.jobs.ad.impl.jobad.ui.views.sections.bars.bottombar.AdPhonesProvider
import date.DateFormatter2
import employers.EmployerCompanyMapper
import jobad.mapper.LastApplicationMapper
import jobad.network.AdApplyCountApi
import jobad.network.JobAdApi
import jobadmapper.JobAdDetailsMapper
import lastsearch.LastSearchQueryChecker
import time.TimeProvider
import tracking.TrackerSession
import java.util.Locale

/*
 * The job ad screen (JobAdFragment in the ad pager): the fragment's navigator, result
 * launcher and embedded views, the job ad details helper and the employer helpers it needs.
 */

fun AppComponent.jobAdDetailsHelper(): JobAdDetailsHelper = single("jobdetails.JobAdDetailsHelper") { JobsAdDetailsHelperImpl(
    listingApi(), observedAdsRepository(), tracker2(), categoriesProvider(), targetingProvider(), currentAdsController()
) }

/**
 * Builds a new helper, with its own repository on graphqlClient(), on each call. The view model
 * creator calls it twice and JobAdNavigator once more, so the employer details use case, the
 * company info repository and the navigator each hold a separate instance.
 */
fun AppComponent.employerProfileSearchSource(): EmployerProfileSearchSource = EmployerProfileHelperImpl(
    GetCompanyInfoUseCase(CompanyProfileRepository(graphqlClient()), employerProfileMapper()),
    featureFlags(),
)

/**
 * Held by single, so the default-clause use case and the job-offer clause use case share one API
 * object.
 */
internal fun AppComponent.gdprApi(): GdprApi = single("employerprofile.GdprApi") { retrofit().create(GdprApi::class.java) }

/**
 * Builds a new repository on each call. Only the two tooltip use cases get the preferences; the
 * user id comes from the session and the clauses from gdprApi().
 */
fun AppComponent.employerProfileGdprHelper(): EmployerProfileRepository {
    // getSharedPreferences returns the same object for a given name within the process, so the
    // getters and setters built by different calls share one employer_gdpr file.
    val preferences = application.getSharedPreferences("employer_gdpr", Context.MODE_PRIVATE)
    // The object built is an EmployerProfileGdprHelperImpl, but callers receive it only as an
    // EmployerProfileRepository.
    return EmployerProfileGdprHelperImpl(
        GetGdprTooltipSeenUseCase(preferences),
        SetGdprTooltipSeenUseCase(preferences),
        GetUserUuidUseCase(userSession()),
        GetDefaultGdprClauseUseCase(gdprApi()),
        GetGdprForJobOfferUseCase(gdprApi()),
        GdprClauseTracker(tracker2(), GetUserIdUseCase(userSession()), categoriesProvider()),
        featureFlags(),
        GetGdprComponentDataUseCase(),
    )
}

interface JobAdPageFragments : FragmentScopeBase, JobAdFragmentInjector {

    /**
     * Sets four fields: a routing object, two factories and the login wall. Each factory builds a
     * new object every time the fragment calls create.
     */
    override fun injectJobAdFragment(fragment: JobAdFragment) {
        // The navigator gets its own employer profile search source, because
        // employerProfileSearchSource() is not held by single.
        fragment.externalRouting = JobAdNavigator(app.candidateProfileHelper(), app.jobAdDetailsHelper(), app.employerProfileSearchSource())
        // A factory, so the launcher is built from the fragment and the result actions passed in
        // at create time rather than at injection.
        fragment.externalRoutingWithResultFactory = object : JobAdResultLauncher.Factory {
            override fun create(fragment: Fragment, activityResultActions: JobAdActivityResultActions) =
                JobAdResultLauncher(fragment, activityResultActions)
        }
        // Each create builds a new ad manager factory on targetingProvider(), a chat view provider
        // on chatInputFactory() and a my-ads widgets provider. These are built around the tracker,
        // parameters and chat actions that the fragment passes in.
        fragment.externalViewsHelperFactory = object : JobAdExternalViewsHelper.Factory {
            override fun create(
                fragment: Fragment,
                tracker: JobAdTracker,
                jobAdParameters: JobAdScreenParameters,
                chatActions: JobAdChatActions,
            ) = JobAdExternalViewsHelper(
                BaxterAdManagerFactory(app.application, app.targetingProvider()),
                OlxChatViewProviderImpl(app.chatInputFactory()),
                MyAdsWidgetsProviderImpl(),
                fragment,
                tracker,
                jobAdParameters,
                chatActions,
            )
        }
        // A new login wall for this fragment, on the shared favourites call policy.
        fragment.showFavoritesLoginWall = app.showFavoritesLoginWall()
    }
}

/** The job ad's phone numbers from offers/{id}/limited-phones (written from GetJobAdPhonesUseCase, its caller). */
internal fun AppComponent.jobAdApi(): JobAdApi = single("jobad.JobAdApi") { retrofit().create(JobAdApi::class.java) }

/**
 * Builds a new mapper on each call. The view model creator calls it twice: once for the screen
 * parameters factory and once inside the list mapper.
 */
internal fun AppComponent.jobAdMapper(): JobAdMapper {
    // One params mapper, built from the currency map and the country, serves both the formatted
    // details mapper and the salary mapper.
    val paramsMapper = JobAdParamsMapper(currencyParameterState().currencyMap, country())
    // JobAdMapper wraps only the formatted details mapper. stringProvider() goes to both the
    // salary mapper and the details mapper.
    return JobAdMapper(
        JobAdFormattedDetailsMapper(
            paramsMapper,
            AdDateFormatter(experimentHelper(), TimeProvider()),
            JobAdLocationMapper(),
            MapObjectMapper(),
            JobAdSalaryMapper(paramsMapper, stringProvider()),
            stringProvider(),
        )
    )
}

interface JobAdPageViewModels : ViewModelScopeBase {
    /**
     * The only creator here is for JobAdViewModel. It reads savedStateHandle, so it depends on the
     * scope supplying the handle when the view model is created.
     */
    fun viewModelsJobAdPage(): ViewModelCreators = mapOf(
        JobAdViewModel::class.java to {
            // One experiments object is shared by three use cases: the employer details, the
            // recommendations and the company-names use case.
            val experiments = JobAdExperiments(app.experimentHelper())
            // The ad info repository and the recommendations repository share this one lambda.
            // Each reads sessionData() when it calls the lambda.
            val trackerSession = TrackerSession { app.sessionData() }
            // The same list mapper goes to both the recommendations repository and the
            // recommendations use case.
            val jobAdListMapper = JobAdListMapper(app.jobAdMapper())
            // The arguments are positional and must match the constructor's order.
            // GetJobAdScreenDataUseCase combines three things: the ad details (info, user,
            // employer and company), the recommendations, and the additional data set on ads from
            // the same or different employers. Apply-form validation and GetSelteVioUseCase, with
            // its ApplyQuestionMapper, are separate arguments. Locale.getDefault() is read when
            // the view model is built, so both date formatters follow the locale at that moment.
            JobAdViewModel(
                savedStateHandle,
                app.observedAdsRepository(),
                JobAdScreenParameters.Factory(app.jobAdMapper(), app.userSession()),
                JobAdTrackerImpl.Factory(app.tracker2()),
                object : JobAdViewTracker.Factory {
                    // Each call builds a view tracker around the given JobAdTracker, with a
                    // LastSearchQueryChecker on lastSearchDataSource() and the experiment helper.
                    override fun create(jobAdTracker: JobAdTracker) =
                        JobAdViewTracker(LastSearchQueryChecker(app.lastSearchDataSource()), app.experimentHelper(), jobAdTracker)
                },
                AdPhonesProvider(GetJobAdPhonesUseCase(JobAdPhonesRepositoryImpl(app.jobAdApi()))),
                app.jobAdDetailsHelper(),
                GetJobAdScreenDataUseCase(
                    GetJobAdDetailsUseCase(
                        JobAdInfoRepositoryImpl(
                            app.graphqlClient(),
                            app.retrofit().create(AdApplyCountApi::class.java),
                            trackerSession,
                            LastApplicationMapper(DateFormatter2(app.application, Locale.getDefault())),
                            app.experimentHelper(),
                            app.adPageAdRepository(),
                        ),
                        JobAdUserRepositoryImpl(app.jobAdApi(), UserProfileMapper(app.application, Locale.getDefault(), DateFormatter2(app.application, Locale.getDefault()))),
                        JobAdDetailsMapper(app.userSession()),
                        GetJobAdEmployerDetailsWithCompanyInfoUseCase(
                            GetJobAdEmployerDetailsUseCase(
                                JobAdEmployerRepositoryImpl(app.graphqlClient(), SellaTra()),
                                app.employerProfileSearchSource(),
                                app.employerProfileGdprHelper(),
                                app.experimentHelper(),
                                experiments,
                            ),
                            GetJobAdCompanyInfoUseCase(MelteRixRepositoryImpl(app.employerProfileSearchSource())),
                        ),
                    ),
                    GetJobAdRecommendationsUseCase(
                        JobAdRecommendationsRepositoryImpl(app.jobAdApi(), jobAdListMapper, trackerSession),
                        jobAdListMapper,
                        experiments,
                    ),
                    SetAdditionalDataForAdsUseCase(
                        SetAdditionalDataForAdUseCase(),
                        SetAdditionalDataForAdsFromTheSameEmployerUseCase(),
                        SetAdditionalDataForAdsFromDifferentEmployersUseCase(
                            GetJobAdAdditionalDataUseCase(JobAdAdditionalDataRepositoryImpl(app.graphqlClient(), EmployerCompanyMapper())),
                            SetCompanyNamesForAdsUseCase(experiments),
                        ),
                    ),
                ),
                GetApplyFormValidationUseCase(JobAdApplyRepositoryImpl(app.graphqlClient())),
                JobAdScreenStateMapper(),
                GetSelteVioUseCase(app.graphqlClient(), ApplyQuestionMapper()),
            )
        },
    )
}
