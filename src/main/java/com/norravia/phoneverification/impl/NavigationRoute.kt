/*
 * Defines the three destinations of the phone verification flow. Each has a route pattern, its
 * typed navigation arguments and a builder for a concrete route string. Only Verify uses
 * arguments; the other two ignore any they are given and return their fixed route.
 */
package com.norravia.phoneverification.impl

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument

internal sealed interface NavigationRoute {
    fun createNavigationRoute(vararg argument: String = emptyArray()): String

    data object EnterPhone : NavigationRoute {
        val route: String = "enter_phone"
        val arguments: List<NamedNavArgument> = emptyList()

        override fun createNavigationRoute(vararg argument: String): String {
            return route
        }
    }

    data object Verify : NavigationRoute {
        val route: String = "verify/{country_code}/{phone_number}"
        val arguments: List<NamedNavArgument> = listOf(
            navArgument("country_code") { type = NavType.StringType },
            navArgument("phone_number") { type = NavType.StringType },
        )

        /**
         * Expects the country code, then the phone number. Fewer than two arguments throws an
         * index error; for example ("44", "123") yields "verify/44/123".
         */
        override fun createNavigationRoute(vararg argument: String): String {
            return "verify/${argument[0]}/${argument[1]}"
        }
    }

    data object Success : NavigationRoute {
        val route: String = "success"
        val arguments: List<NamedNavArgument> = emptyList()

        override fun createNavigationRoute(vararg argument: String): String {
            return route
        }
    }

}
