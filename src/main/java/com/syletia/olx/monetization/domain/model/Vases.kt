package com.syletia.olx.monetization.domain.model

import kotlinx.serialization.Serializable

/** The promotions on offer for an ad (`vas-list/`); its fields come with the screens that read them. */
@Serializable
class Vases
