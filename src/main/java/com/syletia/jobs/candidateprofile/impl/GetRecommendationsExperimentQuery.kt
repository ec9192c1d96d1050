package com.syletia.jobs.candidateprofile.impl

import candidateprofile.adapters.AliasInputAdapter
import candidateprofile.adapters.CandidateProfileQueryAdapter3
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d0_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.z_2

class GetRecommendationsExperimentQuery(val alias: String) : d0_2 {
    override fun c(): String = document()
    override fun d(): String = "RecommendationsExperiment"

    override fun id(): String = "e34885a5dda3a93d7d461f6dbfa37ee5411051f48aa8f97ab6672f8ab9e503eb"

    override fun a(writer: w6.d_2, customScalarAdapters: n_2) {
        AliasInputAdapter.write(writer, customScalarAdapters, this)
    }

    override fun b(): b_2 = d_2.d(CandidateProfileQueryAdapter3, false)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other::class != this@GetRecommendationsExperimentQuery::class) return false

        other as GetRecommendationsExperimentQuery

        if (alias != other.alias) return false

        return true
    }

    /**
     * alias is the only constructor value, so it alone decides equality and hash.
     */
    override fun hashCode(): Int = alias.hashCode()

    override fun toString(): String = "RecommendationsExperimentQuery(alias=$alias)"

    companion object {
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
         * experiment is nullable. The Any?.hashCode() extension returns 0 for null instead of
         * throwing.
         */
        override fun hashCode(): Int = experiment.hashCode()

        override fun toString(): String = "CandidateProfile(experiment=$experiment)"
    }

    /**
     * This is the result root here. Its field follows the candidateProfile alias in the document.
     */
    class RecommendationsResult(val candidateProfile: RecommendationsPayload?) : z_2.a_2 {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is RecommendationsResult) return false
            if (candidateProfile != other.candidateProfile) return false
            return true
        }

        /**
         * Null is handled the same way: a missing candidateProfile hashes as 0.
         */
        override fun hashCode(): Int = candidateProfile.hashCode()

        override fun toString(): String = "Data(candidateProfile=$candidateProfile)"
    }
}
