/*
 * Pairs a product identifier with the Content that describes it.
 */
package app.monetization.model

data class PaidProduct(val productId: String, val content: Content)
