/*
 * Closed set of transaction outcomes, each carrying the transaction id: success, error with an
 * optional reason, or a redirect to a URL.
 */
package app.monetization.packet

internal sealed class TransactionResult {

    public data class Success(public val transactionId: Int) : TransactionResult()

    internal data class Error(
        public val transactionId: Int,
        public val reason: String?,
    ) : TransactionResult()

    internal data class Redirect(
        public val transactionId: Int,
        public val url: String,
    ) : TransactionResult()
}
