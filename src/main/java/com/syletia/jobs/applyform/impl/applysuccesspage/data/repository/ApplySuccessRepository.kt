package com.syletia.jobs.applyform.impl.applysuccesspage.data.repository

import app.jobs.model.ExperienceDetails
import app.HomeGQLRecommendation
import applyinput.CandidateProfileLanguageSkillInput
import candidateprofile.model.CandidateProfileData as ApplySuccessAd
import candidateprofile.model.LanguageDetails
import candidateprofile.model.LocationDetails
import com.syletia.jobs.applyform.impl.applysuccesspage.domain.model.ApplySuccessPageSection
import com.syletia.jobs.applyform.impl.applysuccesspage.domain.model.candidateprofile.DrivingLicenceDetails
import com.syletia.jobs.applyform.impl.type.CandidateProfileDrivingLicenseCategory
import recommendations.AdsRecommendationsList

/**
 * Kotlin form of ApplySuccessRepository.java (its members are suspend functions seen from Java, which
 * Kotlin callers can't call): the members that its compiling callers use, with the types they read.
 */
interface ApplySuccessRepository {

    suspend fun saveApplications(list: List<String>): Result<List<String>>

    suspend fun updateApplications(list: List<ExperienceDetails>): Result<List<ExperienceDetails>>

    suspend fun getApplicationStatus(searchPhrase: String): Result<List<String>>

    suspend fun saveApplication(locationData: LocationDetails): Result<LocationDetails>

    suspend fun updateStatuses(list: List<CandidateProfileDrivingLicenseCategory>): Result<List<DrivingLicenceDetails>>

    suspend fun deleteApplications(list: List<CandidateProfileLanguageSkillInput>): Result<List<LanguageDetails>>

    /** The id of the application just sent, if any. */
    suspend fun clearCache(): Result<String?>

    /** The ads the candidate has applied to (without the application just sent). */
    suspend fun removeApplication(applicationId: String?): Result<List<HomeGQLRecommendation>>

    /** Ads recommended after applying to adId, leaving out the ads already applied to. */
    suspend fun updateApplicationIds(adId: String, appliedAdIds: List<String>): Result<AdsRecommendationsList>

    /** Whether the candidate takes part in recommendations. */
    suspend fun fetchAllApplications(): Result<Boolean>

    /** The candidate profile with the sections the page may ask for. */
    suspend fun fetchRecommendations(): Result<ApplySuccessAd>

    /** The section stored to show next, if any. */
    suspend fun getAllApplications(): Result<ApplySuccessPageSection?>

    /** Stores the index of the section to show next. */
    suspend fun fetchApplication(id: Int): Result<Unit>
}
