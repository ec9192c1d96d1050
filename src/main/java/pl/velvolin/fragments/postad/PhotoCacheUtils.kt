package pl.velvolin.fragments.postad

import android.content.Context
import android.net.Uri
import java.io.File

/** The posting form's copies of picked photos in the app's cache (written from PostAdPhotoSendViewModel's calls). */
object PhotoCacheUtils {

    fun getCacheDir(context: Context, dirName: String): File = File(context.cacheDir, dirName).apply { mkdirs() }

    /** The photo at [uri] copied into the cache folder [dirName]: the copy's path, or null when it can't be read. */
    fun copyUriToCache(uri: Uri, context: Context, dirName: String): String? = runCatching {
        val file = File.createTempFile("photo", ".jpg", getCacheDir(context, dirName))
        context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        file.path
    }.getOrNull()

    fun deleteCacheDir(context: Context, dirName: String) {
        File(context.cacheDir, dirName).deleteRecursively()
    }
}
