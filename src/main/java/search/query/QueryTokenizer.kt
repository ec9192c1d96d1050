/*
 * Splits a query string into QueryToken values. Parentheses and the exact strings " AND " and " OR
 * " become tokens, and all other text collects in a buffer. Each time one of those tokens appears,
 * and at the end of input, the buffer is flushed as one trimmed Expr.
 */
package search.query

import kotlin.math.min

internal object QueryTokenizer {

    /**
     * Example: "new york AND (a OR b)" gives Expr(new york), AndOperator, OpenParen, Expr(a),
     * OrOperator, Expr(b), CloseParen.
     */
    fun tokenize(text: String): MutableList<QueryToken> {
        val result = mutableListOf<QueryToken>()
        val currToken = StringBuilder()

        var i = 0
        while (i < text.length) {
            val currChar = text[i]
            when {
                currChar == '(' -> {
                    flushToken(result,currToken)
                    result.add(QueryToken.OpenParen)
                }
                currChar == ')' -> {
                    flushToken(result,currToken)
                    result.add(QueryToken.CloseParen)
                }
                // An operator is recognised only in upper case with one space on each side. A
                // space that starts no operator stays inside the current term.
                currChar == ' ' -> {
                    var opLen: Int
                    opLen = matchOperator(i, " AND ", text)
                    if (opLen != -1) {
                        flushToken(result,currToken)
                        result.add(QueryToken.AndOperator)
                        i += opLen
                        continue
                    }
                    opLen = matchOperator(i, " OR ", text)
                    if (opLen != -1) {
                        flushToken(result,currToken)
                        result.add(QueryToken.OrOperator)
                        i += opLen
                        continue
                    }
                    currToken.append(currChar)
            }
                else -> currToken.append(currChar)
            }
            i++
        }
        // Flushes any term left at the end of input, such as the "b" in "a OR b".
        flushToken(result,currToken)
        return result
    }

    /**
     * Whitespace-only content adds no Expr, so adjacent parentheses or operators create no empty
     * terms.
     */
    private fun flushToken(currTokens: MutableList<QueryToken>, currToken: StringBuilder) {
        val trimmed = currToken.toString().trim()
        if (trimmed.isNotEmpty()) {
            currTokens.add(QueryToken.Expr(trimmed))
            currToken.clear()
        }
    }

    /**
     * The end of the substring is clamped to the text length, so near the end it is shorter than
     * the operator and cannot match. On a match this returns the operator's length so the caller
     * can skip past it.
     */
    private fun matchOperator(index: Int, operator: String, text: String): Int {
        if (text.substring(index,min(index+operator.length,text.length)) == operator) {
            return operator.length
        }
        return -1
    }

}
