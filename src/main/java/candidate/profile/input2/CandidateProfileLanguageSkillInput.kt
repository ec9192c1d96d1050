/*
 * Pairs a language with a proficiency level to form one language skill entry; neither value can be
 * omitted.
 */
package candidate.profile.input2

import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileLanguage
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileProficiency

data class CandidateProfileLanguageSkillInput(
    val language: CandidateProfileLanguage,
    val proficiency: CandidateProfileProficiency
)
