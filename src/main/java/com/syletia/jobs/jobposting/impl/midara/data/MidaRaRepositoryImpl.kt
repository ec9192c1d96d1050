/*
 * Passes MidaRaRepository calls straight to MidaRaDataStore, reading or stamping the stored
 * timestamp.
 */
package com.syletia.jobs.jobposting.impl.midara.data

class MidaRaRepositoryImpl(
    private val dataStore: MidaRaDataStore
) : MidaRaRepository {
    override suspend fun checkMidaRaAvailability(): Long? {
        return dataStore.getMidaRaDate()
    }

    override suspend fun requestMidaRa() {
        dataStore.setMidaRaDate()
    }
}
