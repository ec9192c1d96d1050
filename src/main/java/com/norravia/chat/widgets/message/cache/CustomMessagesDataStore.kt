/*
 * Keeps the option chosen for each closed-question message in a private SharedPreferences file
 * named by the caller, and mirrors the file's contents in a StateFlow. saveOption writes on the IO
 * dispatcher, then rereads the file so that collectors of messages() see the new list.
 */
package com.norravia.chat.widgets.message.cache

import android.content.Context
import dispatchers.AppCoroutineDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

/** The options chosen in closed-question messages, kept on the device as (messageId, optionId) pairs. */
class CustomMessagesDataStore(
    context: Context,
    private val dispatchers: AppCoroutineDispatchers,
    name: String,
) {
    private val prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    /**
     * Declared after prefs because read() uses it while the object is being built.
     */
    private val chosen = MutableStateFlow(read())

    /**
     * Entries whose value is not a String are skipped.
     */
    private fun read(): List<Pair<String, String>> =
        prefs.all.mapNotNull { (key, value) -> (value as? String)?.let { key to it } }

    fun messages(): Flow<List<Pair<String, String>>> = chosen.asStateFlow()

    /**
     * Saving the same messageId again replaces its earlier option; the flow is updated only after
     * commit returns, so the new list includes this write.
     */
    suspend fun saveOption(messageId: String, optionId: String) {
        withContext(dispatchers.io) { prefs.edit().putString(messageId, optionId).commit() }
        chosen.value = read()
    }
}
