/*
 * Describes a GraphQL query that fetches a candidate profile by application id, reusing
 * CandidateProfileApplyFormQuery's selections and data type. document() puts a new header and
 * argument in front of that query's selection text. Both operations therefore parse into the same
 * CandidateProfileApplyFormQuery.Data, here through ProfileSummaryWrapperAdapter.
 * serializeVariables hands the whole query, applicationId included, to ApplicationIdAdapter.
 */
package com.syletia.jobs.candidateprofile.impl

import candidateprofile.adapters.ApplicationIdAdapter
import candidateprofile.adapters.ProfileSummaryWrapperAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The profile a candidate sent with an application (CPPreviewViewModel, the employer's preview), read by the
 * application's id; the selections are CandidateProfileApplyFormQuery's, so its data and adapter are reused.
 */
data class MetadataHolder(val applicationId: String) : Query<CandidateProfileApplyFormQuery.Data> {
    override fun adapter(): Adapter<CandidateProfileApplyFormQuery.Data> = ProfileSummaryWrapperAdapter.obj()

    /**
     * The id is the operation name, not a hash of the document, so it stays the same when the
     * reused selections change.
     */
    override fun id(): String = name()

    override fun name(): String = "CandidateApplicationProfileQuery"

    /**
     * Example: for text containing "CandidateProfile { basicInfo … }", the tail "{ basicInfo … }"
     * follows the new argument list. If the marker with its trailing space were absent,
     * substringAfter would return, and append, the whole text.
     */
    override fun document(): String = "query CandidateApplicationProfileQuery(\$applicationId: ID!) { candidateProfile: CandidateProfile(applicationId: \$applicationId) " +
        CandidateProfileApplyFormQuery.query.substringAfter("CandidateProfile ")

    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ApplicationIdAdapter.toJson(writer, customScalarAdapters, this)
    }
}
