package com.syletia.jobs.applyform.impl.applysuccesspage.data.repository

import app.jobs.model.ExperienceDetails
import applyinput.CandidateProfileLanguageSkillInput
import candidateprofile.model.LanguageDetails
import candidateprofile.model.LocationDetails
import com.syletia.jobs.applyform.impl.applysuccesspage.domain.model.candidateprofile.DrivingLicenceDetails
import com.syletia.jobs.applyform.impl.type.CandidateProfileDrivingLicenseCategory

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
}
