/*
 * Pairs one language with one proficiency level to form a single language-skill entry of a
 * candidate profile.
 */
package candidate.profile.input

import com.syletia.jobs.aldelix.impl.type.CandidateProfileLanguage
import com.syletia.jobs.aldelix.impl.type.CandidateProfileProficiency

data class CandidateProfileLanguageSkillInput(
	val language: CandidateProfileLanguage,
	val proficiency: CandidateProfileProficiency,
)
