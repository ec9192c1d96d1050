package app.injection.parts

import app.api.dalrarix.ProviderApi
import app.api.dalrarix.ServiceStatusApi
import app.contractor2.ContractorApiFactory
import app.injection.AppComponent
import com.norravia.common.network.adapter.SynchronousCallAdapterFactory
import okhttp3.Interceptor
import pl.velvolin.di.hilt.NetworkModule

/* What this file provides for the contractor (service provider) APIs. */

/** Request and response logging for the contractor APIs: full bodies in debug builds, else nothing. */
internal fun AppComponent.contractorLoggingInterceptor(): Interceptor = single("contractor.LoggingInterceptor") {
    NetworkModule.provideLoggingInterceptor(isDebuggable)
}

/** The contractor APIs' host: the staging one when the developer settings ask for staging URLs. */
internal fun AppComponent.contractorBaseUrl(): String =
    ContractorApiFactory.getBaseUrl(environmentSettings().isStagingUrls())

/** The provider's sign-on status and dashboard, with a response cache of its own. */
internal fun AppComponent.providerApi(): ProviderApi = single("ProviderApi") {
    ContractorApiFactory.createApi(
        ContractorApiFactory.createCache(application),
        contractorBaseUrl(),
        okHttpClient(),
        SynchronousCallAdapterFactory(bugTracker()),
        jsonConverterFactory(),
        contractorLoggingInterceptor(),
    )
}

/** The contractor registration's service status, uncached. */
internal fun AppComponent.serviceStatusApi(): ServiceStatusApi = single("ServiceStatusApi") {
    ContractorApiFactory.createRegistrationApi(
        contractorBaseUrl(),
        okHttpClient(),
        SynchronousCallAdapterFactory(bugTracker()),
        jsonConverterFactory(),
        contractorLoggingInterceptor(),
    )
}
