package storage

import android.content.Context
import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Objects kept in the default shared preferences as text: Java-serialized, then Base64. An absent
 * value reads as "".
 */
object ObjectPreferences {

    private fun prefs(context: Context) = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    fun readString(context: Context, key: String): String = prefs(context).getString(key, "").orEmpty()

    fun writeString(context: Context, value: String, key: String) {
        prefs(context).edit().putString(key, value).apply()
    }

    /** Null, or an object that can't be serialized, gives null. */
    fun serialize(value: Any?): String? {
        if (value !is Serializable) return null
        return runCatching {
            val bytes = ByteArrayOutputStream()
            ObjectOutputStream(bytes).use { it.writeObject(value) }
            Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
        }.getOrNull()
    }

    /** Text that is not a serialized object gives null. */
    fun deserialize(value: String): Any? = runCatching {
        ObjectInputStream(ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP))).use { it.readObject() }
    }.getOrNull()
}
