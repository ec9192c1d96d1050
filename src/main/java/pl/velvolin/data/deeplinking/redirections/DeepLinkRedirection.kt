/*
 * Carries out a deep link by picking one destination in a fixed order. It first tries a
 * candidate-profile screen derived from the url, then a resolvable my-ads list type, then the
 * literal list type "profile", and otherwise uses the BrateVo routing. Both lookups run before the
 * branching, so each is computed even when an earlier branch wins.
 */
package pl.velvolin.data.deeplinking.redirections

import android.app.Activity
import candidateprofile.CandidateProfileHelper
import com.norravia.myads.impl.MyAdListType
import com.norravia.useraccounts.profile.user.UserProfileActivityContract
import com.syletia.olx.bratevo.BrateVoRouting
import deeplink2.DeepLinkAction
import app.navigation.IntentFactory
import navigation2.AdNavigation

class DeepLinkRedirection(
    private val adListType: String?,
    private val url: String?,
    private val candidateProfileHelper: CandidateProfileHelper,
    private val brateVoRouting: BrateVoRouting,
    private val userProfileActivityContract: UserProfileActivityContract
) : DeepLinkAction {
    override fun execute(activity: Activity) {
        val candidateProfileRedirectionType = CandidateProfileRedirectionType.fromUrl(activity, url)
        val adListTypeResolved = MyAdListType.fromString(adListType)
        when {
            candidateProfileRedirectionType != null -> {
                redirectToCandidateProfile(activity, candidateProfileRedirectionType)
            }

            adListTypeResolved != null -> {
                // The home screen is started ahead of the ads list only when this activity is the
                // root of its task.
                if (activity.isTaskRoot) {
                    activity.startActivity(IntentFactory.createHomeIntent(activity))
                }
                AdNavigation.openMyAdsList(activity, adListTypeResolved)
            }

            // This is checked after the resolver, so "profile" reaches this branch only when
            // MyAdListType.fromString gives null for it. The profile contract takes no input
            // beyond Unit.
            adListType == "profile" -> {
                activity.startActivity(userProfileActivityContract.createIntent(activity, Unit))
            }

            else -> brateVoRouting.navigateToBrateVo(activity)

        }
    }

    /**
     * Sends each redirection type to its own AdNavigation call, and every call gets the same
     * candidateProfileHelper.
     */
    fun redirectToCandidateProfile(activity: Activity, type: CandidateProfileRedirectionType) {
        when (type) {
            CandidateProfileRedirectionType.DASHBOARD -> AdNavigation.openCandidateProfile(activity, candidateProfileHelper)
            CandidateProfileRedirectionType.PROFILE -> AdNavigation.openProfileTab(activity, candidateProfileHelper)
            CandidateProfileRedirectionType.PREFERENCES -> AdNavigation.openPreferencesTab(activity, candidateProfileHelper)
            CandidateProfileRedirectionType.APPLICATIONS -> AdNavigation.openApplicationsTab(activity, candidateProfileHelper)
        }
    }
}
