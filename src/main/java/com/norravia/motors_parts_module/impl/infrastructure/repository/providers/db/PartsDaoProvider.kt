/*
 * Hands out the parts DAO from the single shared Room database instance, building that database on
 * first use.
 */
package com.norravia.motors_parts_module.impl.infrastructure.repository.providers.db

import android.content.Context
import app.db.PartsDao

object PartsDaoProvider {
    fun providePartsDao(appContext: Context): PartsDao {
        return PartsModuleDatabaseRoom.getDatabase(appContext).partsDao()
    }
}
