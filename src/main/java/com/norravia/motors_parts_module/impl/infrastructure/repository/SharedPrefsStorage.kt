/*
 * Reads and writes string values by key through the default SharedPrefsStore of the given context,
 * serving as the RepositoryModule key-value store.
 */
package com.norravia.motors_parts_module.impl.infrastructure.repository

import android.content.Context
import storage.prefs.SharedPrefsStore

class SharedPrefsStorage(private val context: Context) : RepositoryModule {

    /**
     * The !! makes both methods throw NullPointerException whenever getDefault returns null.
     */
    override fun getValue(key: String, default: String): String =
        SharedPrefsStore.getDefault(context)!!
            .getString(key, default)
    override fun put(key: String, value: String) {
        SharedPrefsStore.getDefault(context)!!
            .putString(key, value)
    }

}
