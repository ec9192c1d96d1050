package com.norravia.motors_parts_module.impl.infrastructure.repository

/** The parts module's string key-value store (SharedPrefsStorage keeps it in shared preferences). */
interface RepositoryModule {
    fun getValue(key: String, default: String): String

    fun put(key: String, value: String)
}
