package app.user.filter

import com.norravia.common.core.Country

class UserFilter(private val country: Country) {

    private companion object {
        val excludedUserIds: Map<Country, Set<String>> = mapOf(
            Country.Poland to setOf(
                "21117567",
                "23063449"
            )
        )
    }

    /**
     * Gives the same answer as isAllowed.
     */
    fun isUserAllowed(userId: String): Boolean = isAllowed(userId)

    /**
     * @return `true` if the user is not excluded for the current country.
     */
    fun isAllowed(userId: String): Boolean {
        // A country with no entry has an empty exclusion set, so every user is allowed there.
        return !excludedUserIds[country].orEmpty().contains(userId)
    }
}
