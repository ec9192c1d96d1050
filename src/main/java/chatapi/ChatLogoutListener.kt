package chatapi

/** Clears what the chat keeps for the user (its databases) when the user logs out. */
fun interface ChatLogoutListener {
    suspend fun onLogout()
}
