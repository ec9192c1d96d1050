package com.norravia.common.util

import android.content.Context
import android.net.Uri
import java.io.File

/** A file a photo is taken into (PhotoBottomSheetViewModel's state); the empty one has no path. */
data class PhotoFile(val path: String) {
    companion object {
        fun empty() = PhotoFile("")
    }
}

/**
 * Where the camera writes the posting form's next photo (PhotoBottomSheetViewModel.updatePhotoUri),
 * nowhere in the tree: written from its calls. Each call makes a new file in the app's cache and
 * gives it with its Uri; null when the file can't be made.
 */
class FileHelper(private val context: Context) {
    fun getCapturedPhoto(): Pair<PhotoFile, Uri>? = runCatching {
        val file = File(File(context.cacheDir, "camera").apply { mkdirs() }, "photo_${System.currentTimeMillis()}.jpg")
        file.createNewFile()
        PhotoFile(file.path) to Uri.fromFile(file)
    }.getOrNull()
}
