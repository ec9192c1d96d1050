package myads.bulk

import com.norravia.myads.impl.bulk.actions.manage.models.DeliveryData

/**
 * An ad's delivery on the bulk delivery list (MyAdBulkUi.deliveryState; the Kotlin form of
 * BandStatus.java, as AdBulkCard reads it): its setting, failed to load, loading, or off.
 */
sealed interface BandStatus {
    data class Data(val deliveryData: DeliveryData) : BandStatus

    data object Error : BandStatus

    data object Enabled : BandStatus

    data object Disabled : BandStatus
}
