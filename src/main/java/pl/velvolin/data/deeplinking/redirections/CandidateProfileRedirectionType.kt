package pl.velvolin.data.deeplinking.redirections

import android.content.Context
import android.net.Uri
import com.fixeads.olxportugal.R

/**
 * The candidate-profile pages a my-account link may point at, each by the page path the app holds
 * for it (the jobs_*_url strings; CandidateProfileStrings pins three of their numbers).
 */
enum class CandidateProfileRedirectionType(private val urlRes: Int) {
    DASHBOARD(R.string.jobs_dashboard_url),
    PROFILE(R.string.jobs_candidate_profile_url),
    PREFERENCES(R.string.jobs_preferences_url),
    APPLICATIONS(R.string.jobs_applications_url);

    companion object {
        /** The page whose path is the path of [url]; null for any other link (or none). */
        fun fromUrl(context: Context, url: String?): CandidateProfileRedirectionType? {
            val path = url?.let { Uri.parse(it).path?.trimEnd('/') } ?: return null
            return entries.firstOrNull { Uri.parse(context.getString(it.urlRes)).path?.trimEnd('/') == path }
        }
    }
}
