/*
 * Pairs a nullable search id with a nullable favorite flag.
 */
package app.employer

data class EmployerFavoriteStatus(
    val searchId: String?,
    val isFavorite: Boolean?
)
