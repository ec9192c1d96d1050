package com.norravia.delivery.orders.domain

import com.norravia.common.network.EnumFallbackAdapter
import kotlinx.serialization.Serializable

/** What an order's action does (Action.type); no type is named anywhere, so every one reads as Unknown. */
@Serializable(with = ActionTypeAdapter::class)
enum class ActionType { Unknown }

object ActionTypeAdapter : EnumFallbackAdapter<ActionType>(ActionType.entries.toTypedArray(), ActionType.Unknown)
