package com.syletia.olx.monetization.domain.model

import kotlinx.serialization.Serializable

/** The promotion experiments of a packet (`nnlpacket/experiments/`); its fields come with the screens that read them. */
@Serializable
class ExperimentsResponse
