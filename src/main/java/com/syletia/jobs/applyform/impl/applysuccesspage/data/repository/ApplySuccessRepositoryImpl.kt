/*
 * Each method either runs one GraphQL call and maps the answer into the page's models, reads or
 * writes one integer in SharedPreferences, or filters the recommendations repository's result.
 * Each one returns a Result. Two methods share the private applications() query. Two map language
 * pairs through languageDetails, which drops pairs outside the local enums. The save methods send
 * the whole list and return what the server holds afterwards.
 */
package com.syletia.jobs.applyform.impl.applysuccesspage.data.repository

import android.content.SharedPreferences
import app.HomeGQLRecommendation
import app.jobs.model.ExperienceDetails
import applyform.graphql.AutoSuggestQuery
import applyform.graphql.PreferredWorkLocationMutation
import applyform.graphql.SaveDrivingLicenseMutation
import applyform.graphql.SaveExperienceMutation
import applyform.graphql.SaveLanguagesMutation
import applyinput.CandidateProfileExperienceInput
import applyinput.CandidateProfileLanguageSkillInput
import applyinput.CandidateProfileLocationInput
import applyinput.CandidateProfilePreferredLocationInput
import candidateprofile.model.CandidateProfileData
import candidateprofile.model.CandidateProfileDetails
import candidateprofile.model.LanguageDetails
import candidateprofile.model.LocationDetails
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.syletia.jobs.ad.impl.jobad.data.recommendations.repository.JobAdRecommendationsRepository
import com.syletia.jobs.applyform.impl.applysuccesspage.domain.model.ApplySuccessPageSection
import com.syletia.jobs.applyform.impl.applysuccesspage.domain.model.candidateprofile.DrivingLicenceDetails
import com.syletia.jobs.applyform.impl.applysuccesspage.domain.model.candidateprofile.Language
import com.syletia.jobs.applyform.impl.applysuccesspage.domain.model.candidateprofile.LanguagesProficiency
import com.syletia.jobs.applyform.impl.applysuccesspage.domain.model.candidateprofile.LocationRange
import com.syletia.jobs.applyform.impl.type.CandidateProfileDrivingLicenseCategory
import com.syletia.jobs.candidateprofile.impl.CandidateProfileDashboardQuery
import com.syletia.jobs.candidateprofile.impl.CandidateProfileSettingsQuery
import com.syletia.jobs.candidateprofile.impl.MyApplicationsListQuery
import com.syletia.jobs.candidateprofile.impl.SaveOtherSkillsMutation
import com.syletia.jobs.candidateprofile.impl.type.suggestionType
import recommendations.AdsRecommendationsList

/**
 * The apply success page's data (written: the tree has only the interface). The candidate's
 * profile, settings and applications and the profile's sections as the page saves them go
 * through the app's GraphQL client (the candidate profile's operations); the recommended ads are
 * the job ad's suggested ads; the section to ask for next is kept on the device. A failed call or
 * an answer with errors is a failed Result.
 */
