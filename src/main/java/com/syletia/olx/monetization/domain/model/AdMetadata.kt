package com.syletia.olx.monetization.domain.model

import kotlinx.serialization.Serializable

/** What the variants answer says about the ad being promoted (its title is shown over the variants). */
@Serializable
data class AdMetadata(val title: String? = null)
