/*
 * Holds one resolved ad parameter: its lookup key, display name and label.
 */
package params

data class KeyParams(
    val key: String,
    val name: String,
    val value: String
)
