package com.syletia.olx.monetization.domain.model

import com.syletia.olx.monetization.data.entity.TopUpAccountListSerializer
import kotlinx.serialization.Serializable
import model.TopUp

/** The wallet's top-up offers (`topupaccount-list/`), read from the wire form TopUpResponse. */
@Serializable(with = TopUpAccountListSerializer::class)
class TopUpAccountList(val topUpAccounts: List<TopUp>)
