package app.filecache

import android.content.Context

import storage.FileStorage

import java.io.File
import java.io.Serializable
import java.util.Date
import java.util.concurrent.TimeUnit

internal object FileStore {
    /**
     * Check that file exists and fresh
     * @param fileName is relative file name it gets absolute file path inside
     * @param maxAgeMillis timeout to consider cached file as not fresh, 0 for no timeout
     * @return true if file exists and not older than [maxAgeMillis]
     */
    fun isFresh(context: Context, fileName: String, maxAgeMillis: Long): Boolean {
        val cacheDir: String = context.filesDir.absolutePath
        val fullPath: String = cacheDir + File.separator + fileName
        val file = File(fullPath)
        if (file.exists()) {
            // Zero disables expiry, so read with maxAgeSeconds 0 returns any existing file.
            if (maxAgeMillis == 0L) return true

            val cachedFrom = Date(file.lastModified())
            // Example: 60 s max is 60000 ms; a file modified 59 s ago is fresh, one modified
            // exactly 60 s ago is not. A future modification time counts as fresh.
            return if (Date().time - cachedFrom.time < maxAgeMillis) {
                true
            } else false
        }
        return false
    }

    /**
     * Returns the cache file name for [fileName].
     */
    internal fun cacheFilePath(context: Context, fileName: String): String {
        return FileCache.cacheFileName(context, fileName)
    }

    fun read(context: Context, filename: String, maxAgeSeconds: Long): Any? {
        val fileName = cacheFilePath(context, filename)
        return if (isFresh(context, fileName, TimeUnit.SECONDS.toMillis(maxAgeSeconds))) {
            val fileContents = FileStorage.readText(context, fileName)
            // An empty file means no cache, which is what write leaves when serialization yields
            // nothing.
            if (fileContents.isNotEmpty()) FileStorage.deserialize(fileContents) else null
        } else {
            null
        }
    }

    /**
     * Takes the bare name and builds the cache name here, so callers must not pass a built one.
     */
    fun write(context: Context, filename: String, map: Serializable?) {
        val fileName = cacheFilePath(context, filename)
        val serialized = FileStorage.serialize(map)
        // An empty file is still written so old contents are replaced rather than kept.
        if (!serialized.isNullOrEmpty()) {
            FileStorage.writeText(context, serialized, fileName)
        } else {
            FileStorage.writeText(context, "", fileName)
        }
    }
}
