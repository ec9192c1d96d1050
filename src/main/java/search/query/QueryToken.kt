/*
 * The tokens of a boolean search query, where AND (precedence 2) binds tighter than OR (precedence
 * 1).
 */
package search.query

sealed class QueryToken {
    data class Expr(val data: String) : QueryToken()
    object OpenParen : QueryToken()
    object CloseParen : QueryToken()
    abstract class OperatorToken(val precedence: Int) : QueryToken()
    object AndOperator : OperatorToken(2)
    object OrOperator : OperatorToken(1)
}
