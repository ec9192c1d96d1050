/*
 * Detects and masks contact details such as email addresses, "at"-style separators and long digit
 * runs in chat text, and supplies the matching warning and tooltip string ids. A category lookup
 * gates the work: checkSensitiveData and maskSensitiveData do nothing when isWarningEnabled is
 * false. checkSensitiveData fires its callback at most once per instance, while per-message hidden
 * and revealed id sets hold display state for the caller.
 */
package com.norravia.chat.conversation

import app.localization.LocalizedResources
import resources.ChatStrings

class SensitiveDataFilter(
    private val localizedResources: LocalizedResources,
    private val isBuyer: () -> Boolean,
    private val categoryType: () -> String?
) {
    /**
     * Ids recorded by markHidden and markRevealed; both sets only grow.
     */
    private val hiddenMessageIds = mutableSetOf<String>()
    private val revealedMessageIds = mutableSetOf<String>()
    private var hasWarned = false

    private val hiddenLabelText: String by lazy {
        localizedResources.getString2(ChatStrings.chat_conversation_fraud_warning_message_hidden_label)
    }

    fun checkSensitiveData(
        text: String?,
        onSensitiveDataDetected: () -> Unit
    ) {
        // Returns early for null text, a disabled category, or once a warning has fired, so the
        // callback runs at most once.
        val safeText = text?.takeIf { isWarningEnabled() && !hasWarned } ?: return
        // Drops spaces and punctuation but keeps letters and digits, so "call 123 456 789" becomes
        // "call123456789" and its nine digits hit PHONE_PATTERN.
        val textWithoutLetters = safeText.replace(NON_LETTER_PATTERN, "")

        if (AT_PATTERN.containsMatchIn(safeText) || PHONE_PATTERN.containsMatchIn(
                textWithoutLetters
            )
        ) {
            onSensitiveDataDetected.invoke()
            hasWarned = true
        }
    }

    fun isWarningEnabled(): Boolean =
        when (categoryType()) {
            // A null category also disables warnings.
            null, "job", "automotive", "real_estate" -> false
            else -> true
        }

    fun getHiddenLabel(): String = hiddenLabelText

    /**
     * Returns null when warnings are off or nothing matched; otherwise it returns the text with
     * each email and each run of eight or more digits replaced by the hidden label.
     */
    fun maskSensitiveData(text: String): String? {
        if (!isWarningEnabled()) return null

        var masked: String? = null
        val emailMatcher = EMAIL_PATTERN.toPattern().matcher(text)
        if (emailMatcher.find()) {
            masked = emailMatcher.replaceAll(getHiddenLabel())
        }

        val textWithoutLetters = (masked ?: text).replace(NON_LETTER_PATTERN, "")
        // Digit runs are found in the separator-free text, then located again in the real text:
        // "123 456 78" gives "12345678", whose pattern 1.*?2...8 replaces the first span from 1 to
        // 8 in the real text.
        SHORT_NUMBER_PATTERN.findAll(textWithoutLetters).forEach { matchResult ->
            val numberPattern = matchResult.value.toWordPattern()
            masked = numberPattern.replaceFirst(masked ?: text, getHiddenLabel())
        }

        return masked
    }

    /**
     * Returns string resource ids; a buyer gets the from-seller title and description, and the
     * reveal label is shared.
     */
    fun getWarningTexts(): Triple<Int, Int, Int> =
        if (isBuyer()) {
            Triple(
                ChatStrings.chat_conversation_fraud_warning_message_from_seller_title,
                ChatStrings.chat_conversation_fraud_warning_message_from_seller_description,
                ChatStrings.chat_conversation_fraud_warning_message_reveal
            )
        } else {
            Triple(
                ChatStrings.chat_conversation_fraud_warning_message_from_buyer_title,
                ChatStrings.chat_conversation_fraud_warning_message_from_buyer_description,
                ChatStrings.chat_conversation_fraud_warning_message_reveal
            )
        }

    fun getTooltipTexts(): Pair<Int, Int> =
        if (isBuyer()) {
            Pair(
                ChatStrings.chat_conversation_fraud_warning_tooltip_for_buyer_title,
                ChatStrings.chat_conversation_fraud_warning_tooltip_for_buyer_description
            )
        } else {
            Pair(
                ChatStrings.chat_conversation_fraud_warning_tooltip_for_seller_title,
                ChatStrings.chat_conversation_fraud_warning_tooltip_for_seller_description
            )
        }

    /**
     * True only the first time an id is added.
     */
    fun markRevealed(messageId: String): Boolean = revealedMessageIds.add(messageId)

    /** Whether the id was revealed already: a message row's first reveal flag (ChatMessageItemContent's name). */
    fun flagFor(messageId: String): Boolean = messageId in revealedMessageIds

    fun isHidden(messageId: String): Boolean = messageId in hiddenMessageIds

    fun markHidden(messageId: String) {
        hiddenMessageIds.add(messageId)
    }

    // Matches the characters of this string in order, allowing anything between them.
    private fun String.toWordPattern(): Regex {
        val builder = StringBuilder()
        chunked(1).forEachIndexed { index, char ->
            builder.append(char)
            if (index != length - 1) {
                builder.append(".*?")
            }
        }
        return Regex(builder.toString(), RegexOption.DOT_MATCHES_ALL)
    }

    companion object {
        private val AT_PATTERN = Regex("@|(?![0-9]+)\\P{L}at(?![0-9]+)\\P{L}")
        private val EMAIL_PATTERN =
            Regex("[\\p{L}0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[\\p{L}0-9][\\p{L}0-9\\-]{0,64}(\\.[\\p{L}0-9][\\p{L}0-9\\-]{0,25})+")
        private val PHONE_PATTERN = Regex("[\\d]{9,}")
        private val SHORT_NUMBER_PATTERN = Regex("[\\d]{8,}")
        private val NON_LETTER_PATTERN = Regex("(?![0-9]+)\\P{L}")
    }

    interface Factory {
        fun create(
            isBuyerProvider: () -> Boolean,
            categoryTypeProvider: () -> String?
        ): SensitiveDataFilter
    }
}
