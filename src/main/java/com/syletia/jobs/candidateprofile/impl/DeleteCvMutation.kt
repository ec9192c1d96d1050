/*
 * Defines a GraphQL mutation with no variables that asks the server to delete the candidate's CV.
 * Apollo sends DOCUMENT, writes nothing for variables, and parses the reply with the adapter from
 * adapter() into Data, whose only payload is the nullable deleteCV string.
 */
package com.syletia.jobs.candidateprofile.impl

import candidateprofile.adapters.CandidateProfileMutationAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class DeleteCvMutation : Mutation<DeleteCvMutation.Data> {
    override fun name(): String = "DeleteCv"
    override fun id(): String = "c65eae9ffdf7fe4f4a1e814f6aa0ece77cda1dcfe049e6692ecd2b35b0a81b5a"
    override fun document(): String = DOCUMENT
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = Unit

    override fun rootField(): CompiledField =

        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()


    override fun adapter(): Adapter<Data> = CandidateProfileMutationAdapter.obj()

    /**
     * Both levels are nullable, so a reply that lacks candidateProfile or deleteCV still parses,
     * and callers must check for null.
     */
    data class Data(val candidateProfile: CandidateProfile?) : Mutation.Data

    data class CandidateProfile(val deleteCV: String?)

    /**
     * Instances carry no state, so every instance equals every other and all share one class-based
     * hash code.
     */
    override fun equals(other: Any?): Boolean = other != null && other.javaClass == DeleteCvMutation::class.java
    override fun hashCode(): Int = DeleteCvMutation::class.hashCode()

    companion object {
        val DOCUMENT: String
            get() = "mutation DeleteCv { candidateProfile: CandidateProfile { deleteCV: DeleteCV } }"
    }
}
