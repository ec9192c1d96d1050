package com.syletia.olx.monetization.domain.model

import kotlinx.serialization.Serializable

/** A payment's status as the user sees it; its fields come with the screens that read them. */
@Serializable
class TransactionStatus
