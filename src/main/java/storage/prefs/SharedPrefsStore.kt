/*
 * Wraps Android SharedPreferences with one cached store per preferences name, held in the
 * companion's map. The constructor is private, so instances come only from getInstance or
 * getDefault. Writes go through one shared editor and can also ask BackupManager to schedule a
 * backup.
 */
package storage.prefs

import android.app.backup.BackupManager
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import java.util.concurrent.locks.ReadWriteLock
import java.util.concurrent.locks.ReentrantReadWriteLock
import java.util.concurrent.ConcurrentHashMap

class SharedPrefsStore private constructor(context: Context, prefsName: String) {
    private val context: Context
    private val prefs: SharedPreferences
    private val editor: SharedPreferences.Editor
    private val backupManager: BackupManager

    private fun resolvePrefs(): SharedPreferences {
        // prefsName here is the companion field, not the constructor argument. init assigns that
        // field just before it calls this method.
        return if (prefsName != null) {
            context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        } else PreferenceManager.getDefaultSharedPreferences(context)
    }

    fun getString(key: String, defaultValue: String): String {
        // A missing key returns defaultValue without reading from prefs.
        return if (prefs.contains(key)) {
            prefs.getString(key, defaultValue).toString()
        } else {
            defaultValue
        }
    }

    fun putString(key: String?, value: String?, notifyBackup: Boolean = false) {
        editor.putString(key, value)
        // apply() updates the in-memory values at once and writes to disk in the background, so it
        // does not report whether the write succeeded.
        editor.apply()
        if (notifyBackup) {
            backupManager.dataChanged()
        }
    }

    companion object {

        private val instancesLock = Any()
        private val rwLock: ReadWriteLock = ReentrantReadWriteLock()
        private val instances: MutableMap<String, SharedPrefsStore?> = ConcurrentHashMap()

        /**
         * This field is shared by every instance. Each constructor call overwrites it with its own
         * name.
         */
        private var prefsName: String? = ""

        fun getDefault(context: Context): SharedPrefsStore? {
            return getInstance(context, "OLXCarsSharedPreferences")
        }

        fun getInstance(context: Context, mSharedPreferencesName: String): SharedPrefsStore? {
            // This is double-checked creation. The first check on the concurrent map avoids
            // locking once an instance exists. The second check, made under the lock, stops two
            // threads from both building a store for the same name.
            if (!instances.containsKey(mSharedPreferencesName)) {
                synchronized(instancesLock) {
                    if (!instances.containsKey(mSharedPreferencesName)) {
                        instances[mSharedPreferencesName] =
                            SharedPrefsStore(context, mSharedPreferencesName)
                    }
                }
            }
            return instances[mSharedPreferencesName]
        }
    }

    init {
        // This must run before resolvePrefs, which reads this field to choose the preferences
        // file.
        Companion.prefsName = prefsName
        // The application context is stored rather than the caller's context, so a cached store
        // does not hold on to an Activity.
        this.context = context.applicationContext
        this.prefs = resolvePrefs()
        this.editor = prefs.edit()
        this.backupManager = BackupManager(this.context)
    }
}
