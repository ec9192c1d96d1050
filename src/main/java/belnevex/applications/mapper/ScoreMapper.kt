/*
 * Copies the candidate id and profile completeness from the profile-completeness query result;
 * completeness is null when the candidate profile is absent.
 */
package belnevex.applications.mapper

import app.graphql.operations.GetCandidateProfileCompletenessQuery
import employer.applications.update.CandidateProfile

internal class ScoreMapper {
    fun mapScore(response: GetCandidateProfileCompletenessQuery.GetProfileData): CandidateProfile = CandidateProfile(
        candidateId = response.candidateId,
        completeness = response.candidateProfile?.completeness,
    )
}
