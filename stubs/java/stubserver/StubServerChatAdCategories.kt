package stubserver

import java.util.concurrent.ConcurrentHashMap

/*
 * Stands in for the category of a conversation's ad, which the chat's
 * sensitive-data filter reads (an ad without one gets no masking). Empty unless a test sets one.
 */
object StubServerChatAdCategories {
    /** ad id -> category id. */
    val adCategories = ConcurrentHashMap<String, String>()

    fun categoryField(adId: String): String = adCategories[adId]?.let { ",\"category_id\":\"$it\"" }.orEmpty()
}
