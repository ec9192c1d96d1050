/*
 * Apollo query that takes no variables and reads the CV generator's token from the candidate
 * profile. CandidateProfileDataAdapter7 parses the reply into CvGeneratorTokenData, then
 * CandidateProfile, then CvGeneratorTokenProvider. Both the profile and the provider can be null,
 * so a caller must check each one before reading token.
 */
package com.syletia.jobs.candidateprofile.impl

import candidateprofile.adapters.CandidateProfileDataAdapter7
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The CV generator's token, read from the candidate profile. Written from its adapters
 * (CandidateProfileDataAdapter7, CvGeneratorTokenAdapter, TokenAdapter) and CVUseCases.
 */
class CvGeneratorTokenQuery : Query<CvGeneratorTokenQuery.CvGeneratorTokenData> {
    override fun id(): String = OPERATION_ID
    override fun document(): String = DOCUMENT
    override fun name(): String = "CvGeneratorToken"

    /**
     * The document declares no arguments, so nothing is written.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // no variables
    }

    override fun adapter(): Adapter<CvGeneratorTokenData> = CandidateProfileDataAdapter7.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /**
     * The query has no state, so any two instances of exactly this class are equal. hashCode comes
     * from the class to stay consistent with equals.
     */
    override fun equals(other: Any?): Boolean = other != null && other.javaClass == CvGeneratorTokenQuery::class.java
    override fun hashCode(): Int = CvGeneratorTokenQuery::class.hashCode()

    data class CvGeneratorTokenData(
        val candidateProfile: CandidateProfile?
    ) : Query.Data

    /**
     * These are plain classes, not data classes, so two instances are equal only if they are the
     * same object. __typename is stored once, at construction.
     */
    class CandidateProfile(
        val cvGeneratorTokenProvider: CvGeneratorTokenProvider?,
        typename: String
    ) {
        val __typename: String = typename
    }

    /**
     * token is non-null whenever a provider is present.
     */
    class CvGeneratorTokenProvider(
        val token: String,
        typename: String
    ) {
        val __typename: String = typename
    }

    companion object {
        const val OPERATION_ID: String = "ee0105ca30c2f845c9a0a979e9b6bf552f9384f5daf65e0dd0803558ba19434a"

        /**
         * The getter builds the string on each read. The aliases map CandidateProfile and
         * CvGeneratorTokenProvider onto the names the classes use.
         */
        val DOCUMENT: String
            get() = "query CvGeneratorToken { candidateProfile: CandidateProfile { cvGeneratorTokenProvider: CvGeneratorTokenProvider { token __typename } __typename } }"
    }
}
