package com.norravia.common.parameter

/** The request parameters of the fields (written from the filter screen's call; see ParameterMapUtils). */
fun Map<String, ApiParameterField>.toHashMap(): HashMap<String, String> = ParameterMapUtils.toHashMap(this)
