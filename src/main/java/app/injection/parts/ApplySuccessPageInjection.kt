/*
 * Wires the apply success page into the app component: the activity injector gives the activity a
 * navigator object and the favourites login wall, and the view-model creator builds
 * ApplySuccessPageViewModel. The navigator turns each ApplyFormStatusHandler callback into an
 * IntentFactory intent, either returning it to the caller or starting it on the given activity.
 * All of the view model's use cases share one repository, built afresh inside the creator, and the
 * two profile setters that need a mapper share one CandidateProfileDetailsMapper.
 */
package app.injection.parts

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.ad.mapping.JobAdListMapper
import app.navigation.IntentFactory
import com.syletia.jobs.ad.impl.jobad.data.recommendations.repository.JobAdRecommendationsRepositoryImpl
import com.syletia.jobs.applyform.impl.applysuccesspage.data.repository.ApplySuccessRepositoryImpl
import com.syletia.jobs.applyform.impl.applysuccesspage.domain.usecase.GetApplySuccessPageDetailsUseCase
import com.syletia.jobs.applyform.impl.applysuccesspage.domain.usecase.GetAutoSuggestDetailsUseCase
import com.syletia.jobs.applyform.impl.applysuccesspage.domain.usecase.GetCandidateProfileDetailsUseCase
import com.syletia.jobs.applyform.impl.applysuccesspage.domain.usecase.SetCPDrivingLicencesUseCase
import com.syletia.jobs.applyform.impl.applysuccesspage.domain.usecase.SetCPLanguagesUseCase
import com.syletia.jobs.applyform.impl.applysuccesspage.domain.usecase.SetCPLocationUseCase
import com.syletia.jobs.applyform.impl.applysuccesspage.domain.usecase.SetCPSkillsUseCase
import com.syletia.jobs.applyform.impl.applysuccesspage.domain.usecase.SetCpExperiencesUseCase
import com.syletia.jobs.applyform.impl.applysuccesspage.ui.ApplySuccessPageActivity
import com.syletia.jobs.applyform.impl.applysuccesspage.ui.ApplySuccessPageInjectionHelper
import com.syletia.jobs.applyform.impl.applysuccesspage.ui.ApplySuccessPageInjector
import com.syletia.jobs.applyform.impl.applysuccesspage.ui.ApplySuccessPageViewModel
import com.syletia.jobs.applyform.impl.tracking.ApplySuccessPageTrackerHelper
import com.syletia.jobs.common.jobad.models.JobAd
import recommendation.CandidateProfileDetailsMapper
import recommendation.RecommendationsMapper
import recommendations.AdsRecommendationsList
import tracking.TrackerSession
import zz.ApplyFormStatusHandler

/*
 * The apply success page: the page's activity injector (its navigator and the
 * favourites login wall) and view model, on ApplySuccessRepositoryImpl (the app's GraphQL client and
 * the job ad's suggested ads).
 */

interface ApplySuccessPageScreens : ScreenScope, ApplySuccessPageInjector {

    /**
     * The navigator is a stateless object, so the same instance serves every activity this
     * injects. The login wall comes from app.showFavoritesLoginWall() on each injection.
     */
    override fun injectActivity(applySuccessPageActivity: ApplySuccessPageActivity) {
        ApplySuccessPageInjectionHelper.injectExternalRouting(applySuccessPageActivity, ApplySuccessPageNavigator)
        ApplySuccessPageInjectionHelper.injectShowFavoritesLoginWall(applySuccessPageActivity, app.showFavoritesLoginWall())
    }
}

/** Where the success page leads, through the app's IntentFactory. */
private object ApplySuccessPageNavigator : ApplyFormStatusHandler {
    /**
     * This returns the ad intent and leaves starting it to the caller, while openCandidateProfile
     * and openHome below start their activity themselves.
     */
    override fun adDetailsIntent(context: Context, adId: String): Intent = IntentFactory.createAdIntent(context, adId)

    /**
     * The activity itself is the Context for the intent and also the one that starts it.
     */
    override fun openCandidateProfile(activity: Activity) {
        activity.startActivity(IntentFactory.createCandidateProfileIntent(activity))
    }

    override fun openHome(activity: Activity) {
        activity.startActivity(IntentFactory.createHomeIntent(activity))
    }

    /**
     * My applications lead to the candidate profile screen's intent, the same one
     * openCandidateProfile starts.
     */
    override fun myApplicationsIntent(context: Context, recommendedAds: List<JobAd>): Intent =
        IntentFactory.createCandidateProfileIntent(context)

    override fun locationPickerIntent(context: Context): Intent = IntentFactory.createLocationChooserIntent(context)

    /**
     * The chosen ad goes both as the id and as the whole JobAd, so the ad page gets the ad's data
     * along with its id.
     */
    override fun openRecommendedAd(activity: Activity, chosenJobAd: JobAd, recommendationsList: AdsRecommendationsList) {
        activity.startActivity(IntentFactory.createAdIntent(activity, chosenJobAd.id, jobsAd = chosenJobAd))
    }
}

/**
 * Each call of the creator lambda builds a new view model with its own repository and use cases.
 * Values in the "apply_success_page" preferences file outlive any one view model, because each
 * repository opens that same private file.
 */
interface ApplySuccessPageViewModels : ViewModelScopeBase {
    fun viewModelsApplySuccessPage(): ViewModelCreators = mapOf(
        ApplySuccessPageViewModel::class.java to {
            // The suggested ads come from the job ad REST API, mapped through JobAdListMapper. The
            // TrackerSession lambda calls app.sessionData() when it is invoked, not when the
            // repository is built.
            val repository = ApplySuccessRepositoryImpl(
                app.graphqlClient(),
                JobAdRecommendationsRepositoryImpl(app.jobAdApi(), JobAdListMapper(app.jobAdMapper()), TrackerSession { app.sessionData() }),
                app.application.getSharedPreferences("apply_success_page", Context.MODE_PRIVATE),
            )
            // A single mapper instance serves both the driving licences and the languages setters.
            val candidateProfileDetailsMapper = CandidateProfileDetailsMapper()
            ApplySuccessPageViewModel(
                savedStateHandle,
                GetApplySuccessPageDetailsUseCase(repository, RecommendationsMapper()),
                GetCandidateProfileDetailsUseCase(repository),
                SetCPLocationUseCase(repository),
                SetCPDrivingLicencesUseCase(repository, candidateProfileDetailsMapper),
                SetCPLanguagesUseCase(repository, candidateProfileDetailsMapper),
                SetCPSkillsUseCase(repository),
                GetAutoSuggestDetailsUseCase(repository),
                SetCpExperiencesUseCase(repository),
                app.jobAdDetailsHelper(),
                object : ApplySuccessPageTrackerHelper.Factory {
                    // The factory lets the view model make a tracker helper bound to a particular
                    // job ad once it has that ad, on app.tracker2().
                    override fun create(jobAd: JobAd) = ApplySuccessPageTrackerHelper(app.tracker2(), jobAd)
                },
                app.experimentHelper(),
                app.observedAdsRepository(),
            )
        },
    )
}