internal class ApplySuccessRepositoryImpl(
    private val apolloClient: ApolloClient,
    private val recommendationsRepository: JobAdRecommendationsRepository,
    private val preferences: SharedPreferences,
) : ApplySuccessRepository {

    /**
     * Sends the list as the profile's skills and returns the skills the server then holds. A
     * missing skills list becomes empty, and a missing profile fails.
     */
    override suspend fun saveApplications(list: List<String>): Result<List<String>> = runCatching {
        val data = apolloClient.mutation(SaveOtherSkillsMutation(Optional.present(list))).execute().dataAssertNoErrors
        checkNotNull(data.candidateProfile).skills.skills.orEmpty()
    }

    override suspend fun updateApplications(list: List<ExperienceDetails>): Result<List<ExperienceDetails>> = runCatching {
        // Nullable fields go through Optional.presentIfNotNull, so a null employer, description or
        // end date is sent as absent rather than as null.
        val input = list.map {
            CandidateProfileExperienceInput(
                jobTitle = it.jobTitle,
                employerName = Optional.presentIfNotNull(it.employerName),
                description = Optional.presentIfNotNull(it.description),
                startYear = it.startYear,
                startMonth = it.startMonth,
                endYear = Optional.presentIfNotNull(it.endYear),
                endMonth = Optional.presentIfNotNull(it.endMonth),
                ongoing = it.ongoing,
            )
        }
        val data = apolloClient.mutation(SaveExperienceMutation(Optional.present(input))).execute().dataAssertNoErrors
        // Null entries in the saved list are dropped, and the last two ExperienceDetails fields
        // are always empty strings here.
        checkNotNull(data.candidateProfile).experience.experience.orEmpty().filterNotNull().map {
            ExperienceDetails(it.jobTitle, it.employerName, it.description, it.startYear, it.startMonth, it.endYear, it.endMonth, it.ongoing, "", "")
        }
    }

    override suspend fun getApplicationStatus(searchPhrase: String): Result<List<String>> = runCatching {
        // Asks for skill-type suggestions with the third argument absent. Suggestions without a
        // name are dropped, and a missing profile gives an empty list rather than a failure.
        val data = apolloClient.query(AutoSuggestQuery(searchPhrase, suggestionType.skill, Optional.Absent)).execute().dataAssertNoErrors
        data.candidateProfile?.autoSuggest.orEmpty().mapNotNull { it.name }
    }

    override suspend fun saveApplication(locationData: LocationDetails): Result<LocationDetails> = runCatching {
        // A missing locationRange is sent as 0 kilometres.
        val input = CandidateProfilePreferredLocationInput(
            CandidateProfileLocationInput(locationData.name, locationData.cityId, locationData.districtId),
            locationData.locationRange?.kilometers ?: 0,
        )
        val saved = checkNotNull(apolloClient.mutation(PreferredWorkLocationMutation(input)).execute().dataAssertNoErrors.candidateProfile)
            .preferredLocation
        // The result is built from what the server saved, with its range read back through
        // LocationRange.fromValue.
        LocationDetails(saved.location.name, saved.location.cityId, saved.location.districtId, LocationRange.fromValue(saved.locationRange))
    }

    override suspend fun updateStatuses(list: List<CandidateProfileDrivingLicenseCategory>): Result<List<DrivingLicenceDetails>> = runCatching {
        val data = apolloClient.mutation(SaveDrivingLicenseMutation(Optional.present(list))).execute().dataAssertNoErrors
        // Returns one DrivingLicenceDetails for each non-null saved category. A missing profile
        // fails.
        checkNotNull(data.candidateProfile).drivingLicense.drivingLicense.orEmpty().filterNotNull().map { DrivingLicenceDetails() }
    }

    override suspend fun deleteApplications(list: List<CandidateProfileLanguageSkillInput>): Result<List<LanguageDetails>> = runCatching {
        val data = apolloClient.mutation(SaveLanguagesMutation(Optional.present(list))).execute().dataAssertNoErrors
        // Saved languages whose language or proficiency matches no local enum entry are dropped,
        // so the result can be shorter than the input.
        checkNotNull(data.candidateProfile).languages.languages.orEmpty().filterNotNull().mapNotNull {
            languageDetails(it.language.rawValue, it.proficiency.rawValue)
        }
    }

    /** The newest of the candidate's applications: the one just sent. */
    override suspend fun clearCache(): Result<String?> = applications().map { it.firstOrNull()?.id }

    /**
     * Drops the application with applicationId and any application without an ad, then wraps each
     * remaining ad id. For example, A1 (ad 7), A2 (no ad) and A3 (ad 9) with applicationId A1 give
     * one entry, for ad 9.
     */
    override suspend fun removeApplication(applicationId: String?): Result<List<HomeGQLRecommendation>> =
        applications().map { applications ->
            applications.filter { it.id != applicationId }.mapNotNull { it.ad?.id }.map { HomeGQLRecommendation(it) }
        }

    /**
     * Keeps only the suggested ads not yet applied to. With ads 1, 2 and 3 and appliedAdIds [2],
     * ads 1 and 3 remain, and copy keeps the list's other fields.
     */
    override suspend fun updateApplicationIds(adId: String, appliedAdIds: List<String>): Result<AdsRecommendationsList> =
        recommendationsRepository.getOtherAds(adId).map { list -> list.copy(ads = list.ads.filter { it.id !in appliedAdIds }) }

    override suspend fun fetchAllApplications(): Result<Boolean> = runCatching {
        val data = apolloClient.query(CandidateProfileSettingsQuery()).execute().dataAssertNoErrors
        // Returns true only when every step down to recommendationsEnabled is present and the flag
        // is true. Any null gives false.
        data.candidateProfile?.settings?.settingsPageFragment?.recommendationsEnabled == true
    }

    override suspend fun fetchRecommendations(): Result<CandidateProfileData> = runCatching {
        val data = apolloClient.query(CandidateProfileDashboardQuery()).execute().dataAssertNoErrors
        val candidateProfile = checkNotNull(data.candidateProfile)
        val profile = candidateProfile.profile.profilePageFragment
        // The name joins the present parts with one space: a first name alone gives just that
        // name, and neither part gives an empty string. Location, hobby and country code are not
        // read from this query.
        CandidateProfileData(
            completeness = profile.completion,
            nameSurname = listOfNotNull(profile.details?.firstName, profile.details?.lastName).joinToString(" "),
            locationDetails = null,
            candidateProfileDetails = CandidateProfileDetails(
                // The profile's page does not carry the driving licences.
                drivingLicenceDetailsList = null,
                languageDetailsList = profile.languages?.mapNotNull { languageDetails(it.language.rawValue, it.proficiency.rawValue) },
                skillsList = profile.skills.orEmpty(),
                experienceDetailsList = profile.experiences?.mapNotNull { it.jobTitle },
                educationDetailsNamesList = profile.educations?.mapNotNull { it.name },
                hobby = null,
            ),
            countryCode = "",
            cvName = candidateProfile.cv?.name,
        )
    }

    override suspend fun getAllApplications(): Result<ApplySuccessPageSection?> = runCatching {
        // With nothing stored, index 0 is read. fromIndex maps the index and may give null.
        ApplySuccessPageSection.fromIndex(preferences.getInt(KEY_SECTION_INDEX, 0))
    }

    override suspend fun fetchApplication(id: Int): Result<Unit> = runCatching {
        // apply() changes the in-memory value at once and writes to disk in the background, so a
        // later read through these preferences sees it.
        preferences.edit().putInt(KEY_SECTION_INDEX, id).apply()
    }

    /** The candidate's applications, newest first. */
    private suspend fun applications(): Result<List<MyApplicationsListQuery.Application>> = runCatching {
        // Only the count APPLICATIONS_LIMIT is given; the other two arguments are absent. Null
        // entries are dropped, and a missing list becomes empty.
        val data = apolloClient.query(MyApplicationsListQuery(Optional.Absent, APPLICATIONS_LIMIT, Optional.Absent))
            .execute().dataAssertNoErrors
        data.candidateProfile?.applicationsList?.applications.orEmpty().filterNotNull()
    }

    private fun languageDetails(language: String, proficiency: String): LanguageDetails? {
        // Matches the raw GraphQL value to an enum entry by its exact name. Both names must match,
        // or the pair is dropped.
        val knownLanguage = Language.entries.find { it.name == language } ?: return null
        val knownProficiency = LanguagesProficiency.entries.find { it.name == proficiency } ?: return null
        return LanguageDetails(knownLanguage, knownProficiency)
    }

    private companion object {
        const val KEY_SECTION_INDEX = "apply_success_page_section_index"
        /**
         * The count passed to the applications query that clearCache and removeApplication rely
         * on.
         */
        const val APPLICATIONS_LIMIT = 50
    }
}
