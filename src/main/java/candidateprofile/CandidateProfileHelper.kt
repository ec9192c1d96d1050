package candidateprofile

import android.content.Context
import android.content.Intent
import androidx.fragment.app.DialogFragment

/** The jobs candidate profile's helper, with the members the account menu calls. */
interface CandidateProfileHelper {
    /** Whether the signed-in user posts job ads as an employer. */
    suspend fun isUserEmployer(): Boolean

    /** The candidate profile opened on the tab named [tabName] (a CandidateProfileTabs name). */
    fun getCandidateProfileTabIntent(context: Context, tabName: String, isAttachmentEnabled: Boolean = false): Intent

    /** The candidate profile's screen (what CandidateProfileHelperImpl opens). */
    fun getCandidateProfileIntent(context: Context): Intent = app.navigation.IntentFactory.createCandidateProfileIntent(context)

    /** The apply form for [listingId], or null where it isn't offered. */
    fun getApplyFormFragment(listingId: String?, hasEnhancedDetails: Boolean): applyform.ApplyFormData?

    /** The employer panel's (hasEnhancedDetails) or an outside apply's sheet for [externalUrl]. */
    fun createApplyOutsideOlxDialog(externalUrl: String, hasEnhancedDetails: Boolean, author: String?): DialogFragment

    /** The job ads recommended to the candidate for the listing; none where the helper has no recommendations service. */
    suspend fun getRecommendedAdsListing(): List<com.syletia.jobs.common.jobad.models.JobsAdRecommendation> = emptyList()

    /** Draws the messages of the chat about [adId] with [respondentId] its own way; none where the helper has no decorator. */
    fun decoratorFor(adId: String, respondentId: String): MessageTextDecorator? = null

    /** Draws the message texts it [matches] (ChatMessageTextDecoratorImpl's calls). */
    interface MessageTextDecorator {
        fun matches(text: String): Boolean

        @androidx.compose.runtime.Composable
        fun DecoratedText(text: String)
    }
}
