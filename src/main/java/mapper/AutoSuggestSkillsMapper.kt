package mapper

import com.syletia.jobs.candidateprofile.impl.AutoSuggestSkillsQuery

/** Turns the AutoSuggest answer into skill names (written from CandidateProfileSkillsRepositoryImpl, its caller). */
class AutoSuggestSkillsMapper {
    fun map(skills: List<AutoSuggestSkillsQuery.SkillEntry?>): List<String> = skills.mapNotNull { it?.name }
}
