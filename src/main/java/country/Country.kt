/*
 * Serializable pair of a country code and its name.
 */
package country

import kotlinx.serialization.Serializable

@Serializable
data class Country(
    val code: String,
    val name: String
)
