package jobs

/**
 * Carries the picked skill together with the full suggestion and current skill lists.
 */
data class SkillSuggestionDetails(
    val selectedSkill: String,
    val allSuggestedSkills: List<Skill.Suggestion>,
    val allCurrentSkills: List<Skill>,
)
