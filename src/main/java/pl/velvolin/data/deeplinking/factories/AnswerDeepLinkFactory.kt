/*
 * Handles message deep links: one key opens a single chat conversation on top of the messages
 * list, the other opens only the messages list. For a conversation, the action builds two intents,
 * messages then conversation, and launches them as a back stack through TaskStackBuilder. If that
 * throws, the error is logged and the same pair is sent as a PendingIntent, whose own failure is
 * only logged. A link without a conversation id gets no action.
 */
package pl.velvolin.data.deeplinking.factories

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.TaskStackBuilder
import app.navigation.IntentFactory
import com.norravia.chat.exposed.utility.ChatConversationContract
import com.norravia.common.deeplink.model.DeepLinkingData
import deeplink2.DeepLinkAction
import deeplink2.DeepLinkFactory
import deeplink2.DeepLinkRegistry
import logging.AppLogger

internal class AnswerDeepLinkFactory(
    private val bugTracker: AppLogger
) : DeepLinkRegistry {
    override val handlers: HashMap<String, DeepLinkFactory> = hashMapOf(
        "myaccount:answer" to object : DeepLinkFactory {
            override suspend fun create(
                url: String?,
                deepLinkingData: DeepLinkingData
            ): DeepLinkAction? {
                // A null or empty conversation id returns null, so no screen is opened; adId is
                // not checked and is passed through as it is.
                if (deepLinkingData.conversationId.isNullOrEmpty()) {
                    return null
                }

                return DeepLinkAction { activity ->
                    val messagesIntent = IntentFactory.createMessagesIntent(activity)
                    val conversationIntent = ChatConversationContract.createIntent(
                        context = activity,
                        args = ChatConversationContract.ConversationNavArgs(
                            conversationId = deepLinkingData.conversationId,
                            conversationAdId = deepLinkingData.adId,
                            source = ChatConversationContract.Source.Deeplink
                        )
                    )
                    // Runs each time the action executes, just before launching, so the logged ids
                    // match the intents being started.
                    bugTracker.debug("Deeplink conversation id: ${deepLinkingData.conversationId}, adId: ${deepLinkingData.adId}")
                    startChatActivity(activity, messagesIntent, conversationIntent)
                }
            }
        },
        "myaccount:answers" to AnswersFactory
    )

    private object AnswersFactory : DeepLinkFactory {
        override suspend fun create(url: String?, deepLinkingData: DeepLinkingData): DeepLinkAction =
            DeepLinkAction { activity ->
                activity.startActivity(IntentFactory.createMessagesIntent(activity))
            }
    }

    private fun startChatWithFallback(activity: Activity, intent1: Intent, intent2: Intent) {
        runCatching {
            // Request code 0 with FLAG_UPDATE_CURRENT makes repeated fallbacks reuse and refresh
            // one pending intent. The array is launched in order with the last intent on top,
            // mirroring the TaskStackBuilder order.
            val pendingIntent = PendingIntent.getActivities(
                activity,
                0,
                arrayOf(intent1, intent2),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            pendingIntent.send()
        }.onFailure {
            // This is the last attempt: a failure here is only logged and nothing else is tried.
            bugTracker.error(it)
        }
    }

    // Starts the back stack directly and retries through a pending intent if that fails.
    private fun startChatActivity(activity: Activity, intent1: Intent, intent2: Intent) {
        runCatching {
            TaskStackBuilder.create(activity).addNextIntent(intent1).addNextIntent(intent2).startActivities()
        }.onFailure {
            // Logged before the fallback runs, so the first failure is recorded even when the
            // pending intent then succeeds.
            bugTracker.error(it)
            startChatWithFallback(activity, intent1, intent2)
        }
    }
}
