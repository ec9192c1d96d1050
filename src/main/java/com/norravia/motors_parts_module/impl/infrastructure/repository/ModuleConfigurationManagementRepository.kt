/*
 * Implements ConfigurationRepository over a remote configuration-management provider, running each
 * call inside executeRequest. load returns the UsersAndCategoriesToRedirect from refreshSession,
 * while refresh calls logout and keeps only the categories list of its result.
 */
package com.norravia.motors_parts_module.impl.infrastructure.repository

import com.norravia.motors_parts_module.impl.infrastructure.repository.providers.remote.RemoteConfigurationManagementProvider
import com.norravia.motors_parts_module.infrastructure.entities.UsersAndCategoriesToRedirect
import com.norravia.motors_parts_module.infrastructure.repository.executeRequest
import app.datasource.ConfigurationRepository

class ModuleConfigurationManagementRepository(
    private val configurationManagementProvider: RemoteConfigurationManagementProvider
) : ConfigurationRepository {
    override suspend fun load(): UsersAndCategoriesToRedirect = executeRequest {
        configurationManagementProvider.refreshSession()
    }

    override suspend fun refresh(): List<String> = executeRequest {
        configurationManagementProvider.logout().categories
    }
}
