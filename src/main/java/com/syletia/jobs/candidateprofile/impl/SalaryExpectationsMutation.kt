/*
 * Models the SalaryExpectations GraphQL mutation, which sends a preferred-salary input object and
 * reads back the stored salary. PreferredSalaryInputAdapter writes input as the $input variable.
 * CandidateProfileQueryAdapter4 parses the reply into Data, then CandidateProfile, then
 * PreferredSalary, then SalaryData, with one class for each level of the document's selection.
 * Only the top-level candidateProfile and currency may be null; every other level is non-null.
 * Mutation instances are equal when their inputs are equal, which rests on the input type's own
 * equals.
 */
package com.syletia.jobs.candidateprofile.impl

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import candidateprofile.adapters.CandidateProfileQueryAdapter4
import candidateprofile.adapters.PreferredSalaryInputAdapter
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileSalaryPeriod
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileSalaryType
import candidate.profile.input2.CandidateProfilePreferredSalaryInput

class SalaryExpectationsMutation(val input: CandidateProfilePreferredSalaryInput) : Mutation<SalaryExpectationsMutation.Data> {
    override fun document(): String = Companion.document()
    override fun name(): String = "SalaryExpectations"

    override fun id(): String = "f6f3ba3e265a42c90c2ab6687cb115b8cf13b28adc84f85ddc0c2b86ac8b9966"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        PreferredSalaryInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * The root is typed Mutation, unlike the query operations, because the document starts with
     * the mutation keyword.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    override fun adapter(): Adapter<Data> = CandidateProfileQueryAdapter4.obj(false)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is SalaryExpectationsMutation) return false
        // Equality depends entirely on the equals and hashCode of
        // CandidateProfilePreferredSalaryInput.
        if (input != other.input) return false
        return true
    }

    override fun hashCode(): Int = input.hashCode()

    override fun toString(): String = "SalaryExpectationsMutation(input=$input)"

    /**
     * Holds the four selected scalar fields; currency is the only nullable one.
     */
    class SalaryData(
        val period: CandidateProfileSalaryPeriod,
        val type: CandidateProfileSalaryType,
        val amount: Double,
        val currency: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is SalaryData) return false
            if (period != other.period) return false
            if (type != other.type) return false
            // compareTo is used instead of != so that equality matches Double's hashCode. With
            // compareTo, NaN equals NaN and 0.0 differs from -0.0, just as their hash codes do. A
            // plain IEEE comparison would call 0.0 and -0.0 equal while hashing them differently.
            if (amount.compareTo(other.amount) != 0) return false
            if (currency != other.currency) return false
            return true
        }

        override fun hashCode(): Int {
            var result = period.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + amount.hashCode()
            // A null currency adds 0 after the other three fields are folded in.
            result = 31 * result + (currency?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "PreferredSalary1(period=$period, type=$type, amount=$amount, currency=$currency)"
    }

    /**
     * Middle layer for the PreferredSalary(input:) field; its own preferredSalary field holds the
     * nested selection, so the name appears twice along the path.
     */
    class PreferredSalary(val preferredSalary: SalaryData) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is PreferredSalary) return false
            if (preferredSalary != other.preferredSalary) return false
            return true
        }

        override fun hashCode(): Int = preferredSalary.hashCode()

        override fun toString(): String = "PreferredSalary(preferredSalary=$preferredSalary)"
    }

    /**
     * Non-null here; only Data.candidateProfile allows the profile to be missing.
     */
    class CandidateProfile(val preferredSalary: PreferredSalary) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is CandidateProfile) return false
            if (preferredSalary != other.preferredSalary) return false
            return true
        }

        override fun hashCode(): Int = preferredSalary.hashCode()

        override fun toString(): String = "CandidateProfile(preferredSalary=$preferredSalary)"
    }

    class Data(val candidateProfile: CandidateProfile?) : Mutation.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is Data) return false
            if (candidateProfile != other.candidateProfile) return false
            return true
        }

        override fun hashCode(): Int = candidateProfile?.hashCode() ?: 0

        override fun toString(): String = "Data(candidateProfile=$candidateProfile)"
    }

    companion object {
        /**
         * Selects no __typename at any level, which is why none of these classes has that field;
         * the nesting candidateProfile, then preferredSalary, then preferredSalary must stay in
         * step with the classes above.
         */
        fun document(): String =
            "mutation SalaryExpectations(\$input: CandidateProfilePreferredSalaryInput!) { " +
                    "candidateProfile: CandidateProfile { " +
                    "preferredSalary: PreferredSalary(input: \$input) { " +
                    "preferredSalary { period type amount currency } } } }"
    }
}
