package com.syletia.jobs.belnevex.shared.applications.domain.usecase

import com.syletia.jobs.belnevex.shared.applications.data.repository.JobApplicationsRepositoryImpl

/** Deletes one application with its conversation; false when the server refused or failed. */
class DeleteJobApplicationUseCase(private val applicationsRepository: JobApplicationsRepositoryImpl) {
    suspend fun execute(applicationId: String): Boolean =
        applicationsRepository.deleteApplication(applicationId).getOrNull() == true
}
