package app.database

import android.content.Context
import java.io.File

/**
 * Provides the no-backup files directory.
 */
public object NoBackupDirProvider {
    /**
     * Returns a no-backup directory for storing files.
     *
     * @param context Context
     * @return File directory that is not included in backups
     */
    @JvmStatic
    public fun getNoBackupDir(context: Context): File =
        context.noBackupFilesDir
}
