/*
 * Identifiable failure holding its Throwable cause; its id is always null.
 */
package app.network6

internal class ErrorResult(
    public val cause: Throwable,
) : Identifiable {
    override val id: String? = null
}
