package com.norravia.services.sfc.impl.data.repository

import ad.preferences.ServicesAdPreferences
import com.norravia.services.sfc.impl.data.models.VelvaTecConfigResponseStatus
import com.norravia.services.sfc.impl.domain.model.GalriRaStatus

/*
 * Stands for VelvaTecConfigRepository.java, whose Continuation parameters Kotlin can't implement
 * with suspend functions: the members that VelvaTecConfigRepositoryImpl implements.
 */
interface VelvaTecConfigRepository {
    suspend fun getVelvaTecConfig(): Result<VelvaTecConfigResponseStatus>

    suspend fun getGalriRaStatus(adId: String): Result<GalriRaStatus>

    suspend fun getServicesAdPreferences(adId: String): Result<ServicesAdPreferences>
}
