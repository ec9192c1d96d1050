/*
 * Describes a GraphQL mutation that asks the server to apply one reposting action to a list of ad
 * ids and returns the ids that succeeded. ids and action are written by BulkActionRequestAdapter,
 * and the reply is read into Data by B2cAdapter through obj(). Its root field is typed Mutation
 * rather than Query.
 */
package com.norravia.myads

import app.myads.adapter.B2cAdapter
import app.myads.adapter.BulkActionRequestAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.norravia.myads.type.B2CRepostingAction

/**
 * ids maps to the non-null [Int!]! variable, so it cannot be null, though this class does not stop
 * it from being empty.
 */
class AdRepostingMutation(
    val ids: List<Int>,
    val action: B2CRepostingAction,
) : Mutation<AdRepostingMutation.Data> {
    override fun document(): String =
        operationDocument()

    override fun name(): String =
        "AdReposting"

    override fun id(): String =
        "2d4d3be6dabff5a4bd031d666dd6b6a23f0c563c18007305b3a5d9df52a4f869"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        BulkActionRequestAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * The root field is typed Mutation rather than Query, which matches the mutation keyword in
     * operationDocument().
     */
    override fun rootField(): CompiledField =

        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()


    override fun adapter(): Adapter<Data> =
        B2cAdapter.obj()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdRepostingMutation) return false
        if (ids != other.ids) return false
        if (action != other.action) return false
        return true
    }

    /**
     * Combines the two values as ids.hashCode()*31 + action.hashCode(). Because List hashing
     * follows contents and order, mutations with the same ids in the same order and the same
     * action hash alike.
     */
    override fun hashCode(): Int {
        var result = ids.hashCode()
        result = 31 * result + action.hashCode()
        return result
    }

    override fun toString(): String =
        "AdRepostingMutation(ids=$ids, action=$action)"

    data class Data(
        val b2c: B2c?,
    ) : Mutation.Data

    data class B2c(
        val updateAdsReposting: UpdateAdsReposting?,
    )

    /**
     * successIds holds nullable ints, so a caller matching them against the sent ids must skip
     * null entries.
     */
    data class UpdateAdsReposting(
        val successIds: List<Int?>,
    )

    companion object {
        fun operationDocument(): kotlin.String =
            "mutation AdReposting(${'$'}ids: [Int!]!, ${'$'}action: B2CRepostingAction!) { b2c { updateAdsReposting(adsIds: ${'$'}ids, action: ${'$'}action) { successIds } } }"
    }
}
