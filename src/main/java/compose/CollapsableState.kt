/*
 * Immutable UI state holding one collapsed flag, false by default.
 */
package compose

data class CollapsableState(
    val collapsed: Boolean = false
) {

    override fun toString(): String {
        return "OLXComposeUiState(" +
                "isCollapsed=$collapsed)"
    }
}
