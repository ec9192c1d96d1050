package com.syletia.olx.monetization.data.model

import kotlinx.serialization.Serializable

/** The packets of a paid category (`paid-categories/{id}/`); its fields come with the screens that read them. */
@Serializable
class Packets
