/*
 * Names four profile screens as singleton routes, each carrying a string key. fromRoute turns such
 * a key back into its route object, so a stored string can become a typed destination again.
 */
package com.norravia.useraccounts.profile.user

sealed interface ProfileRoute {

    data object Overview : ProfileRoute {
        val route = "Overview"
    }

    data object EditBasicData : ProfileRoute {
        val route = "EditBasicData"
    }

    data object EditBusinessDetailsData : ProfileRoute {
        val route = "EditBusinessDetailsData"
    }

    data object EditBusinessContactData : ProfileRoute {
        val route = "EditBusinessContactData"
    }

    companion object {
        /**
         * Matching is exact and case-sensitive, so a string like "overview" throws
         * IllegalArgumentException, as does any string other than the four keys.
         */
        fun fromRoute(route: String): ProfileRoute {
            return when (route) {
                Overview.route -> Overview
                EditBasicData.route -> EditBasicData
                EditBusinessDetailsData.route -> EditBusinessDetailsData
                EditBusinessContactData.route -> EditBusinessContactData
                else -> throw IllegalArgumentException("$route not supported")
            }
        }
    }
}
