/*
 * Pairs a required CandidateProfileLanguage with a required CandidateProfileProficiency, both
 * imported from the type package.
 */
package applyinput

import com.syletia.jobs.applyform.impl.type.CandidateProfileLanguage
import com.syletia.jobs.applyform.impl.type.CandidateProfileProficiency

data class CandidateProfileLanguageSkillInput(

	val language: CandidateProfileLanguage,

	val proficiency: CandidateProfileProficiency

)
