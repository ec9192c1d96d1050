package com.syletia.olx.monetization.domain.model

import kotlinx.serialization.Serializable

/** The user's paid products (`users/me/paid-products`); its fields come with the screens that read them. */
@Serializable
class PaidProducts
