/*
 * Top-level helpers for the chat module: lifecycle-bound flow collection, a lazily started async,
 * paging load-state checks for Compose lists, a night-mode check, HTML and JSON parsing, and
 * mappers between the app's conversation models and the core chat models. HTML text goes through
 * fromHtml, which passes the resulting Spanned to toAnnotatedString to turn platform spans into
 * Compose styles. Messages are mapped in both directions. None of these functions keep state of
 * their own.
 */
package com.norravia.chat.utils

import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.norravia.chat.core.models.ChatAd
import com.norravia.chat.core.models.ChatConversation
import com.norravia.chat.core.models.ChatMessage
import com.norravia.chat.core.models.ChatUser
import com.norravia.chat.models.Conversation
import com.norravia.chat.models.ConversationAd
import com.norravia.chat.models.ConversationMessage
import com.norravia.chat.models.Respondent
import androidx.core.text.HtmlCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * Collection runs only while the owner is at least STARTED. repeatOnLifecycle cancels it on STOP
 * and restarts it on the next START, and collectLatest cancels an unfinished collect call when a
 * newer value arrives.
 */
fun LifecycleOwner.collectLatestLifecycleFlow(flow: Flow<Any?>, collect: suspend (Any?) -> Unit) {
    lifecycleScope.launch {
        this@collectLatestLifecycleFlow.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collectLatest(collect)
        }
    }
}

/**
 * Same lifecycle gating as above, but collect handles every value in order, so a slow handler
 * delays later values instead of being cancelled.
 */
fun LifecycleOwner.collectLifecycleFlow(flow: Flow<Any?>, collect: suspend (Any?) -> Unit) {
    lifecycleScope.launch {
        this@collectLifecycleFlow.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect(collect)
        }
    }
}

/**
 * The Deferred does not run until start or await is called, so a block that is never awaited never
 * executes.
 */
fun <T> CoroutineScope.lazyAsync(block: suspend CoroutineScope.() -> T) = async(start = CoroutineStart.LAZY, block = block)

fun LazyPagingItems<*>.isRefreshError(): Boolean {
    return loadState.refresh is LoadState.Error
}

/**
 * True only for a refresh that keeps items on screen, for example with 20 items loaded. With 0
 * items it is false.
 */
fun LazyPagingItems<*>.isRefreshingWithItems(): Boolean {
    return loadState.refresh is LoadState.Loading && itemCount > 0
}

fun LazyPagingItems<*>.refreshError(): Throwable? {
    val refresh = loadState.refresh
    return if (refresh is LoadState.Error) refresh.error else null
}

/**
 * True when the list holds no items and the append state is neither loading nor failed.
 */
fun LazyPagingItems<*>.isEmptyNotLoading(): Boolean {
    return loadState.append is LoadState.NotLoading && itemCount == 0
}

fun LazyPagingItems<*>.isAppendLoading(): Boolean {
    return loadState.append is LoadState.Loading
}

fun LazyPagingItems<*>.isAppendError(): Boolean {
    return loadState.append is LoadState.Error
}

fun LazyPagingItems<*>.appendError(): Throwable? {
    val append = loadState.append
    return if (append is LoadState.Error) append.error else null
}

/**
 * uiMode also carries the mode type in other bits, so it is masked to its night bits first.
 * UI_MODE_NIGHT_UNDEFINED counts as not dark.
 */
fun isDarkMode(context: Context): Boolean {
    val currentNightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return currentNightMode == Configuration.UI_MODE_NIGHT_YES
}

/**
 * Flag 0 is HtmlCompat's legacy mode. Spans that toAnnotatedString does not map are dropped, and
 * only their text is kept.
 */
fun String.fromHtml(): AnnotatedString {
    return HtmlCompat.fromHtml(this, 0).toAnnotatedString()
}

/**
 * Gives null for a non-object receiver, a missing key, a non-primitive value (the throw is caught
 * by runCatching) or JSON null. For example, {"a":1} with key "a" gives "1".
 */
fun JsonElement.getJsonString(key: String): String? {
    return runCatching {
        val element = this.jsonObject.getOrDefault(key, null)
        (element?.let { it.jsonPrimitive })?.contentOrNull
    }.getOrNull()
}

// Maps bold/italic, underline and foreground color spans onto compose span styles.
fun Spanned.toAnnotatedString() = buildAnnotatedString {
    // The plain text goes in first so the span offsets from the Spanned match the builder's
    // indices.
    append(this@toAnnotatedString.toString())

    // Every span type is fetched, but the when below ignores unmapped types and StyleSpan styles
    // other than the three listed.
    getSpans(0, length, Any::class.java).forEach { span ->
        val start = getSpanStart(span)
        val end = getSpanEnd(span)

        when (span) {
            is StyleSpan -> when (span.style) {
                Typeface.BOLD -> addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, end)
                Typeface.ITALIC -> addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, end)
                Typeface.BOLD_ITALIC -> addStyle(
                    SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic),
                    start,
                    end
                )
            }

            is UnderlineSpan -> addStyle(
                SpanStyle(textDecoration = TextDecoration.Underline),
                start,
                end
            )

            is ForegroundColorSpan -> addStyle(
                SpanStyle(color = Color(span.foregroundColor)),
                start,
                end
            )
        }
    }
}

fun ConversationAd.toChatAd(parsedIsStore: Boolean?): ChatAd {
    return ChatAd(
        id = id,
        title = title,
        priceLabel = price,
    )
}

fun Respondent.toChatUser(): ChatUser {
    return ChatUser(
        id = id,
        name = name,
        url = avatar,
    )
}

/**
 * Arguments are positional: the two nulls fill slots this model has no value for, and missing text
 * becomes an empty string.
 */
fun ConversationMessage.toChatMessage() = ChatMessage(
    id,
    senderId,
    time,
    null,
    text.orEmpty(),
    null
)

/**
 * The caller supplies conversationId. userId becomes senderId and createdAt becomes time.
 */
fun ChatMessage.toConversationMessage(conversationId: String) = ConversationMessage(
    id,
    conversationId,
    senderId = userId,
    text = text,
    time = createdAt,
)

/**
 * Each message goes through toChatMessage, observed is passed through from the caller, and the ad
 * and respondent fields come from the nested objects.
 */
fun Conversation.toChatConversation(observed: Boolean) = ChatConversation(
    id,
    ad.id,
    messages.map { it.toChatMessage() },
    respondent.id,
    respondent.isBlocked,
    isReadOnly,
    observed,
    ad.price,
)
