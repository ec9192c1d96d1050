/*
 * Supplies the Room migrations that carry the SQLite schema step by step from version 1 to 7; each
 * is a Migration object whose migrate runs raw SQL. Room chains them in version order when it
 * opens an older file. After migrating, it checks the resulting tables against the entity
 * definitions, so column names, types, nullability and keys here must match the entities exactly.
 */
package com.syletia.laquesis.data.local;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class DatabaseMigration {
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite only allows adding a NOT NULL column with a default, so every existing
            // active_tests row gets channel 'a'.
            database.execSQL("ALTER TABLE active_tests ADD channel TEXT NOT NULL DEFAULT 'a'");
            database.execSQL("CREATE TABLE IF NOT EXISTS `discovered_tests` (`name` TEXT NOT NULL, " +
                    "`channel` TEXT NOT NULL, `created_at` INTEGER, PRIMARY KEY(`name`, `channel`))");
            // Variations refer to their test by the composite (name, channel) key, and deleting a
            // discovered test deletes its variations.
            database.execSQL("CREATE TABLE IF NOT EXISTS `discovered_variations` (`test_name` TEXT " +
                    "NOT NULL, `name` TEXT NOT NULL, `test_channel` TEXT NOT NULL, PRIMARY KEY(`name`, `test_name`, `test_channel`), " +
                    "FOREIGN KEY(`test_name`, `test_channel`) REFERENCES discovered_tests(`name`, `channel`) " +
                    "ON UPDATE NO ACTION ON DELETE CASCADE)");
            database.execSQL( "CREATE INDEX `index_discovered_variations_test_name` ON " +
                    "`discovered_variations` (`test_name`)");
            database.execSQL( "CREATE INDEX `index_discovered_variations_test_channel` ON " +
                    "`discovered_variations` (`test_channel`)");
        }
    };

    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            //active_tests table
            database.execSQL("ALTER TABLE active_tests RENAME TO _active_tests_old");
            database.execSQL("CREATE TABLE IF NOT EXISTS `active_tests` (`name` TEXT NOT NULL, " +
                    "`variation` TEXT NOT NULL, `channel` TEXT NOT NULL, `executed` INTEGER NOT NULL, PRIMARY KEY(`name`, `variation`, `channel`))");
            // Columns are named, as the old table has channel last from the 1 to 2 ADD.
            database.execSQL("INSERT INTO active_tests (`name`, `variation`, `channel`, `executed`) " +
                    "SELECT `name`, `variation`, `channel`, `executed` FROM _active_tests_old");
            database.execSQL("DROP TABLE _active_tests_old");
            //discovered_variations table
            database.execSQL("ALTER TABLE discovered_variations RENAME TO _discovered_variations_old");
            database.execSQL("CREATE TABLE IF NOT EXISTS `discovered_variations` (`test_name` TEXT " +
                    "NOT NULL, `name` TEXT NOT NULL, `test_channel` TEXT NOT NULL, PRIMARY KEY(`name`, `test_name`, `test_channel`))");
            // SELECT * relies on the old table's column order (test_name, name, test_channel),
            // which matches the new one as created in 1 to 2. The rebuilt table has no foreign
            // key, and the two indexes go away with the dropped old table.
            database.execSQL("INSERT INTO discovered_variations SELECT * FROM _discovered_variations_old");
            database.execSQL("DROP TABLE _discovered_variations_old");
        }
    };

    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `active_flags` (`name` TEXT NOT NULL, " +
                    "`channel` TEXT NOT NULL, PRIMARY KEY(`name`, `channel`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `banned_flags` (`name` TEXT NOT NULL, " +
                    "`channel` TEXT NOT NULL, `created_at` INTEGER, PRIMARY KEY(`name`, `channel`))");
        }
    };

    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The child table is dropped before the table it once referred to; IF EXISTS lets this
            // run even if either table is already gone.
            database.execSQL("DROP TABLE IF EXISTS `discovered_variations`");
            database.execSQL("DROP TABLE IF EXISTS `discovered_tests`");
        }
    };

    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `survey_ids` (`id` TEXT NOT NULL, `t` TEXT NOT NULL, PRIMARY KEY(`id`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `survey_data` (`pages` TEXT, `id` TEXT NOT NULL, `triggers` TEXT, `nextSurveyAllowedInSec` INTEGER, `delayRenderInSec` INTEGER, PRIMARY KEY(`id`))");
        }
    };

    public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The new column is nullable with no default, so existing survey_ids rows get NULL
            // triggers.
            database.execSQL("ALTER TABLE `survey_ids` ADD COLUMN `triggers` TEXT");
        }
    };

}
