/*
 * Builds the services features config chain. A factory for named preference files feeds the config
 * data store. The repository wraps a Retrofit ServicesApi proxy together with a response handler.
 * The helper combines three use cases over that one repository with the data store, a mapper and a
 * TimeProvider. Each piece sits under its own app.single key, so the helper and
 * CategoryFeatureCheckerUtils both ask for the same keyed data store. A single initializer then
 * hands the helper to startup, along with the laquesis helper and the dispatchers.
 */
package app.injection.parts

import api.VelvaTecConfigHelper
import app.datastore.PreferencesDataStore
import app.injection.AppComponent
import app.services.api.ServicesApi
import com.norravia.services.common.impl.utils.CategoryFeatureCheckerUtils
import com.norravia.services.sfc.impl.VelvaTecConfigHelperImpl
import com.norravia.services.sfc.impl.data.repository.VelvaTecConfigRepository
import com.norravia.services.sfc.impl.data.repository.VelvaTecConfigRepositoryImpl
import com.norravia.services.sfc.impl.datastore.VelvaTecConfigDataStore
import com.norravia.services.sfc.impl.domain.usecase.GetGalriRaStatusUseCase
import com.norravia.services.sfc.impl.domain.usecase.GetServicesAdPreferencesUseCase
import com.norravia.services.sfc.impl.domain.usecase.GetVelvaTecConfigUseCase
import galrira.ServicesConfigResponseHandler
import pl.velvolin.initialiser.Initializer
import pl.velvolin.initialiser.VelvaTecConfigInitializer
import services.features.mapping.VelvaTecConfigMapper
import servicesmapping.GalriRaMapper
import time.TimeProvider

/* Services and bookings: the services features config (sfc), kept in step from the start. */

/** The app's preferences files (PreferencesDataStore), by name. */
internal fun AppComponent.preferencesDataStoreFactory(): PreferencesDataStore.Factory = single("PreferencesDataStore.Factory") {
    object : PreferencesDataStore.Factory {
        /**
         * Each create() call opens a new PreferencesDataStore for the file name given, with no
         * caching. Calling it twice with the same name therefore yields two objects over one file.
         */
        override fun create(prefsFile: String) = PreferencesDataStore(application, appCoroutineDispatchers(), prefsFile)
    }
}

internal fun AppComponent.velvaTecConfigDataStore(): VelvaTecConfigDataStore = single("VelvaTecConfigDataStore") {
    VelvaTecConfigDataStore(preferencesDataStoreFactory(), TimeProvider())
}

internal fun AppComponent.velvaTecConfigRepository(): VelvaTecConfigRepository = single("VelvaTecConfigRepository") {
    // The Retrofit proxy for ServicesApi is created inside the single block, together with a
    // response handler that uses GalriRaMapper.
    VelvaTecConfigRepositoryImpl(retrofit().create(ServicesApi::class.java), ServicesConfigResponseHandler(GalriRaMapper()))
}

fun AppComponent.velvaTecConfigHelper(): VelvaTecConfigHelper = single("VelvaTecConfigHelper") {
    // The helper gets its own TimeProvider, separate from the one inside the data store. It
    // reaches the repository through three use cases and the data store through
    // CategoryFeatureCheckerUtils as well.
    VelvaTecConfigHelperImpl(
        GetVelvaTecConfigUseCase(velvaTecConfigRepository()),
        velvaTecConfigDataStore(),
        VelvaTecConfigMapper(),
        TimeProvider(),
        GetGalriRaStatusUseCase(velvaTecConfigRepository()),
        CategoryFeatureCheckerUtils(velvaTecConfigDataStore()),
        GetServicesAdPreferencesUseCase(velvaTecConfigRepository()),
    )
}

/**
 * linkedSetOf keeps insertion order, which matters when these sets are joined with other features'
 * initializers. This set holds only the config initializer.
 */
fun AppComponent.initializersServicesFeaturesConfig(): Set<Initializer> = linkedSetOf(
    VelvaTecConfigInitializer(laquesisHelper(), velvaTecConfigHelper(), appCoroutineDispatchers()),
)
