/*
 * Parses one condition made of a key, an operator and comma-separated literals once at
 * construction, then tests a parameter map against it. For "age >= 18, 21" the key is "age", the
 * operator ">=" and the literals ["18", "21"].
 */
package com.solrarel.advertising.baxterandroid.domain.rules2

/**
 * Compare the [key] of [params] to the specified [predicate]
 * of the [ExprNode]
 */
data class ExprNode(
        val data: String,
) : Rule {
    private val key: String?
    private val predicate: ((String?) -> Boolean)?

    init {
        val operator = operatorPattern.find(data)?.value?.trim()
        val parts = operatorPattern.split(data)

        // With no operator, or with several operators splitting the text into more than two parts,
        // key and predicate stay null, so evaluate always returns false.
        if (operator == null || parts.size != 2) {
            key = null
            predicate = null
        } else {
            val values = parts.last().split(",").map { it.trim() }
            key = parts.first().trim()
            predicate = compileExpression(
                    operator,
                    values
            )
        }
    }

    override fun evaluate(params: Map<String, String?>): Boolean {
        // A key absent from params yields null, so "IS SET" fails and "IS NOT SET" matches.
        return predicate?.invoke(params[key ?: return false]) ?: false
    }

    // Unknown operators always evaluate to false
    private fun compileExpression(op: String, literalValues: List<String>): (String?) -> Boolean {
        return when(op) {
            "IS" -> { value -> literalValues.contains(value) }
            "IS NOT" -> { value -> !literalValues.contains(value) }
            "IS SET" -> { value -> value != null }
            "IS NOT SET" -> { value -> value == null }
            "INCLUDES" -> { value -> literalValues.any { value?.contains(it) == true } }
            "NOT INCLUDES" -> { value -> literalValues.none { value?.contains(it) == true } }
            "<" -> { value -> (value to literalValues).compare { val1, val2 -> val1 < val2 } }
            ">" -> { value -> (value to literalValues).compare { val1, val2 -> val1 > val2 } }
            "<=" -> { value -> (value to literalValues).compare { val1, val2 -> val1 <= val2 } }
            ">=" -> { value -> (value to literalValues).compare { val1, val2 -> val1 >= val2 } }
            else -> { _ -> false }
        }
    }

    companion object {
        /**
         * The pattern also matches the whitespace around the operator, so split leaves none on
         * either part.
         */
        val operatorPattern = Regex("\\s*((NOT )*INCLUDES|IS( NOT)*( SET)*|<=*|>=*)\\s*")
    }
}
