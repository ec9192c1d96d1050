/*
 * Holds the free-text interest field being edited and checks it against a 500-character limit,
 * starting from an empty value.
 */
package app.interest

data class EditInterestDetails(
    val cpInterest: String,
) {
    companion object {
        private const val MAX_CP_INTEREST_LENGTH = 500

        fun empty(): EditInterestDetails = EditInterestDetails(
            cpInterest = "",
        )
    }

    fun isTooLong(): Boolean = cpInterest.length > MAX_CP_INTEREST_LENGTH
    fun isWithinLimit(): Boolean = cpInterest.length <= MAX_CP_INTEREST_LENGTH
}
