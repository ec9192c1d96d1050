package com.norravia.common.util

import android.os.Environment
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * File helpers that the code calls on FileUtils; written from its callers with only the members
 * they use (GalleryCameraFragment: the file a camera app writes a new photo into).
 */
object FileUtils {

    /**
     * A new, not yet existing file in the public camera folder, so that the media store lists the
     * photo after the camera has written it (GalleryCameraFragment looks it up there by path).
     */
    @JvmStatic
    fun createImageFile(): File {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        dir.mkdirs()
        val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        var file = File(dir, "IMG_$stamp.jpg")
        var attempt = 1
        while (file.exists()) {
            file = File(dir, "IMG_${stamp}_${attempt++}.jpg")
        }
        return file
    }
}
