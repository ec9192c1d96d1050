/*
 * Names the SQLite file, table and columns that TracksDB builds its schema and queries from;
 * renaming one changes the stored schema.
 */
package com.solrarel.clm.clm_android_ninja_hydra.queue;

public class TracksDBConstants {

    public static final String DB_NAME = "hydraDB.sqlite";

    public static final String TABLE_NAME = "hydra_tracks";

    public static final String COLUMN_ID = "id";

    public static final String COLUMN_STREAM = "stream";

    public static final String COLUMN_RT = "rt";

    public static final String COLUMN_TRACK = "track";
}
