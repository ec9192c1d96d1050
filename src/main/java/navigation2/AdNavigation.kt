/*
 * Launches app screens from fragments, activities or plain contexts, each method building an
 * intent or deep link and starting it at once. Several targets are named by class-name string, so
 * they resolve at runtime rather than by compile-time reference. The candidate profile methods
 * share one pattern: ask CandidateProfileHelper for an intent and, only when it returns one, start
 * it as a new task that clears anything above an existing instance.
 */
package navigation2

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.navigation.NavDeepLinkBuilder
import candidateprofile.CandidateProfileHelper
import com.norravia.common.data.openapi.Ad
import com.norravia.loyaltyhub.contract.LoyaltyHubContract
import com.norravia.myads.impl.MyAdListType
import com.norravia.velrafen.ratings.Rating
import app.navigation.IntentFactory
import pl.velvolin.activities.BottomNavigationActivity
import resources.IdRes
import resources.NavigationRes

object AdNavigation {
    fun openAdPreview(
        fragment: Fragment,
        ad: Ad,
        rating: Rating?,
        gdprClause: String?
    ) {
        // A detached fragment has no context, so the call does nothing instead of throwing.
        fragment.context?.let {
            val intent = Intent().setClassName(it, "pl.velvolin.activities.postad.AdPreviewActivity").apply {
                putExtra("ad", ad)
                putExtra("rating", rating)
                putExtra("gdpr_clause", gdprClause)
            }
            // Starting through the fragment sends the result back to that fragment's
            // onActivityResult under this request code.
            fragment.startActivityForResult(intent, 9382)
        }
    }

    fun openCandidateProfile(context: Context, candidateProfileHelper: CandidateProfileHelper) {
        candidateProfileHelper.getCandidateProfileIntent(context)?.apply {
            // NEW_TASK allows starting from a non-Activity context, and CLEAR_TOP reuses an
            // existing profile screen by removing the activities above it.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(this)
        }
    }

    fun openApplicationsTab(context: Context, candidateProfileHelper: CandidateProfileHelper) {
        // The tab is chosen by this string key, and a null intent from the helper skips
        // navigation.
        candidateProfileHelper.getCandidateProfileTabIntent(context, "APPLICATIONS_TAB")?.apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(this)
        }
    }

    fun openPreferencesTab(context: Context, candidateProfileHelper: CandidateProfileHelper) {
        candidateProfileHelper.getCandidateProfileTabIntent(context, "PREFERENCES_TAB")?.apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(this)
        }
    }

    fun openProfileTab(context: Context, candidateProfileHelper: CandidateProfileHelper) {
        candidateProfileHelper.getCandidateProfileTabIntent(context, "PROFILE_TAB")?.apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(this)
        }
    }

    fun openDeactivateMyAd(context: Context, adId: String, title: String?) {
        // IntentFactory builds the intent, and a null title is passed through unchanged.
        context.startActivity(IntentFactory.createDeactivateMyAdIntent(context, adId, title))
    }

    fun openOrderDetails(activity: Activity, orderId: String) {
        activity.startActivity(
            IntentFactory.createDeliveryOrderDetailsIntent(
                activity = activity,
                orderId = orderId
            )
        )
    }

    fun openLoyaltyHub(activity: Activity, payload: LoyaltyHubContract.DeepLinkingPayload) {
        LoyaltyHubContract.createIntent(activity, payload).run {
            activity.startActivity(this)
        }
    }

    fun openSearchResultDeepLink(context: Context){
        // The pending intent is sent right away rather than handed to another component, opening
        // the search result destination inside BottomNavigationActivity's home graph.
        NavDeepLinkBuilder(context)
            .setComponentName(BottomNavigationActivity::class.java)
            .setGraph(NavigationRes.home)
            .setDestination(IdRes.searchResult)
            .createPendingIntent()
            .send(context, -1, null)
    }
    fun openMyAdsList(context: Context, type: MyAdListType){
        // The list type travels as its value property, not as the enum itself, so the receiver
        // reads it under the "my_ad_list_type" key.
        Intent().setClassName(context, "com.norravia.myads.impl.list.MyAdsListActivity").apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("my_ad_list_type",type.value)
        }.run {
            context.startActivity(this)
        }
    }
}
