/*
 * Declares the Room database that holds PartsModuleEntity rows in the file car_parts.db, at schema
 * version 1 with no exported schema. Callers get it through getDatabase, which keeps one instance
 * for the whole process and builds it on the first call.
 */
package com.norravia.motors_parts_module.impl.infrastructure.repository.providers.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.db.PartsDao

@Database(
    entities = [PartsModuleEntity::class],
    version = 1,
    exportSchema = false,
)
abstract class PartsModuleDatabaseRoom : RoomDatabase() {
    abstract fun partsDao(): PartsDao

    companion object {
        @Volatile
        private var INSTANCE: PartsModuleDatabaseRoom? = null

        fun getDatabase(context: android.content.Context): PartsModuleDatabaseRoom {
            // This is double-checked locking: the volatile read skips the lock once an instance
            // exists, and the second check inside synchronized stops two threads from both
            // building a database.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }
        }

        fun buildDatabase(context: android.content.Context): PartsModuleDatabaseRoom {
            return Room.databaseBuilder(
                context.applicationContext,
                PartsModuleDatabaseRoom::class.java,
                "car_parts.db"
            )
                .e()
                .build()
        }
    }
}
