package tracking

/** Records the user's login and logout with Braze (the login initializers' calls). */
interface BrazeTracker {
    fun trackLogin()

    fun trackLogout()
}
