/*
 * Represents the AutoSuggest GraphQL query, which sends a search phrase, a suggestion type and an
 * optional limit, and reads back a list of suggested names under the candidate profile.
 * ProfileSearchAdapter writes the three constructor values as variables.
 * CandidateProfileResponseAdapter2 parses the reply into Data, then AutoSuggest, then SkillEntry,
 * following the document's nesting. Nullability applies at each level of the result: the profile,
 * the list, each list element and each entry's name. Query instances compare and hash by all three
 * constructor values.
 */
package com.syletia.jobs.candidateprofile.impl

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import candidateprofile.adapters.CandidateProfileResponseAdapter2
import candidateprofile.adapters.ProfileSearchAdapter
import com.syletia.jobs.candidateprofile.impl.type.suggestionType

/**
 * Query related to get skills caompletion
 */
class AutoSuggestSkillsQuery(
    val phrase: String,
    val type: suggestionType,
    val limit: Optional<Int?>
) : Query<AutoSuggestSkillsQuery.Data> {
    override fun document(): String = Companion.document()
    override fun name(): String = "AutoSuggest"

    override fun id(): String = "24a5a709849c5c8703aaa3e8230d40af17d3e820eeb0460a98f4d3301946dcb5"


    /**
     * limit is an Apollo Optional, which keeps leaving $limit out apart from passing a value or
     * null; the document declares $limit as a nullable Int, while $phrase and $type are required.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ProfileSearchAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun adapter(): Adapter<Data> = CandidateProfileResponseAdapter2.obj(false)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares runtime classes rather than using an is check, then casts explicitly below so
        // the other query's fields can be read.
        if (other == null || other::class != this@AutoSuggestSkillsQuery::class) return false

        other as AutoSuggestSkillsQuery

        if (phrase != other.phrase) return false
        if (type != other.type) return false
        // Optional values are compared as objects, so an absent limit and a limit given as null
        // are distinct values.
        if (limit != other.limit) return false

        return true
    }

    override fun hashCode(): Int {
        var result = phrase.hashCode()
        result = 31 * result + type.hashCode()
        // Folds in the same three values that equals checks, using the usual multiplier of 31.
        result = 31 * result + limit.hashCode()
        return result
    }

    override fun toString(): String {
        return "AutoSuggestQuery(phrase=$phrase, type=$type, limit=$limit)"
    }

    /**
     * One suggestion entry; name may be null even when the entry exists, while __typename is
     * non-null since the document selects it.
     */
    class SkillEntry(
        val name: String?,
        val __typename: String
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is SkillEntry) return false
            if (name != other.name) return false
            if (__typename != other.__typename) return false
            return true
        }

        override fun hashCode(): Int {
            // A null name hashes as 0.
            var result = name?.hashCode() ?: 0
            result = 31 * result + __typename.hashCode()
            return result
        }

        override fun toString(): String {
            return "AutoSuggest(name=$name, __typename=$__typename)"
        }
    }

    /**
     * This will contain the list of skill similar to phrase.
     */
    class AutoSuggest(
        val autoSuggest: List<SkillEntry?>?,
        val __typename: String
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Uses a runtime class check and a cast, like the query's own equals; list equality
            // goes element by element, and a null element matches only another null.
            if (other == null || other::class != this@AutoSuggest::class) return false
            other as AutoSuggest
            if (autoSuggest != other.autoSuggest) return false
            if (__typename != other.__typename) return false
            return true
        }

        override fun hashCode(): Int {
            // A null list hashes as 0, whereas an empty list hashes as 1 under the List hash rule,
            // so the two cases stay distinct.
            var result = autoSuggest?.hashCode() ?: 0
            result = 31 * result + __typename.hashCode()
            return result
        }

        override fun toString(): String {
            return "CandidateProfile(autoSuggest=$autoSuggest, __typename=$__typename)"
        }
    }

    class Data(
        val candidateProfile: AutoSuggest?
    ) : Query.Data {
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

    companion object {
        fun document(): String {
            // A single line holding all three variable declarations and the argument bindings
            // phrase, type and limit that use them.
            return "query AutoSuggest(\$phrase: String!, \$type: suggestionType!, \$limit: Int) { candidateProfile: CandidateProfile { autoSuggest: AutoSuggest(phrase: \$phrase, type: \$type, limit: \$limit) { name __typename } __typename } }"
        }
    }

}
