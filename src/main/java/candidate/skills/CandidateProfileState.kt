package candidate.skills

/**
 * The skills editor's state (written from its users: EditSkillsViewModel builds and copies it,
 * the views and CandidateSkillsFixtures read it): the chosen skills, the suggestions for
 * [searchInput], and whether they are loading or failed to load.
 */
data class CandidateProfileState(
    val selectedSkills: List<String>,
    val suggestions: List<String> = emptyList(),
    val searchInput: String = "",
    val isLoading: Boolean = false,
    val hasError: Boolean = false,
)
