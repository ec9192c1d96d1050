package zz

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.syletia.jobs.common.jobad.models.JobAd
import recommendations.AdsRecommendationsList

/**
 * Where the apply success page leads outside its module (written from ApplySuccessPageActivity's
 * calls): the ad, the candidate profile, the applications, the location chooser and a recommended ad.
 */
interface ApplyFormStatusHandler {
    fun adDetailsIntent(context: Context, adId: String): Intent

    fun openCandidateProfile(activity: Activity)

    fun openHome(activity: Activity)

    fun myApplicationsIntent(context: Context, recommendedAds: List<JobAd>): Intent

    fun locationPickerIntent(context: Context): Intent

    fun openRecommendedAd(activity: Activity, chosenJobAd: JobAd, recommendationsList: AdsRecommendationsList)
}
