package pl.velvolin.fragments.advert

import android.view.View

/*
 * A parameter tag of the ad preview: its view, filled with a label and a value. Written from
 * AdParamViewHolder, which implements it.
 */
interface Initializer {
    val root: View

    fun setLabel(label: String)

    fun setValue(value: String)
}
