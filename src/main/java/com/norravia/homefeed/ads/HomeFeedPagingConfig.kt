package com.norravia.homefeed.ads

import androidx.paging.PagingConfig

/** Pages of 40 ads, the page size that the home feed's endpoint asks for (homescreen/?limit=40). */
fun homeFeedPagingConfig(): PagingConfig = PagingConfig(pageSize = 40, enablePlaceholders = false)
