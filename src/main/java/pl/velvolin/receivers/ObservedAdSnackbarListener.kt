/*
 * Turns observed-ads repository events into feedback for the user.
 * collectObservedAdsSnackbarEvents starts two lifecycle-bound collectors and returns their jobs so
 * the caller can cancel them. Id changes show an added or removed snackbar or trigger a login
 * wall. Error events either open the saved-ads limit screen or show an error snackbar. The two
 * helper functions below build that error text.
 */
package pl.velvolin.receivers

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.ui.CustomSnackbar
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.listing.observed.ObservedAdsException
import com.norravia.listing.observed.ObservedAdsRepository
import errors.ErrorClassifier
import kotlinx.coroutines.Job

fun LifecycleOwner.collectObservedAdsSnackbarEvents(
    observedAdsManager: ObservedAdsRepository,
    viewForFindingParent: View,
    anchorViewId: Int? = null,
    isUserLoggedOut: () -> Boolean = { true },
    loginWall: (() -> Unit)? = null,
): List<Job> {
    return listOf(
        collectLatestLifecycleFlow(observedAdsManager.observedIds) { snackBarData ->
            if (loginWall != null && snackBarData.isObserved && isUserLoggedOut()) {
                loginWall()
            } else {
                // Pairs an icon with a message: an observed ad gets the filled icon and the
                // "added" text, and a removed one gets the thick outline and the "removed" text.
                val drawable = if (snackBarData.isObserved) {
                    app.drawable.DrawableIds.olx_ic_like_filled to res.StringRes.favorite_confirmation_added
                } else {
                    app.drawable.DrawableIds.olx_ic_like_thick to res.StringRes.favorite_confirmation_removed
                }

                CustomSnackbar.make(
                    viewForFindingParent,
                    iconRes = drawable.first,
                    bgColor = app.drawable.ColorRes.olx_charcoal,
                    description = viewForFindingParent.context.getString(drawable.second),
                ).show()
            }
        },
        collectLatestLifecycleFlow(observedAdsManager.observedAds) { observedAdsErrorData ->
            if (observedAdsErrorData.limit) {
                viewForFindingParent.context.apply {
                    startActivity(app.favorites.FavoritesIntents.createSavedAdsLimitIntent(this))
                }
            } else {
                CustomSnackbar.make(
                    viewForFindingParent,
                    bgColor = app.drawable.ColorRes.olx_charcoal,
                    description = observedAdErrorMessage(
                        throwable = observedAdsErrorData,
                        context = viewForFindingParent.context
                    ),
                ).show()
            }
        },
    )
}

/**
 * An ObservedAdsException shows its own message; any other throwable is mapped through
 * ErrorClassifier.
 */
fun observedAdErrorMessage(throwable: Throwable, context: Context) =
    if (throwable is ObservedAdsException) {
        throwable.message
    } else {
        throwable.defaultErrorMessage(context)
    }

fun Throwable.defaultErrorMessage(context: Context) =
    when (ErrorClassifier.classify(this)) {
        1 -> context.getString(res.StringRes.error_no_internet)

        2 -> context.getString(res.StringRes.error_json_parsing)

        // Code 3 stacks two messages on separate lines.
        3 -> listOf(
            context.getString(app.drawable.StringResources.we_are_updating_app),
            context.getString(res.StringRes.try_again_in_a_while)
        ).joinToString(separator = "\n")

        else -> context.getString(res.StringRes.error_default)
    }
