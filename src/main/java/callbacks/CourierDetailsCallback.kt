package callbacks

import pl.velvolin.features.lanvomex.domain.model.lanvomex.CourierDetails

/** The purchase details screen, told what the buyer chose in its picker. */
interface CourierDetailsCallback {
    fun onCourierDetailsSelected(courierDetails: CourierDetails)
}
