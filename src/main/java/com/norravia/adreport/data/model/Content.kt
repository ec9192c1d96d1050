package com.norravia.adreport.data.model

import kotlinx.serialization.Serializable

/** The title and text a reason shows. */
@Serializable
class Content(val title: String?, val text: String?)
