/*
 * Hosts a two-step seller rating flow in one activity: a form screen and a result screen wired as
 * Compose navigation destinations. Intent extras written by createIntent are read lazily and
 * become the form's default navigation arguments. When the form reports a submission,
 * navigateToResult marks the activity result as OK and replaces the form with the result route
 * built from the submission data. Each screen reports a page-view event to RatingsTracker from a
 * lifecycle resume callback, and the result event reads its values back from the back-stack
 * arguments.
 */
package com.norravia.velrafen.ui.rate

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import base.BaseActivity
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.design.core.compose.withOlxTheme
import com.norravia.design.utils.OnLifecycleResume
import com.norravia.velrafen.data.model.RatingSubmitResultModel
import com.norravia.velrafen.ui.RatingsTracker
import com.norravia.velrafen.ui.rate.RateSellerRoute.Form as FormRoute
import com.norravia.velrafen.ui.rate.RateSellerRoute.Form.Input as FormInput
import com.norravia.velrafen.ui.rate.RateSellerRoute.Result as ResultRoute
import com.norravia.velrafen.ui.rate.RateSellerRoute.Result.Input as ResultInput
import com.norravia.velrafen.ui.rate.form.RateSellerFormScreen
import com.norravia.velrafen.ui.rate.result.RateSellerResultScreen
import dagger.hilt.android.AndroidEntryPoint
import drawables.DrawableResources
import javax.inject.Inject
import com.fixeads.olxportugal.R.string as StringResources

@AndroidEntryPoint
class RateSellerActivity : BaseActivity() {

    @Inject
    lateinit var tracker: RatingsTracker

    /**
     * These extras are read only on first access, which happens inside composition or tracking, so
     * a missing uuid or entry point throws there rather than at activity creation.
     */
    private val ratingUuid: String by lazy { intent.getRatingUuidExtra() }
    private val selectedRating: Int by lazy { intent.getSelectedRatingExtra() }
    private val deliveryConfirmation: Boolean by lazy { intent.getDeliveryConfirmationExtra() }
    private val entryPoint: String by lazy { intent.getEntryPointExtra() }

    private fun Intent.getRatingUuidExtra(): String = requireNotNull(getStringExtra(RATING_UUID))
    private fun Intent.getEntryPointExtra(): String = requireNotNull(getStringExtra(ENTRY_POINT))
    /**
     * createIntent omits this extra when no rating is given. For example, createIntent(context,
     * "u", "e") leaves it out, so this returns 0.
     */
    private fun Intent.getSelectedRatingExtra(): Int = getIntExtra(SELECTED_RATING, 0)
    private fun Intent.getDeliveryConfirmationExtra(): Boolean = getBooleanExtra(
        DELIVERY_CONFIRMATION,
        false
    )

    /**
     * The navigation graph lives entirely inside setContent-style theming, so the back stack is
     * owned by the composition through rememberNavController rather than by the activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        withOlxTheme {
            val navController = rememberNavController()
            NavHost(
                navController = navController,
                startDestination = FormRoute.route
            ) {
                // The form's route arguments default to the intent extras, so navigating to the
                // start destination with no explicit arguments still carries the uuid, rating and
                // entry point.
                addDestination(
                    destination = FormRoute,
                    defaults = FormInput(
                        ratingUUID = ratingUuid,
                        selectedRating = selectedRating,
                        entryPoint = entryPoint
                    )
                ) {
                    // With deliveryConfirmation true, the delivery title is used and the
                    // celebration header composable is built. With false, the plain title is used
                    // and null is passed instead.
                    val title = when (deliveryConfirmation) {
                        true -> StringResources.rm_rate_seller_delivery_title
                        false -> StringResources.rm_rate_seller_title
                    }
                    val header = when (deliveryConfirmation) {
                        true -> (@Composable { DeliveryConfirmationHeader() })
                        false -> null
                    }
                    RateSellerFormScreen(
                        titleRes = title,
                        onBackClick = header,
                        onSubmitResult = { result, rating, ratingResultModel ->
                            navigateToResult(
                                navController = navController,
                                result = result,
                                selectedRating = rating,
                                model = ratingResultModel
                            )
                        },
                        onClose = { finishActivity() }
                    )
                    TrackFormPage()
                }
                // The result route takes Unit as its defaults, so its arguments come only from the
                // values encoded by routeFor in navigateToResult.
                addDestination(
                    destination = ResultRoute,
                    defaults = Unit
                ) { navBackstackEntry ->
                    RateSellerResultScreen(
                        onFinish = { finishActivity() },
                    )
                    // Arguments are required here because onResultPageShown parses the result and
                    // rating out of them.
                    TrackResultPage(requireNotNull(navBackstackEntry.arguments))
                }
            }
        }
    }

    companion object {
        /**
         * SELECTED_RATING is used both as an intent extra key and as a key read from the result
         * route's arguments, so changing it affects both sides.
         */
        private const val RATING_UUID = "ratingUUID"
        private const val ENTRY_POINT = "entryPoint"
        private const val SELECTED_RATING = "selectedRating"
        private const val DELIVERY_CONFIRMATION = "deliveryConfirmation"
        private const val RESULT_KEY = "result"

