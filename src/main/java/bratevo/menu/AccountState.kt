/*
 * Holds the menu state as logged in, with user info and header settings, or logged out; both
 * variants carry the menu rows.
 */
package bratevo.menu

sealed interface AccountState {
    val menuItems: List<ListItem>
    /**
     * Swaps only the rows, keeping the same variant and its other fields.
     */
    fun withMenuItems(items: List<ListItem>): AccountState

    data class LoggedIn(
        val userInfo: BrateVoUserInfoModel,
        val headerConfig: BrateVoHeaderConfig,
        override val menuItems: List<ListItem>,
    ) : AccountState {
        override fun withMenuItems(items: List<ListItem>): LoggedIn = copy(menuItems = items)
    }

    data class LoggedOut(override val menuItems: List<ListItem>) : AccountState {
        override fun withMenuItems(items: List<ListItem>): LoggedOut = copy(menuItems = items)
    }
}
