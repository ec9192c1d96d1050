/*
 * Apollo query named ProfileCountryConfig that takes no variables and fetches the candidate
 * profile's per-country option lists: contracts, working hours, driving licences, salary
 * currencies, salary types and salary periods. CandidateProfileWrapperAdapter5 parses the reply
 * into CandidateProfileWrapperData, then CandidateProfileWrapperProfile, then
 * CandidatePreferences. Each nested class keeps typename as a constructor field and exposes
 * __typename as a getter over it, so adapters can use either name.
 */
package com.syletia.jobs.candidateprofile.impl

import candidateprofile.adapters.CandidateProfileWrapperAdapter5
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileSalaryPeriod
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileSalaryType

/**
 * Holder of the candidate profile's response classes that the adapters in candidateprofile.adapters
 * name as CandidateProfileWrapper.X (written from those adapters: the fields they read and write;
 * they construct with `typename` and write `__typename`, so both are here).
 */
class CandidateProfileWrapper : Query<CandidateProfileWrapper.CandidateProfileWrapperData> {
    // The profile's per-country options (the query CandidateProfileUseCases.getProfileCountryConfigUseCase sends; its
    // shape is what CandidateProfileWrapperAdapter5, CountryOptionsAdapter and CandidateProfileFieldsAdapter read and write).
    override fun id(): String = OPERATION_ID
    override fun document(): String = DOCUMENT
    override fun name(): String = "ProfileCountryConfig"

    /**
     * The document declares no arguments, so nothing is written.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // no variables
    }

    override fun adapter(): Adapter<CandidateProfileWrapperData> = CandidateProfileWrapperAdapter5.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /**
     * The query has no state, so all instances are equal. Because javaClass is compared, a
     * subclass instance is not equal. hashCode comes from the class, which keeps it consistent
     * with equals.
     */
    override fun equals(other: Any?): Boolean = other != null && other.javaClass == CandidateProfileWrapper::class.java
    override fun hashCode(): Int = CandidateProfileWrapper::class.hashCode()

    /**
     * candidateProfile may be null in the reply, so callers must check it before reaching the
     * options.
     */
    data class CandidateProfileWrapperData(val candidateProfile: CandidateProfileWrapperProfile?) : Query.Data

    /**
     * profileCountryOptions is non-null, so the adapter expects it whenever the profile is
     * present.
     */
    data class CandidateProfileWrapperProfile(val profileCountryOptions: CandidatePreferences, val typename: String) {
        val __typename: String get() = typename
    }

    /**
     * salaryType and salaryPeriod are lists of enums, matching the document's selection of them as
     * plain scalars. The other four lists are objects with value and normalizedValue.
     */
    data class CandidatePreferences(
        val contracts: List<AuthToken>,
        val workingHours: List<NormalizedValue>,
        val drivingLicenses: List<NormalizedValue>,
        val salaryCurrency: List<ValueOption>,
        val salaryType: List<CandidateProfileSalaryType>,
        val salaryPeriod: List<CandidateProfileSalaryPeriod>,
        val typename: String,
    ) {
        val __typename: String get() = typename
    }

    data class NormalizedValue(val value: String, val normalizedValue: String, val typename: String) {
        val __typename: String get() = typename
    }

    /**
     * The contracts list uses AuthToken, which has the same three fields as NormalizedValue and
     * ValueOption.
     */
    data class AuthToken(val value: String, val normalizedValue: String, val typename: String) {
        val __typename: String get() = typename
    }

    data class ValueOption(val value: String, val normalizedValue: String, val typename: String) {
        val __typename: String get() = typename
    }

    companion object {
        const val OPERATION_ID: String = "8b3378a5b984027f94b91113c1c0d4d6889043921cfa51f422099d7eca9ad46c"

        /**
         * The getter builds the string on each read. The aliases map the server's CandidateProfile
         * and ProfileCountryOptions onto the field names these classes use.
         */
        val DOCUMENT: String
            get() = "query ProfileCountryConfig { candidateProfile: CandidateProfile { profileCountryOptions: ProfileCountryOptions { contracts { value normalizedValue __typename } workingHours { value normalizedValue __typename } drivingLicenses { value normalizedValue __typename } salaryCurrency { value normalizedValue __typename } salaryType salaryPeriod __typename } __typename } }"
    }
}
