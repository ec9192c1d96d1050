/*
 * Keeps a SQLite-backed queue of track records grouped by stream and ordered by their integer id.
 * addTrack appends a row, and getTracks reads a stream's earliest rows up to a limit.
 * removeDoneTracks deletes the given rows by id, and size and rotateEldest let a caller cap the
 * queue overall or per stream. Each queue method except onCreate and onUpgrade catches
 * SQLiteException and logs it. A failure therefore shows up as a missing row, a short or empty
 * list or a zero count, and no exception is thrown. Each schema upgrade drops the table and every
 * queued row.
 */
package com.solrarel.clm.clm_android_ninja_hydra.queue;

import static com.solrarel.clm.clm_android_ninja_hydra.queue.TracksDBConstants.COLUMN_ID;
import static com.solrarel.clm.clm_android_ninja_hydra.queue.TracksDBConstants.COLUMN_RT;
import static com.solrarel.clm.clm_android_ninja_hydra.queue.TracksDBConstants.COLUMN_STREAM;
import static com.solrarel.clm.clm_android_ninja_hydra.queue.TracksDBConstants.COLUMN_TRACK;
import static com.solrarel.clm.clm_android_ninja_hydra.queue.TracksDBConstants.DB_NAME;
import static com.solrarel.clm.clm_android_ninja_hydra.queue.TracksDBConstants.TABLE_NAME;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.solrarel.clm.clm_android_ninja_base.utils.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class TracksDB extends SQLiteOpenHelper {

    private static final String LOG_TAG = "HYDRATRACK-DB";

    public TracksDB(final Context context) {
        // Schema version 3; raising it runs onUpgrade, which discards every queued track.
        super(context, DB_NAME, null, 3);
    }

    public void addTrack(final String stream, final boolean rt, final String track) {
        try {
            final ContentValues values = new TrackEntry(stream, rt, track).getContentValues();
            final long result = this.getWritableDatabase().insert(TABLE_NAME, null, values);
            // insert reports failure by returning -1 rather than throwing, so that case is logged
            // apart from the exception.
            if (result == -1) {
                Logger.e(LOG_TAG, "Couldn't insert into queue database.");
            }
        } catch (final SQLiteException e) {
            Logger.e(LOG_TAG, "Error inserting into queue database", e);
        }
    }

    public List<TrackEntry> getTracks(final String stream, final int limit) {
        // This column order fixes the cursor indexes 0 to 3 read in the loop below, so the two
        // must change together.
        final String[] columns = {COLUMN_ID, COLUMN_STREAM, COLUMN_RT, COLUMN_TRACK};
        final String selection = COLUMN_STREAM + " = ?";
        final String[] selectionArgs = {stream};
        // Ascending id puts earlier-inserted rows first, since SQLite gives a new integer primary
        // key row a rowid above the current largest.
        final String sortOrder = COLUMN_ID + " asc";
        final List<TrackEntry> list = new ArrayList<>();

        // The limit is passed as text: limit 0 returns no rows, and in SQLite a negative limit
        // means no limit at all.
        try (Cursor cursor =
                     this.getReadableDatabase()
                             .query(
                                     TABLE_NAME,
                                     columns,
                                     selection,
                                     selectionArgs,
                                     null,
                                     null,
                                     sortOrder,
                                     Integer.toString(limit))) {
            TrackEntry trackEntry;
            // On an empty result moveToFirst fails and isAfterLast is already true, so the loop is
            // skipped and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                trackEntry =
                        new TrackEntry(
                                cursor.getLong(0),
                                cursor.getString(1),
                                cursor.getInt(2) != 0,
                                cursor.getString(3));
                list.add(trackEntry);
                cursor.moveToNext();
            }
        } catch (final SQLiteException e) {
            // On a read error the rows read so far are still returned, so the list can be partial.
            Logger.e(LOG_TAG, "Error reading from queue database", e);
        }

        return list;
    }

    @Override
    public void onCreate(final SQLiteDatabase sqLiteDatabase) {
        final String command =
                "create table if not exists '"
                        + TABLE_NAME
                        + "' ("
                        + COLUMN_ID
                        + " integer not null primary key,"
                        + COLUMN_STREAM
                        + " varchar(255) not null,"
                        + COLUMN_RT
                        + " boolean not null,"
                        + COLUMN_TRACK
                        + " text not null"
                        + ")";
        sqLiteDatabase.execSQL(command);
        Logger.i(LOG_TAG, "Created queue database.");
    }

    @Override
    public void onUpgrade(
            final SQLiteDatabase sqLiteDatabase, final int oldVer, final int newVersion) {
        // Drops the table instead of migrating it, so each upgrade loses every queued track.
        sqLiteDatabase.execSQL("drop table if exists '" + TABLE_NAME + "'");
        Logger.i(LOG_TAG, "Upgrade forced queue database drop.");
        // Rebuilds the empty table with the current schema.
        this.onCreate(sqLiteDatabase);
    }

    /**
     * Removes tracks from tracks queue
     */
    public void removeDoneTracks(final List<TrackEntry> tracks) {
        // A null or empty list returns early, which also avoids sending an empty 'in ()' clause.
        if (tracks == null || tracks.isEmpty()) {
            return;
        }

        // Builds the id list into the clause: for ids 4, 7 and 9 the clause reads id in (4, 7, 9).
        final StringBuilder whereClause = new StringBuilder();
        whereClause.append(COLUMN_ID).append(" in (");
        final Iterator<TrackEntry> iterator = tracks.iterator();
        while (iterator.hasNext()) {
            whereClause.append(iterator.next().getId());
            if (iterator.hasNext()) {
                whereClause.append(", ");
            }
        }
        whereClause.append(")");

        try {
            final int removed =
                    this.getWritableDatabase().delete(TABLE_NAME, whereClause.toString(), null);
            if (removed == -1) {
                Logger.e(LOG_TAG, "Error removing tracks from queue database");
            }
        } catch (final SQLiteException e) {
            Logger.e(LOG_TAG, "Error removing tracks from queue database", e);
        }
    }

    /**
     * Deletes the count rows with the lowest ids across all streams. For example, with ids 1 to 10
     * and count 3, rows 1, 2 and 3 are removed. A count above the row total empties the table.
     */
    public void rotateEldest(final long count) {
        if (count <= 0) {
            // No eldest entry to delete
            return;
        }

        Logger.w(
                LOG_TAG,
                String.format(
                        Locale.ROOT, "Rotating %d oldest entries on queue database, from any stream", count));
        try {
            this.getWritableDatabase()
                    .execSQL(
                            String.format(
                                    Locale.ROOT,
                                    "delete from %1$s where %2$s in (select %2$s from %1$s order by %2$s asc limit %3$d)",
                                    TABLE_NAME,
                                    COLUMN_ID,
                                    count));
        } catch (final SQLiteException e) {
            Logger.e(LOG_TAG, "Error rotating queue database", e);
        }
    }

    /**
     * Counts every row; on a read error it logs and reports 0, the same as an empty queue.
     */
    public long size() {
        try {
            return DatabaseUtils.queryNumEntries(this.getReadableDatabase(), TABLE_NAME);
        } catch (final SQLiteException e) {
            Logger.e(LOG_TAG, "Error reading count(*) from queue database", e);
        }

        return 0;
    }

    /**
     * Counts only the rows whose stream matches, with the stream passed as a bound argument; an
     * error also gives 0.
     */
    public long size(final String stream) {
        final String selection = COLUMN_STREAM + " = ?";
        final String[] selectionArgs = {stream};

        try {
            return DatabaseUtils.queryNumEntries(
                    this.getReadableDatabase(), TABLE_NAME, selection, selectionArgs);
        } catch (final SQLiteException e) {
            Logger.e(LOG_TAG, "Error reading count(*) from queue database", e);
        }

        return 0;
    }

    /**
     * Works like rotateEldest(count) but only among rows of the given stream. The stream is bound
     * to the '?' in the subquery, while count is formatted into the LIMIT.
     */
    public void rotateEldest(final String stream, final long count) {
        if (count <= 0) {
            // No eldest entry to delete
            return;
        }

        final String[] selectionArgs = {stream};
        Logger.w(
                LOG_TAG,
                String.format(
                        Locale.ROOT, "Rotating %d oldest entries on queue database, from stream %s", count, stream));
        try {
            this.getWritableDatabase()
                    .execSQL(
                            String.format(
                                    Locale.ROOT,
                                    "delete from %1$s where %2$s in (select %2$s from %1$s where %3$s = ? order by %2$s asc limit %4$d)",
                                    TABLE_NAME,
                                    COLUMN_ID,
                                    COLUMN_STREAM,
                                    count),
                            selectionArgs);
        } catch (final SQLiteException e) {
            Logger.e(LOG_TAG, "Error rotating queue database", e);
        }
    }
}
