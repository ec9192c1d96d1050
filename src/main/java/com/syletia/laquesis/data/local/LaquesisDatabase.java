/*
 * Opens the single Room database file Laquesis.db and exposes one DAO per table group; Room
 * supplies the implementations of the abstract DAO getters. getInstance builds the database once
 * and registers every migration from 1 to 7, so older files are upgraded instead of failing to
 * open.
 */
package com.syletia.laquesis.data.local;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.syletia.laquesis.data.local.dao.ActiveFlagsDao;
import com.syletia.laquesis.data.local.dao.ActiveTestsDao;
import com.syletia.laquesis.data.local.dao.BannedFlagsDao;
import com.syletia.laquesis.data.local.dao.SurveyDataDao;
import com.syletia.laquesis.data.local.dao.SurveyIdDao;
import com.syletia.laquesis.domain.entities.LaquesisConfig;

public abstract class LaquesisDatabase extends RoomDatabase {

    public abstract ActiveFlagsDao activeFlagsDao();

    public abstract BannedFlagsDao bannedFlagsDao();

    public abstract ActiveTestsDao activeTestsDao();

    public abstract SurveyIdDao surveyIdDao();

    public abstract SurveyDataDao surveyDataDao();

    /**
     * Volatile, so a thread that skips the lock still sees a fully built instance once another
     * thread has set it.
     */
    public static volatile LaquesisDatabase INSTANCE;

    public static LaquesisDatabase getInstance(Context context, LaquesisConfig config) {
        if (INSTANCE == null) {
            synchronized (LaquesisDatabase.class) {
                if (INSTANCE == null) {
                    // Only the first caller's context is used, and only through its application
                    // context, so the process-wide instance keeps no Activity alive.
                    INSTANCE = (LaquesisDatabase) Room.databaseBuilder(context.getApplicationContext(),
                            LaquesisDatabase.class,
                            "Laquesis.db")
                            .addMigrations(
                                    DatabaseMigration.MIGRATION_1_2, DatabaseMigration.MIGRATION_2_3,
                                    DatabaseMigration.MIGRATION_3_4, DatabaseMigration.MIGRATION_4_5,
                                    DatabaseMigration.MIGRATION_5_6, DatabaseMigration.MIGRATION_6_7
                            ).build();
                }
            }
        }
        return INSTANCE;
    }
}
