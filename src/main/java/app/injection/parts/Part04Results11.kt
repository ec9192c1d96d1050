package app.injection.parts

import app.datasource.ConfigurationRepository
import com.norravia.motors_parts_module.impl.infrastructure.repository.ModuleConfigurationManagementRepository
import com.norravia.motors_parts_module.impl.infrastructure.repository.providers.remote.RemoteConfigurationManagementProvider

/*
 * Part 04's search results screen (job 9): the car-parts configuration that SearchResultFragment reads
 * (partsConfigurationManagementRepository), built as quadavan.module.RepositoryModule builds it.
 */

interface Part04Results11Singletons : SingletonScope {

    fun partsConfigurationManagementRepository(): ConfigurationRepository =
        app.single("app.datasource.ConfigurationRepository") {
            ModuleConfigurationManagementRepository(
                configurationManagementProvider = RemoteConfigurationManagementProvider(context = app.application)
            )
        }
}
