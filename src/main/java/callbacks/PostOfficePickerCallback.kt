package callbacks

import pl.velvolin.features.lanvomex.domain.model.lanvomex.PostOffice

/** The purchase details screen, told what the buyer chose in its picker. */
interface PostOfficePickerCallback {
    fun onPostOfficeSelected(postOffice: PostOffice)
}
