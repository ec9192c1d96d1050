package ci0

import android.content.Context
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import pl.velvolin.data.NewAdvertPhoto

/**
 * The posting form's photos kept between visits (PostAdPhotoFragment's saveCachedPhotos and
 * restoreCachedPhotos), nowhere in the tree: written from its calls. A list is kept under its name
 * in the app's files with the time it was saved; load gives nothing once it is older than maxAgeSeconds.
 */
object PhotoCache {
    private fun file(context: Context, name: String) = File(context.filesDir, "$name.cache")

    fun save(context: Context, name: String, photos: List<NewAdvertPhoto>) {
        ObjectOutputStream(file(context, name).outputStream()).use {
            it.writeLong(System.currentTimeMillis())
            it.writeObject(ArrayList(photos))
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun load(context: Context, name: String, maxAgeSeconds: Long): List<NewAdvertPhoto>? {
        val file = file(context, name)
        if (!file.exists()) return null
        return runCatching {
            file.inputStream().use { stream ->
                ObjectInputStream(stream).use {
                    val savedAt = it.readLong()
                    if (System.currentTimeMillis() - savedAt > maxAgeSeconds * 1000) null else it.readObject() as List<NewAdvertPhoto>
                }
            }
        }.getOrNull()
    }
}
