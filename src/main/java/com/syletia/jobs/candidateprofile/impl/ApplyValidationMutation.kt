/*
 * Models the ApplyValidation GraphQL query, which sends one ad ID and reads back a boolean
 * validation result nested under the candidate profile. AdIdAdapter3 writes the constructor's adID
 * as the $adID variable in serializeVariables. CandidateProfileDataAdapter3 parses the reply into
 * Data, then ApplyValidationData, then ApplyValidationResult, following the document's nesting.
 * Both the profile level and the validation level may be null, so callers must handle either one
 * missing. Two instances are equal exactly when their adID strings are equal.
 */
package com.syletia.jobs.candidateprofile.impl

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import candidateprofile.adapters.AdIdAdapter3
import candidateprofile.adapters.CandidateProfileDataAdapter3

/**
 * Query related to get apply validation result
 */
class ApplyValidationMutation(val adID: String) : Query<ApplyValidationMutation.Data> {
    override fun document(): String = Companion.document()


    override fun name(): String = "ApplyValidation"

    override fun id(): String = "9a7ea6b1fa95343f94be5acffa5f8b0db71368c5d8c253bb4cad4abdc3e74ab2"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Passes the whole operation to the adapter, which reads the variable from it; the
        // document declares $adID as String!, matching the non-null adID property.
        AdIdAdapter3.toJson(writer, customScalarAdapters, this)
    }

    /**
     * The root is typed Query because the document starts with the query keyword.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun adapter(): Adapter<Data> = CandidateProfileDataAdapter3.obj(false)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ApplyValidationMutation) return false
        // Identity is the ad ID alone, which keeps equals consistent with hashCode below.
        if (adID != other.adID) return false

        return true
    }

    override fun hashCode(): Int {
        return adID.hashCode()
    }

    override fun toString(): String {
        return "ApplyValidationQuery(adID=$adID)"
    }

    class ApplyValidationResult(val result: Boolean, val __typename: String) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is ApplyValidationResult) return false
            if (result != other.result) return false
            if (__typename != other.__typename) return false

            return true
        }

        override fun hashCode(): Int {
            // Named result1 so it does not shadow the result property; for example, result = true
            // starts from Boolean's hash 1231, which is then multiplied by 31 before the
            // __typename hash is added.
            var result1 = result.hashCode()
            result1 = 31 * result1 + __typename.hashCode()
            return result1
        }

        override fun toString(): String {
            return "ApplyValidation(result=$result, __typename=$__typename)"
        }
    }

    /**
     * applyValidation is null when the server returns no validation object; __typename is non-null
     * because the document selects it at this level.
     */
    class ApplyValidationData(val applyValidation: ApplyValidationResult?, val __typename: String) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is ApplyValidationData) return false
            if (applyValidation != other.applyValidation) return false
            if (__typename != other.__typename) return false

            return true
        }

        override fun hashCode(): Int {
            // A null applyValidation contributes 0 before the __typename hash is folded in.
            var result = applyValidation?.hashCode() ?: 0
            result = 31 * result + __typename.hashCode()
            return result
        }

        override fun toString(): String {
            return "CandidateProfile(applyValidation=$applyValidation, __typename=$__typename)"
        }
    }

    companion object {
        fun document(): String {
            // The escaped dollar signs keep Kotlin from treating $adID as a string template, so
            // the GraphQL variable reaches the server literally.
            return "query ApplyValidation(\$adID: String!) { candidateProfile: CandidateProfile " +
                    "{ applyValidation: ApplyValidation(adID: \$adID) " +
                    "{ result __typename } __typename } }"
        }
    }

    class Data(val candidateProfile: ApplyValidationData?) : Query.Data {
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
