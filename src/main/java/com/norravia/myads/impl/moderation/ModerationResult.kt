/*
 * Every moderation outcome exposes an optional event through the open base property, which Idle
 * leaves null.
 */
package com.norravia.myads.impl.moderation

sealed class ModerationResult(open val event: ModerationEvent? = null) {
    object Idle : ModerationResult()
    /**
     * Success adds a reason and an editability flag, and its event defaults to null.
     */
    data class Success(
        val reason: String,
        val editable: Boolean,
        override val event: ModerationEvent? = null
    ) : ModerationResult()

    data class Error(
        override val event: ModerationEvent? = null
    ) : ModerationResult()
}
