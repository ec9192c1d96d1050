/*
 * Describes a GraphQL query with no variables that asks the candidate profile for an upload token,
 * in the form Apollo needs to send it and read the reply. document(), name() and id() supply the
 * query text, the operation name and a fixed identifier. rootField() and adapter() tell Apollo
 * where the response starts and how CandidateProfileDataAdapter4 turns it into Data, which wraps a
 * nullable Token. Instances hold no state, so any two of them are interchangeable.
 */
package com.syletia.jobs.candidateprofile.impl

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import candidateprofile.adapters.CandidateProfileDataAdapter4

class ApolloTokenQuery : Query<ApolloTokenQuery.Data> {

    override fun document(): String = Companion.document()

    /**
     * Must match the operation name written in the document string above.
     */
    override fun name(): String = "AttachmentsUploadToken"

    override fun id(): String = "43120df0ed6a43d71f8b9423a55f9df730582b74e9edbb08c5d7361e3d7816ff"

    companion object {
        fun document(): String {
            return "query AttachmentsUploadToken { candidateProfile: CandidateProfile { uploadToken: UploadToken __typename } }"
        }
    }

    /**
     * Left empty because the document declares no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}

    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun adapter(): Adapter<Data> = CandidateProfileDataAdapter4.obj(false)

    override fun equals(other: Any?): Boolean {
        // With no fields to compare, equality rests only on the runtime class, so every instance
        // equals every other one; hashCode below agrees by hashing the class.
        return other != null && other::class.java == this@ApolloTokenQuery::class.java
    }

    override fun hashCode(): Int {
        return this@ApolloTokenQuery::class.hashCode()
    }

    /**
     * Both fields are non-null because the document selects uploadToken and __typename directly
     * under the profile.
     */
    class Token(val uploadToken: String, val __typename: String) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is Token) return false
            if (uploadToken != other.uploadToken) return false
            if (__typename != other.__typename) return false

            return true
        }

        override fun hashCode(): Int {
            var result = uploadToken.hashCode()
            result = 31 * result + __typename.hashCode()
            return result
        }

        override fun toString(): String {
            return "CandidateProfile(uploadToken=$uploadToken, __typename=$__typename)"
        }
    }

    /**
     * candidateProfile is null when the response carries no profile object, and hashCode then
     * yields 0.
     */
    class Data(val candidateProfile: Token?) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is Data) return false
            if (candidateProfile != other.candidateProfile) return false

            return true
        }

        override fun hashCode(): Int {
            return candidateProfile?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(candidateProfile=$candidateProfile)"
        }
    }
}
