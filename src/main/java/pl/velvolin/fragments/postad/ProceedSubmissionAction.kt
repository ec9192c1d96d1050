/*
 * Finishes a posting: checks that adId parses as an Int, loads category parameters for the ad's
 * category, then routes to completion, a plain result or an error snackbar.
 */
package pl.velvolin.fragments.postad

import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope
import pl.velvolin.data.PostingResult
import resources.StringRes

internal class ProceedSubmissionAction(
    private val postingResult: PostingResult,
    private val fragment: PostAdFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // For example, adId "123" goes on to the category lookup, while "12a" logs an exception
        // and yields a failure.
        val result =
            if (postingResult.adId.toIntOrNull() !=
                null
            ) {
                val categoryId = postingResult.ad?.category?.id
                fragment.getCategoryParameters(
                    categoryId
                )
            } else {
                val exception =
                    IllegalArgumentException("adId is not a valid Int: ${postingResult.adId}")
                fragment.bugTracker.logException(exception)
                Result.failure<Nothing>(exception)
            }

        when {
            // Completion is checked first, so a completed result never reaches onPostingResult.
            result.isSuccess && postingResult.isCompleted -> {
                fragment.onPostingCompleted(postingResult)
            }

            result.isSuccess -> {
                fragment.onPostingResult(postingResult)
            }

            else -> {
                // The snackbar is shown only while the fragment still has a view; otherwise the
                // failure shows nothing.
                fragment.view?.let { root ->
                    Snackbar.make(root, StringRes.error_default, Snackbar.LENGTH_LONG)
                        .show()
                }
            }
        }
    }
}
