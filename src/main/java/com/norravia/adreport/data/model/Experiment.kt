package com.norravia.adreport.data.model

import kotlinx.serialization.Serializable

/** The experiment variant the reasons were served for. */
@Serializable
class Experiment(val variant: String?)
