/*
 * Holds one selected skill alongside the suggested and current skill lists.
 */
package jobs

data class SkillSuggestionDetails(
    val selectedSkill: String,
    val allSuggestedSkills: List<String>,
    val allCurrentSkills: List<String>,
)
