/*
 * Apollo query that asks, for one ad id, whether the candidate profile passes apply validation,
 * and reads back a Boolean result. ApplyValidationSerializer writes the adID variable,
 * ApplyValidationAdapter parses the response into Data, and document() supplies the query text.
 * candidateProfile and applyValidation are nullable, so callers must handle either one being
 * absent.
 */
package brirerix

import graphql.ApplyValidationAdapter
import graphql.ApplyValidationSerializer
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter

data class ApplyValidationQuery(
    val adID: String,
) : Query<ApplyValidationQuery.Data> {

    data class Data(
        val candidateProfile: CandidateProfile?,
    ) : Query.Data

    data class CandidateProfile(
        val applyValidation: ApplyValidation?,
        val __typename: String,
    )

    data class ApplyValidation(
        val result: Boolean,
        val __typename: String,
    )

    override fun id(): String {
        return "9a7ea6b1fa95343f94be5acffa5f8b0db71368c5d8c253bb4cad4abdc3e74ab2"
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ApplyValidationSerializer.toJson(writer, customScalarAdapters, this)
    }

    override fun name(): String = "ApplyValidation"

    override fun adapter() = ApplyValidationAdapter.obj()

    /**
     * The root is a field named data of type Query, the top-level object that the adapter parses.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun document() = getQueryDocument()

    companion object {
        // The aliases map the schema's CandidateProfile and ApplyValidation fields onto the
        // lowercase names used by the nested data classes, so renaming either side breaks parsing.
        // The declared $adID must match the variable that serializeVariables writes.
        fun getQueryDocument(): String {
            return "" +
                "query ApplyValidation(\$adID: String!) { " +
                "candidateProfile: CandidateProfile { " +
                "applyValidation: ApplyValidation(adID: \$adID) { result __typename } __typename } }"
        }
    }

}
