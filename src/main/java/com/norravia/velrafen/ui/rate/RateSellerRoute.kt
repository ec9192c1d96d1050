/*
 * Defines the navigation destinations of the rate-seller flow as route templates together with
 * their argument declarations. Each destination builds its template by passing wrapArgument
 * placeholders into the same buildRoute that makes concrete paths, so the pattern and the real
 * path share one segment order. Form takes argument defaults from an Input, while Result declares
 * its arguments without defaults and is reached through routeFor.
 */
package com.norravia.velrafen.ui.rate

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument

/**
 * T is the type of the defaults that getNavArguments takes; Result uses Unit because it declares
 * no defaults.
 */
sealed interface RateSellerRoute<T> {
    val route: String

    fun getNavArguments(defaults: T): List<NamedNavArgument>

    data object Form: RateSellerRoute<Form.Input> {
        override val route: String = buildRoute(
            ratingUUID = RateSellerRoute.wrapArgument("ratingUUID"),
            selectedRating = RateSellerRoute.wrapArgument("selectedRating"),
            entryPoint = RateSellerRoute.wrapArgument("entryPoint")
        )

        data class Input(
            val ratingUUID: String,
            val selectedRating: Int,
            val entryPoint: String
        )

        override fun getNavArguments(defaults: Input) = listOf(
            navArgument("ratingUUID") {
                type = NavType.StringType
                defaultValue = defaults.ratingUUID
            },
            navArgument("selectedRating") {
                // Declared as a string, so its Int default goes through toString and whoever reads
                // the argument gets text to parse back.
                type = NavType.StringType
                defaultValue = defaults.selectedRating.toString()
            },
            navArgument("entryPoint") {
                type = NavType.StringType
                defaultValue = defaults.entryPoint
            }
        )


        // Placeholders give "Form/{ratingUUID}/{selectedRating}/{entryPoint}", and values "abc",
        // "4", "chat" give "Form/abc/4/chat".
        fun buildRoute(ratingUUID: String, selectedRating: String, entryPoint: String) =
            "Form/$ratingUUID/$selectedRating/$entryPoint"

    }

    data object Result: RateSellerRoute<Unit> {
        override val route: String = buildRoute(
            result = RateSellerRoute.wrapArgument("result"),
            adId = RateSellerRoute.wrapArgument("adId"),
            sellerId = RateSellerRoute.wrapArgument("sellerId"),
            nextRatingUUID = RateSellerRoute.wrapArgument("nextRatingUUID"),
            selectedRating = RateSellerRoute.wrapArgument("selectedRating")
        )

        data class Input(
            val result: RateSellerResult,
            val adId: String?,
            val sellerID: String?,
            val nextRatingUUID: String?,
            val selectedRating: Int?
        )

        /**
         * Only result lacks the nullable flag, so this destination needs a non-null result while
         * the other four accept null.
         */
        override fun getNavArguments(defaults: Unit) = listOf(
            navArgument("result") {
                type = NavType.StringType
            },
            navArgument("adId") {
                type = NavType.StringType
                nullable = true
            },
            navArgument("sellerId") {
                type = NavType.StringType
                nullable = true
            },
            navArgument("nextRatingUUID") {
                type = NavType.StringType
                nullable = true
            },
            navArgument("selectedRating") {
                type = NavType.StringType
                nullable = true
            }
        )

        /**
         * A null argument is interpolated as the text "null", so that text fills its segment in
         * the path.
         */
        fun buildRoute(
            result: String?,
            adId: String?,
            sellerId: String?,
            nextRatingUUID: String?,
            selectedRating: String?
        ) = "Result/$result/$adId/$sellerId/$nextRatingUUID/$selectedRating"

        /**
         * Uses the result's name as the first segment and stringifies selectedRating, so 5 with
         * all else null gives "Result/<name>/null/null/null/5".
         */
        fun routeFor(input: Input) = buildRoute(
            result = input.result.name,
            adId = input.adId,
            sellerId = input.sellerID,
            nextRatingUUID = input.nextRatingUUID,
            selectedRating = input.selectedRating?.toString()
        )
    }

    companion object {
        // Turns an argument name into a route placeholder, e.g. "{name}"
        fun wrapArgument(arg: String) = "{$arg}"
    }
}
