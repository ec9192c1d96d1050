package country

/**
 * Plain pair of a code and a display name, compared by value.
 */
data class Country(
    val code: String,
    val name: String
)
