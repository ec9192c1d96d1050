package pl.velvolin.app.newhomepage.controller

import com.norravia.common.data.openapi.Ad

// True when the ad comes from an expanded or extended search
fun Ad.isExtendedSearch() =
    "expand_results" == campaignSource || campaignSource?.contains("extended_search_") == true
