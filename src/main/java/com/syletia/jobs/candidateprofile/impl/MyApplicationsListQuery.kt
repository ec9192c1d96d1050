/*
 * Defines a GraphQL query that reads one page of the candidate's applications, with each
 * application's ad, attachments and CV, plus the cursor entries that come back with the page. It
 * fits Apollo's Query contract. A required limit and an optional cursor and orderBy are written as
 * variables by PageRequestAdapter. The response is read by CandidateProfileFieldAdapter2 into the
 * nested data classes below, which follow the selection set field for field.
 */
package com.syletia.jobs.candidateprofile.impl

import candidateprofile.adapters.CandidateProfileFieldAdapter2
import candidateprofile.adapters.PageRequestAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import candidate.profile.input2.CreatedAtInput as ApplicationsOrderByInput
import candidate.profile.input2.CandidateProfileCursorKeyInput

/**
 * cursor and orderBy are Apollo Optionals, so each can be left out of the variables (Absent) or
 * sent as an explicit null (Present(null)). limit has no such choice because the text declares it
 * Int!.
 */
data class MyApplicationsListQuery(
    val cursor: Optional<List<CandidateProfileCursorKeyInput?>?>,
    val limit: Int,
    val orderBy: Optional<ApplicationsOrderByInput?>,
) : Query<MyApplicationsListQuery.Data> {
    companion object {
        fun queryText(): String {
            // The text names the order type ApplicationsOrderByInput, which is why CreatedAtInput
            // is imported under that name. Both ID fields are aliased to id so they land in the id
            // properties.
            return "query MyApplicationsList(\$cursor: [CandidateProfileCursorKeyInput], \$limit: Int!, \$orderBy: ApplicationsOrderByInput) { candidateProfile: CandidateProfile { applicationsList: ApplicationsList(limit: \$limit, cursor: \$cursor, orderBy: \$orderBy) { applications { ad { title id url ownerID categoryID isBusiness __typename } createdAt withProfile employerID id: ID cancelledAt isCancelled employerStatus employerStatusChangedAt hasBeenReadByEmployer employerMeetingDate attachments { id: ID name url simpleURL token __typename } cv { id: ID name url simpleURL token __typename } __typename } cursor { key value __typename } __typename } __typename } }"
        }
    }

    data class Data(
        val candidateProfile: CandidateProfile?,
    ) : Query.Data

    /**
     * Unlike candidateProfile, applicationsList is non-null, so a present profile must carry a
     * list object.
     */
    data class CandidateProfile(
        val applicationsList: ApplicationsList,
        val __typename: String,
    )

    /**
     * Both lists and their elements are nullable, so callers must handle a null list and null
     * entries.
     */
    data class ApplicationsList(
        val applications: List<Application?>?,
        val cursor: List<Cursor?>?,
        val __typename: String,
    )

    /**
     * ad, cv, attachments and the cancellation and employer fields can be null, while createdAt,
     * employerID, id and the three Booleans are always present.
     */
    data class Application(
        val ad: Ad?,
        val createdAt: String,
        val withProfile: Boolean,
        val employerID: String,
        val id: String,
        val cancelledAt: String?,
        val isCancelled: Boolean,
        val employerStatus: String?,
        val employerStatusChangedAt: String?,
        val hasBeenReadByEmployer: Boolean,
        val employerMeetingDate: String?,
        val attachments: List<Attachment?>?,
        val cv: Cv?,
        val __typename: String,
    )

    /**
     * categoryID is an Int, while the other identifiers here are Strings.
     */
    data class Ad(
        val title: String,
        val id: String,
        val url: String,
        val ownerID: String,
        val categoryID: Int,
        val isBusiness: Boolean,
        val __typename: String,
    )

    data class Attachment(
        val id: String,
        val name: String,
        val url: String,
        val simpleURL: String,
        val token: String,
        val __typename: String,
    )

    /**
     * Cv has the same fields as Attachment but gets its own class because it comes from a separate
     * selection.
     */
    data class Cv(
        val id: String,
        val name: String,
        val url: String,
        val simpleURL: String,
        val token: String,
        val __typename: String,
    )

    /**
     * Each cursor entry is a key and value pair of Strings, both non-null.
     */
    data class Cursor(
        val key: String,
        val value: String,
        val __typename: String,
    )

    override fun name(): String {
        return "MyApplicationsList"
    }

    /*
     * The unique identifier of the operation.
     */
    override fun id(): String {
        return "ef7ae3cc8a26449b325084040fe111214ad1d99f6a7edd29ff0d0e12dd2c0f9f"
    }

    /*
     * The minified operation text.
     */
    override fun document(): String {
        return queryText()
    }

    override fun rootField(): CompiledField =

        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()


    override fun adapter(): Adapter<Data> {
        // obj() wraps the adapter so that it reads and writes the whole Data object.
        return CandidateProfileFieldAdapter2.obj()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The whole query is passed, so the adapter can write cursor, limit and orderBy, including
        // whether each Optional is present.
        PageRequestAdapter.toJson(writer, customScalarAdapters, this)
    }
}
