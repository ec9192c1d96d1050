package favorites.login

import core.util.UserSession

/**
 * Checks the login wall condition.
 * Passes when the login wall experiment is disabled or the user is logged in.
 */
class FavoritesLoginWallCondition(
    private val isNewFavoritesLoginWallEnabled: LoginWallExperiment,
    private val userSession: UserSession
) : FavoritesCallPolicy {
    /**
     * Short-circuits, so the session is checked only while the experiment is enabled.
     */
    override fun execute(): Boolean = !isNewFavoritesLoginWallEnabled.isEnabled || userSession.isLoggedIn()
}
