/*
 * Reorders query tokens into postfix form with a shunting-yard pass that uses a list as the
 * operator stack. Terms go straight to the output, and operators wait on the stack until a
 * lower-precedence operator or a closing parenthesis releases them. Parentheses never appear in
 * the output.
 */
package search.query

// Converts infix tokens to postfix order; the whole input is wrapped in an implicit pair of parentheses.
internal fun List<QueryToken>.toPostfix(): MutableList<QueryToken> {
    val postfix = mutableListOf<QueryToken>()
    val stack = mutableListOf<QueryToken>()
    val wrappedTokens = mutableListOf<QueryToken>()
    wrappedTokens.addAll(this)
    // The opening parenthesis pushed here and the closing one appended below mean the final
    // CloseParen flushes every operator that is still pending.
    stack.push(QueryToken.OpenParen)
    wrappedTokens.add(QueryToken.CloseParen)
    wrappedTokens.forEach { token ->
        when {
            token == (QueryToken.OpenParen) -> stack.push(token)
            token is QueryToken.Expr -> postfix.add(token)
            token == (QueryToken.CloseParen) -> {
                // Pops operators until the nearest OpenParen.
                while (stack.isNotEmpty() && stack.peekLast() != QueryToken.OpenParen) {
                    stack.pop()?.let { popToken ->
                        postfix.add(popToken)
                    }
                }
                // Discards that OpenParen.
                stack.pop()
            }
            token is QueryToken.OperatorToken -> {
                // Only strictly higher precedence is popped. "a AND b OR c" gives a b AND c OR,
                // while "a OR b OR c" leaves both ORs stacked and gives a b c OR OR.
                while (stack.isNotEmpty() && precedenceOf(stack.peekLast()) > precedenceOf(token)) {
                    stack.pop()?.let { popToken ->
                        postfix.add(popToken)
                    }
                }
                stack.push(token)
            }
        }
    }
    // Drains whatever the stack still holds.
    while (stack.isNotEmpty()) {
        stack.pop()?.let { popToken ->
            postfix.add(popToken)
        }
    }
    return postfix
}

/**
 * Parentheses and an empty stack both count as -1, so the operator loop stops at them.
 */
private fun precedenceOf(token: QueryToken?): Int {
    return if (token is QueryToken.OperatorToken) {
        token.precedence
    } else {
        -1
    }
}
