package com.norravia.chat.domain

/** Blocks or unblocks a user (an optional feature of the conversation screen). */
interface UserBlockedStateChangeUseCase {
    suspend fun execute(userId: String, block: Boolean): Result<Unit>
}
