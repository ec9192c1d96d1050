/*
 * Describes a GraphQL query with no variables for the Apollo runtime: the document asks only for
 * the candidate profile's completeness number and the type names of both objects. The runtime
 * takes id, document and name from the companion constants, calls serializeVariables with nothing
 * to write, and parses the response from the Query root field through the object adapter returned
 * by adapter(). That adapter builds Data, whose nullable candidateProfile holds a Profile wrapping
 * a Completeness.
 */
package com.syletia.jobs.candidateprofile.impl

import candidateprofile.adapters.CandidateProfileQueryAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * How complete the candidate's profile is (0 = empty). Written from its adapters
 * (CandidateProfileQueryAdapter2, ProfileWrapperAdapter, CompletenessAdapter).
 */
class IsCandidateProfileEmptyQuery : Query<IsCandidateProfileEmptyQuery.Data> {
    override fun id(): String = OPERATION_ID
    override fun document(): String = DOCUMENT
    override fun name(): String = "IsCandidateProfileEmpty"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // no variables
    }

    override fun adapter(): Adapter<Data> = CandidateProfileQueryAdapter2.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /**
     * Any two instances are equal and hashCode agrees by hashing the class, since the query holds
     * no variables that could tell instances apart.
     */
    override fun equals(other: Any?): Boolean = other != null && other.javaClass == IsCandidateProfileEmptyQuery::class.java
    override fun hashCode(): Int = IsCandidateProfileEmptyQuery::class.hashCode()

    data class Data(
        val candidateProfile: Profile?
    ) : Query.Data

    /**
     * Profile is a plain class, so equality is by identity. Its type name arrives as a constructor
     * parameter and is stored in __typename.
     */
    class Profile(
        val profile: Completeness,
        typename: String
    ) {
        val __typename: String = typename
    }

    class Completeness(
        val completeness: Int,
        val __typename: String
    )

    companion object {
        const val OPERATION_ID: String = "2bd0beb161eb13332469342672577788e5b37f5f79187aa214dda29a5a93fdb2"

        val DOCUMENT: String
            get() = "query IsCandidateProfileEmpty { candidateProfile: CandidateProfile { profile: Profile { completeness __typename } __typename } }"
    }
}
