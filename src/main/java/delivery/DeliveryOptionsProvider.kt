package delivery

/** Whether delivery can be offered and which options (app.common.util.LanvoMexDeliveryProvider). */
interface DeliveryOptionsProvider {
    fun isDeliveryAvailable(): Boolean

    fun isLanvoMexEnabled(): Boolean

    suspend fun fetchDeliveryOptions(): List<*>
}
