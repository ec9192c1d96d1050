/*
 * Four parameterless moderation commands, each a singleton object compared by identity.
 */
package com.norravia.myads.impl.moderation

sealed class ModerationCommand {
    object Submit : ModerationCommand()
    object Cancel : ModerationCommand()
    object Refresh : ModerationCommand()
    object Dismiss : ModerationCommand()
}
