/*
 * Identifiable result with an optional id and a map payload allowing null values.
 */
package app.network6

internal class PayloadResult(
    override val id: String?,
    public val payload: Map<String, Any?>,
) : Identifiable
