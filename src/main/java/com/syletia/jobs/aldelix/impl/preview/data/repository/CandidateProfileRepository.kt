/*
 * Declares the saves for the sections of a parsed candidate profile, one suspend call per section.
 * Each call answers with a Result<Boolean>, so a caller checks both the outcome and the flag.
 */
package com.syletia.jobs.aldelix.impl.preview.data.repository

import com.syletia.jobs.common.candidateprofile.model.CPBasicInfo
import com.syletia.jobs.common.candidateprofile.model.CpDrivingLicenseData
import com.syletia.jobs.common.candidateprofile.model.CpEducationData
import com.syletia.jobs.common.candidateprofile.model.CpExperienceData
import com.syletia.jobs.common.candidateprofile.model.CpLanguageData

/** Saves the parsed profile's sections (written from CandidateProfileRepositoryImpl and the save use cases). */
internal interface CandidateProfileRepository {
    suspend fun saveHobbyData(hobbies: String): Result<Boolean>

    /**
     * The skills list may hold null entries, as its type admits.
     */
    suspend fun saveSkillsData(skills: List<String?>): Result<Boolean>

    suspend fun saveBasicInfo(basicInfo: CPBasicInfo): Result<Boolean>

    suspend fun saveEducationData(education: List<CpEducationData>): Result<Boolean>

    /**
     * Experience, languages and driving licences accept a null list, unlike education and skills.
     */
    suspend fun saveExperienceData(experience: List<CpExperienceData>?): Result<Boolean>

    suspend fun saveLanguagesData(languages: List<CpLanguageData>?): Result<Boolean>

    suspend fun saveDrivingLicenseData(category: List<CpDrivingLicenseData>?): Result<Boolean>
}
