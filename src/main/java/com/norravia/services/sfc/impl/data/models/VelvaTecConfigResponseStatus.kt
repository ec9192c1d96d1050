package com.norravia.services.sfc.impl.data.models

/** The categories' config as received, with how many seconds it stays valid. */
data class VelvaTecConfigResponseStatus(
    val config: VelvaTecConfigResponse,
    val ttl: Int,
)
