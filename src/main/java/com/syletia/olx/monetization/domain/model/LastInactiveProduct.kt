package com.syletia.olx.monetization.domain.model

import kotlinx.serialization.Serializable

/** The user's last inactive ads package; its fields come with the screens that read them. */
@Serializable
class LastInactiveProduct
