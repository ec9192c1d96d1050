package identity

/** Gives the signed-in user's id when asked (read late, so a later sign-in is seen). */
fun interface UserIdProvider {
    fun getUserId(): String?
}
