package app.injection.parts

import app.datasource.ConfigurationRepository
import quadavan.module.RepositoryModule

/*
 * Part 04's search results screen (job 9): the car-parts configuration that SearchResultFragment reads
 * (partsConfigurationManagementRepository), built by quadavan.module.RepositoryModule.
 */

interface Part04Results11Singletons : SingletonScope {

    fun partsConfigurationManagementRepository(): ConfigurationRepository =
        app.single("app.datasource.ConfigurationRepository") {
            RepositoryModule().provideConfigurationManagementRepository(app.application)
        }
}
