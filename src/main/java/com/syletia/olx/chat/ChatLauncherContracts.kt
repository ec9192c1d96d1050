/*
 * Bundles four activity result contracts that chat uses to open other app screens: a default
 * screen, a user's ads list, a single ad, or a home screen. Each contract only builds an Intent
 * through IntentFactory. Every parseResult ignores the result code and data, so a launch yields
 * Unit and the caller learns nothing about the outcome.
 */
package com.syletia.olx.chat

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.norravia.chat.core.models.ChatUser
import integration.ChatLauncher
import app.navigation.IntentFactory

class ChatLauncherContracts : ChatLauncher {
    /**
     * Each contract is created once per ChatLauncherContracts instance and reused for every launch
     * through it.
     */
    override val unitContract: ActivityResultContract<Unit, Unit> =
        UnitChatContract()
    override val chatUserContract: ActivityResultContract<ChatUser, Unit> =
        ChatUserContract()
    override val adIdContract: ActivityResultContract<String, Unit> =
        AdIdChatContract()
    override val booleanContract: ActivityResultContract<Boolean, Unit> =
        BooleanChatContract()

    class UnitChatContract : ActivityResultContract<Unit, Unit>() {
        override fun createIntent(context: Context, input: Unit): Intent =
            IntentFactory.createDefaultIntent(context)

        override fun parseResult(resultCode: Int, intent: Intent?) {}
    }

    class ChatUserContract : ActivityResultContract<ChatUser, Unit>() {
        override fun createIntent(context: Context, input: ChatUser): Intent =
            if (input.isBusiness) {
                IntentFactory.createBusinessUserAdsIntent(
                    context,
                    input.id,
                    input.uuid
                )
            } else {
                IntentFactory.createUserAdsIntent(
                    context,
                    input.id,
                    input.uuid
                )
            }

        override fun parseResult(resultCode: Int, intent: Intent?) {}
    }

    class AdIdChatContract : ActivityResultContract<String, Unit>() {
        override fun createIntent(context: Context, adId: String): Intent =
            IntentFactory.createAdIntent(context, adId)

        override fun parseResult(resultCode: Int, intent: Intent?) {}
    }

    class BooleanChatContract : ActivityResultContract<Boolean, Unit>() {
        override fun createIntent(context: Context, input: Boolean): Intent {
            // true builds the home search intent; false builds the home intent with its boolean
            // argument set to true.
            return if (input) {
                IntentFactory.createHomeSearchIntent(context)
            } else {
                IntentFactory.createHomeIntent(context, true)
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?) {}
    }
}
