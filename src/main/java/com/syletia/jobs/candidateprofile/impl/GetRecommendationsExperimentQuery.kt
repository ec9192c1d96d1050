/*
 * Represents the RecommendationsExperiment GraphQL query, which sends an experiment alias and
 * reads back one nullable string under the candidate profile. AliasInputAdapter writes the alias
 * as the $alias variable. CandidateProfileQueryAdapter3 parses the reply into
 * RecommendationsResult, which acts as the operation's data type and holds a nullable
 * RecommendationsPayload. Query instances are equal when their aliases are equal.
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
import candidateprofile.adapters.AliasInputAdapter
import candidateprofile.adapters.CandidateProfileQueryAdapter3

class GetRecommendationsExperimentQuery(val alias: String) : Query<GetRecommendationsExperimentQuery.RecommendationsResult> {
    override fun document(): String = Companion.document()
    override fun name(): String = "RecommendationsExperiment"

    override fun id(): String = "e34885a5dda3a93d7d461f6dbfa37ee5411051f48aa8f97ab6672f8ab9e503eb"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        AliasInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /**
     * The adapter's type must match the Query's type argument, which here is RecommendationsResult
     * rather than a class named Data.
     */
    override fun adapter(): Adapter<RecommendationsResult> = CandidateProfileQueryAdapter3.obj(false)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other::class != this@GetRecommendationsExperimentQuery::class) return false

        other as GetRecommendationsExperimentQuery

        if (alias != other.alias) return false

        return true
    }

    override fun hashCode(): Int = alias.hashCode()

    override fun toString(): String = "RecommendationsExperimentQuery(alias=$alias)"

    companion object {
        /**
         * experiment is selected as a bare scalar with no sub-selection, and __typename is
         * requested at neither level, so the payload classes carry no __typename field.
         */
        fun document(): String =
            "query RecommendationsExperiment(\$alias: String!) { candidateProfile: CandidateProfile " +
                    "{ experiment: Experiment(alias: \$alias) } }"
    }

    class RecommendationsPayload(val experiment: String?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is RecommendationsPayload) return false
            if (experiment != other.experiment) return false
            return true
        }

        /**
         * experiment is nullable, and Kotlin's hashCode on a nullable receiver returns 0 for null,
         * so a missing experiment hashes as 0.
         */
        override fun hashCode(): Int = experiment.hashCode()

        override fun toString(): String = "CandidateProfile(experiment=$experiment)"
    }

    class RecommendationsResult(val candidateProfile: RecommendationsPayload?) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is RecommendationsResult) return false
            if (candidateProfile != other.candidateProfile) return false
            return true
        }

        /**
         * Same null handling as above: a missing payload hashes as 0.
         */
        override fun hashCode(): Int = candidateProfile.hashCode()

        override fun toString(): String = "Data(candidateProfile=$candidateProfile)"
    }
}
