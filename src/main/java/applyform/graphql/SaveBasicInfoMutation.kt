/*
 * Defines the SaveBasicInfo GraphQL mutation for Apollo. The constructor holds the basic-info
 * input, and serializeVariables hands that input to SaveBasicInfoAdapter to write the request
 * variables. adapter() supplies the parser that turns the response into the nested data classes.
 * The query text from the companion document() is sent together with name() and id(), and the data
 * classes mirror its selection set level by level.
 */
package applyform.graphql

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import applyinput.CandidateProfileBasicInfoInput
import app.candidateprofile.SaveBasicInfoAdapter
import app.candidateprofile.SaveBasicInfoSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class SaveBasicInfoMutation(
    val input: CandidateProfileBasicInfoInput,
) : Mutation<SaveBasicInfoMutation.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    /**
     * Writes the $input variable by passing this instance to SaveBasicInfoAdapter as the source.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        SaveBasicInfoAdapter.serializeVariables(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> =
        SaveBasicInfoSelections.root.obj()

    override fun document(): String = Companion.document()

    override fun name(): String = "SaveBasicInfo"

    override fun id(): String = "1ab7db94eb27b155dceb9730e92e85367acb74481129146cc7c99232b07280f0"

    data class CandidateProfile(
        val basicInfo: BasicInfo,
    )

    data class BasicInfo(
        val completeness: Int,
        val basicInfo: BasicInfo1?,
    )

    data class BasicInfo1(
        val firstName: String,
        val lastName: String,
        val phoneNumber: String?,
        val emailAddress: String?,
        val yearOfBirth: Int?,
    )

    data class Data(
        val candidateProfile: CandidateProfile?,
    ) : Mutation.Data

    companion object {
        /**
         * ${'$'} inserts a literal dollar sign, because a bare $ would start a Kotlin string
         * template. The variable is declared non-null (!), which matches the plain, non-Optional
         * constructor parameter.
         */
        fun document() =
            "mutation SaveBasicInfo(${'$'}input: CandidateProfileBasicInfoInput!) { candidateProfile: CandidateProfile { basicInfo: BasicInfo(input: ${'$'}input) { completeness basicInfo { firstName lastName phoneNumber emailAddress yearOfBirth } } } }"
    }

}
