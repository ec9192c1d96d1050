package com.norravia.useraccounts.dac7

/*
 * Written in Kotlin after Dac7DataSource.java, whose fetch takes the continuation by hand and so
 * can't be called as a suspend function from Kotlin; the Java file stays out of the build.
 */

/** The signed-in user's DAC7 (tax reporting) state. */
interface Dac7DataSource {
    suspend fun fetch(): Dac7StatusModel
}
