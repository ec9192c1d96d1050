package cw

/** The chat's actions on another user that the report and block screens use. */
interface ChatHelper {
    /** Blocks [userId] for the signed-in user; a failure comes back as a failed Result. */
    suspend fun blockUser(userId: String): Result<Unit>

    /** Unblocks [userId] for the signed-in user; a failure comes back as a failed Result. */
    suspend fun unblockUser(userId: String): Result<Unit>
}
