/*
 * Writes a location range onto the given details, saves them through the repository and wraps the
 * saved value in a successful Result.
 */
package com.syletia.jobs.applyform.impl.applysuccesspage.domain.usecase

import com.norravia.common.extensions.invalidDataResult
import com.syletia.jobs.applyform.impl.applysuccesspage.data.repository.ApplySuccessRepository
import com.syletia.jobs.applyform.impl.applysuccesspage.domain.model.candidateprofile.LocationRange
import kotlinx.coroutines.coroutineScope
import candidateprofile.model.LocationDetails as LocationData

class SetCPLocationUseCase(private val applySuccessPageRepository: ApplySuccessRepository) {

    suspend operator fun invoke(locationDetails: LocationData, locationRange: Int): Result<LocationData> =
        coroutineScope {
            // This changes the caller's object before saving, so the caller keeps the new range
            // even if the save fails.
            locationDetails.locationRange = LocationRange.fromValue(locationRange)
            applySuccessPageRepository.saveApplication(locationDetails).getOrNull()?.let { Result.success(it) }
                ?: invalidDataResult()
        }
}
