/*
 * Pairs a language with the candidate's proficiency in it, as listed in CandidateProfileDetails.
 */
package candidateprofile.model

import com.syletia.jobs.applyform.impl.applysuccesspage.domain.model.candidateprofile.Language
import com.syletia.jobs.applyform.impl.applysuccesspage.domain.model.candidateprofile.LanguagesProficiency

data class LanguageDetails(
    val language: Language,
    val languagesProficiency: LanguagesProficiency
)
