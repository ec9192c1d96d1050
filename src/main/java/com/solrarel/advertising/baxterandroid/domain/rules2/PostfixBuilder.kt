package com.solrarel.advertising.baxterandroid.domain.rules2

import search.query.QueryToken
import search.query.pop
import search.query.push

/**
 * Function to build the rule from the postfix expression
 * An empty result is returned if building failed
 * or the input is empty
 */
object PostfixBuilder {
    fun build(
            postfixTokens: List<QueryToken>,
    ): Rule? {
        val stack = mutableListOf<Rule>()
        postfixTokens.forEach {
            when (it) {
                is QueryToken.Expr -> stack.push(
                        ExprNode(it.data)
                )
                is QueryToken.OperatorToken -> {
                    // Postfix order puts the right operand on top, so it is popped first.
                    val right = stack.pop()
                    val left = stack.pop()
                    // Too few operands means malformed postfix, so the whole rule is rejected.
                    if (left != null && right != null) {
                        stack.push(
                                if (it is QueryToken.AndOperator) {
                                    AndNode(left, right)
                                } else {
                                    OrNode(left, right)
                                }
                        )
                    } else {
                        return null
                    }
                }
                // A bracket left in the postfix tokens means they did not balance: no rule.
                else -> return null
            }
        }

        // Leftover operands below the top are ignored; an empty stack gives null.
        return stack.pop()
    }
}
