package com.syletia.olx.monetization.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The promotion experiments of a packet (`nnlpacket/experiments/`); its fields come with the screens that read them. */
@Serializable
class ExperimentsResponse(val experiments: Experiments? = null) {
    /** The experiment deciding an option: its key for the experiments library and the value without it. JSON keys chosen. */
    @Serializable
    class Experiments(
        @SerialName("experiment_key") val experimentKey: String? = null,
        @SerialName("default_value") val defaultValue: Boolean = false,
    )
}
