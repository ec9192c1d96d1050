/*
 * Queries the resolver for a URI's display name, returning null if the query yields no cursor or
 * any step throws, such as a missing column.
 */
@file:JvmName("FileNameResolver")

package attachment

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns

internal fun Uri.getDisplayName(resolver: ContentResolver): String? =
    runCatching {
        resolver.query(this, null, null, null, null)?.use { cursor ->
            val displayNameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            cursor.moveToFirst()
            cursor.getString(displayNameIndex)
        }
    }.getOrNull()
