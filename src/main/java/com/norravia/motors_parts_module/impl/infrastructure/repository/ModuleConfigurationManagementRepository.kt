package com.norravia.motors_parts_module.impl.infrastructure.repository

import app.api.SessionApi
import com.norravia.motors_parts_module.infrastructure.entities.UsersAndCategoriesToRedirect
import com.norravia.motors_parts_module.infrastructure.repository.executeRequest
import app.datasource.ConfigurationRepository

class ModuleConfigurationManagementRepository(
    private val provider: SessionApi
) : ConfigurationRepository {
    /**
     * The response object is returned as is, inside executeRequest.
     */
    override suspend fun getUsersAndCategoriesToRedirect(): UsersAndCategoriesToRedirect = executeRequest {
        provider.refreshSession()
    }

    /**
     * Only the categories list from the response is kept.
     */
    override suspend fun getConfiguredPartsCategories(): List<String> = executeRequest {
        provider.logout().categories
    }
}
