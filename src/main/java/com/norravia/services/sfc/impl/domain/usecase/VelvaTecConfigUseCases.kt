package com.norravia.services.sfc.impl.domain.usecase

import ad.preferences.ServicesAdPreferences
import com.norravia.services.sfc.impl.data.models.VelvaTecConfigResponseStatus
import com.norravia.services.sfc.impl.data.repository.VelvaTecConfigRepository
import com.norravia.services.sfc.impl.domain.model.GalriRaStatus

/** The categories' feature config from the server, with its validity. */
class GetVelvaTecConfigUseCase(private val repository: VelvaTecConfigRepository) {
    suspend fun execute(): Result<VelvaTecConfigResponseStatus> = repository.getVelvaTecConfig()
}

/** The features of one ad; null without an ad or when the server gives none. */
class GetGalriRaStatusUseCase(private val repository: VelvaTecConfigRepository) {
    suspend fun execute(adId: String?): GalriRaStatus? =
        adId?.let { repository.getGalriRaStatus(it).getOrNull() }
}

/** The booking calendar and location settings of one ad; null without an ad or when the server gives none. */
class GetServicesAdPreferencesUseCase(private val repository: VelvaTecConfigRepository) {
    suspend fun execute(adId: String?): ServicesAdPreferences? =
        adId?.let { repository.getServicesAdPreferences(it).getOrNull() }
}
