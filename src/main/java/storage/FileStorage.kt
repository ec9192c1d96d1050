package storage

import android.content.Context
import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Text files in the app's private files directory (Context.getFilesDir), named relative to it,
 * and the Java-serialized, Base64-encoded form in which objects are kept in them.
 */
object FileStorage {

    /** The file's text; empty when it does not exist or cannot be read. */
    fun readText(context: Context, fileName: String): String =
        runCatching { file(context, fileName).takeIf { it.exists() }?.readText().orEmpty() }.getOrDefault("")

    /** Replaces the file's contents with [text], creating the file and its folders as needed. */
    fun writeText(context: Context, text: String, fileName: String) {
        val file = file(context, fileName)
        file.parentFile?.mkdirs()
        file.writeText(text)
    }

    fun delete(context: Context, fileName: String): Boolean = file(context, fileName).delete()

    /** The object in Base64 text; null for a null object or one that cannot be serialized. */
    fun serialize(value: Serializable?): String? {
        if (value == null) return null
        return runCatching {
            val bytes = ByteArrayOutputStream()
            ObjectOutputStream(bytes).use { it.writeObject(value) }
            Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
        }.getOrNull()
    }

    /** The object that [serialize] wrote; null when the text does not hold one. */
    fun deserialize(text: String): Any? = runCatching {
        ObjectInputStream(ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP))).use { it.readObject() }
    }.getOrNull()

    private fun file(context: Context, fileName: String) = File(context.filesDir, fileName)
}
