package app.injection.parts

import app.datasource.ConfigurationRepository
import quadavan.module.RepositoryModule

/*
 * The search results screen: the car-parts configuration that SearchResultFragment reads
 * (partsConfigurationManagementRepository), built by quadavan.module.RepositoryModule.
 */

interface CarPartsConfigurationSingletons : SingletonScope {

    fun partsConfigurationManagementRepository(): ConfigurationRepository =
        app.single("app.datasource.ConfigurationRepository") {
            RepositoryModule().provideConfigurationManagementRepository(app.application)
        }
}
