package com.norravia.dalrarix.usecase

import app.api.dalrarix.ProviderApi
import app.api.dalrarix.ServiceStatusApi
import com.norravia.common.models.dalrarix.ProviderInfo

/** Whether service orders are open to sign up for (service-orders-status). */
class DalrarixSignupAvailableUseCase internal constructor(private val api: ServiceStatusApi) {
    suspend fun execute(): Result<Boolean> = runCatching { api.getServiceStatus().data.enableServiceOrders }
}

/** The user's services-provider dashboard; an empty answer is the default (unverified) provider. */
class DalrarixProviderInfoUseCase internal constructor(private val api: ProviderApi) {
    suspend fun execute(): Result<ProviderInfo> = runCatching { api.getProviderDashboard() ?: ProviderInfo() }
}
