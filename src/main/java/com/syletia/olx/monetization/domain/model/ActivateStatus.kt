package com.syletia.olx.monetization.domain.model

import kotlinx.serialization.Serializable

/** The answer to activating or extending an ad; its forms come with the screens that read them. */
@Serializable
class ActivateStatus
