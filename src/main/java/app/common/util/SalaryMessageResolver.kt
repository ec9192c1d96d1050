/*
 * Picks a warning when an offered salary falls below a minimum, and counts the words in a
 * description. The minimum depends on whether now() is before the fixed switch timestamp and on
 * isMinimal, which selects hourly messages over monthly ones.
 */
package app.common.util

import com.syletia.posting.ui.models.MinimalSalaryMessage
import time.TimeProvider

class SalaryMessageResolver(private val timeProvider: TimeProvider) {

    @SuppressWarnings("MagicNumber")
    fun getSalaryMessage(isMinimal: Boolean, salary: Double): MinimalSalaryMessage? {
        val julyFirst2024 = 1719784800000
        val isOldLogic = timeProvider.now() < julyFirst2024
        // For example, a monthly 4250 gives null before the switch but MONTHLY_SALARY_NEW after
        // it, since 4250 < 4300.
        return when {
            isMinimal && isOldLogic && salary < 27.7 -> MinimalSalaryMessage.HOURLY_SALARY
            isMinimal && !isOldLogic && salary < 28.1 -> MinimalSalaryMessage.HOURLY_SALARY_NEW
            !isMinimal && isOldLogic && salary < 4242 -> MinimalSalaryMessage.MONTHLY_SALARY
            !isMinimal && !isOldLogic && salary < 4300 -> MinimalSalaryMessage.MONTHLY_SALARY_NEW
            else -> null
        }
    }

    // Define a pattern to match non-alphanumeric characters
    fun countWords(description: String): Int {
        val pattern = "[^\\p{L}\\p{N}]".toRegex()

        // Replace non-alphanumeric characters with spaces and collapse runs of whitespace
        var test = description.replace(pattern, " ").trim()
        // Punctuation splits words, so "well-known, a" becomes "well known a" and counts as 3.
        test = test.replace("\\s+".toRegex(), " ")
        return if (test.isEmpty()) 0 else test.split(" ").size
    }

    companion object
}