        /**
         * ratingUUID and entryPoint must be supplied because the activity requires them non-null.
         * selectedRating and deliveryConfirmation fall back to 0 and false on the reading side.
         */
        fun createIntent(
            context: Context,
            ratingUUID: String,
            entryPoint: String,
            selectedRating: Int? = null,
            deliveryConfirmation: Boolean = false
        ): Intent =
            Intent(
                context,
                RateSellerActivity::class.java
            ).apply {
                putExtra(RATING_UUID, ratingUUID)
                putExtra(ENTRY_POINT, entryPoint)
                selectedRating?.let { putExtra(SELECTED_RATING, it) }
                putExtra(DELIVERY_CONFIRMATION, deliveryConfirmation)
            }
    }

    /**
     * The type parameter ties each route to the type of its defaults, so a route cannot be
     * registered with defaults meant for another route. getNavArguments turns those defaults into
     * the destination's argument list.
     */
    private fun <T> NavGraphBuilder.addDestination(
        destination: RateSellerRoute<T>,
        defaults: T,
        content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
    ) {
        composable(
            destination.route,
            arguments = destination.getNavArguments(defaults = defaults),
            content = content
        )
    }

    /**
     * Wraps finish so the screen callbacks can close the activity without touching the Activity
     * API directly.
     */
    private fun finishActivity() {
        finish()
    }

    private fun navigateToResult(
        navController: NavController,
        result: RateSellerResult,
        selectedRating: Int?,
        model: RatingSubmitResultModel?,
    ) {
        // RESULT_OK is set as soon as any submission result arrives, whatever that result is, so
        // the caller sees OK when the activity later finishes.
        setResult(Activity.RESULT_OK)
        // The form is removed from the back stack before the result screen is shown.
        navController.popBackStack()
        // Values from the model are nullable and are passed through as null when the screen
        // reports no model.
        navController.navigate(
            ResultRoute.routeFor(
                ResultInput(
                    result = result,
                    adId = model?.adId,
                    sellerID = model?.sellerId,
                    nextRatingUUID = model?.nextRatingUUID,
                    selectedRating = selectedRating
                )
            )
        )
    }

    /**
     * Shown above the form only in the delivery-confirmation case. It stacks a 64dp decorative
     * image, a headline and a description, with 16dp, 8dp and 16dp gaps.
     */
    @Composable
    private fun DeliveryConfirmationHeader() {
        val padding = Modifier.padding(
            horizontal = 16.dp
        )
        Column(
            modifier = padding,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val imageModifier = Modifier.size(
                64.dp
            )
            // contentDescription is null, so accessibility services treat the image as decoration.
            Image(
                modifier = imageModifier,
                painter = painterResource(id = DrawableResources.olx_ic_celebration),
                contentDescription = null
            )
            Spacer(
                modifier = Modifier.height(
                    16.dp
                )
            )
            Text(
                text = stringResource(StringResources.sd_delivery_confirmation_success_header),
                style = TypographyStyles.resolve(OlxTypography.headerStyle())
            )
            Spacer(
                modifier = Modifier.height(
                    8.dp
                )
            )
            Text(
                text = stringResource(StringResources.sd_delivery_confirmation_success_description),
                style = OlxTypography.descriptionStyle()
            )
            Spacer(
                modifier = Modifier.height(
                    16.dp
                )
            )
        }
    }

    @Composable
    private fun TrackFormPage() {
        // The page event is tied to the lifecycle resume callback rather than to recomposition, so
        // recomposing the form does not by itself send another event.
        OnLifecycleResume {
            onFormPageShown()
        }
    }

    private fun onFormPageShown() {
        // Uses the lazily read intent extras, so tracking here throws if the uuid or entry point
        // extra was missing.
        tracker.trackRateSellerPage(ratingUuid, entryPoint)
    }

    @Composable
    private fun TrackResultPage(arguments: Bundle) {
        OnLifecycleResume {
            onResultPageShown(arguments)
        }
    }

    private fun onResultPageShown(arguments: Bundle) {
        // valueOf throws if the stored string is absent or is not a RateSellerResult constant
        // name.
        val result = RateSellerResult.valueOf(requireNotNull(arguments.getString(RESULT_KEY)))
        // The rating is stored as a string argument and parsed here. If it is absent, null is
        // tracked, and a non-numeric value throws NumberFormatException.
        val rating = arguments.getString(SELECTED_RATING)?.toInt()
        tracker.trackRateSellerResultPage(result, ratingUuid, rating, entryPoint)
    }
}
