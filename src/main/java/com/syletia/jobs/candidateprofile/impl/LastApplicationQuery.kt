/*
 * Defines a GraphQL query that fetches the candidate profile's latest application for one ad id,
 * fitted to Apollo's Query contract. The query text, operation name and id are fixed strings. The
 * ad id goes out as a variable through AdIdAdapter2, and the response is read through
 * CandidateProfileAdapter5 into the nested Data, CandidateProfile and LatestApplication classes.
 */
package com.syletia.jobs.candidateprofile.impl

import candidateprofile.adapters.AdIdAdapter2
import candidateprofile.adapters.CandidateProfileAdapter5
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class LastApplicationQuery(
    val adId: String,
) : Query<LastApplicationQuery.Data> {
    companion object {
        fun queryText(): String {
            // The aliases in the text match the Kotlin property names, and $adId is declared
            // String!, matching the non-null adId property.
            return "query LastApplication(\$adId: String!) { candidateProfile: CandidateProfile { latestApplication: LatestApplication(adId: \$adId) { createdAt id: ID employerStatus employerStatusChangedAt __typename } __typename } }"
        }
    }

    /**
     * candidateProfile is nullable, so a response without a profile still gives a Data with null
     * here.
     */
    data class Data(
        val candidateProfile: CandidateProfile?,
    ) : Query.Data

    data class CandidateProfile(
        val latestApplication: LatestApplication?,
        val __typename: String,
    )

    /**
     * Only createdAt, id and __typename are non-null, and employerStatus and
     * employerStatusChangedAt can each be null on their own.
     */
    data class LatestApplication(
        val createdAt: String,
        val id: String,
        val employerStatus: String?,
        val employerStatusChangedAt: String?,
        val __typename: String,
    )

    override fun name(): String {
        return "LastApplication"
    }

    /*
     * The unique identifier of the operation.
     */
    override fun id(): String {
        return "aa402de32a4d292ae7e8e4f0f970cd97f93f5adbecce8cb8df9f66323c8a3ce8"
    }

    /*
     * The minified operation text.
     */
    override fun document(): String {
        return queryText()
    }

    /**
     * Marks the response root as the "data" object of type Query.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun adapter(): Adapter<Data> {
        // obj() wraps the adapter so that it reads and writes the whole Data object.
        return CandidateProfileAdapter5.obj()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The whole query is passed, so the adapter can write its adId property as the variable.
        AdIdAdapter2.toJson(writer, customScalarAdapters, this)
    }
}
