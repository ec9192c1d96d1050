package com.norravia.myads.impl.bulk.actions.manage.ui.sheet

/** What the bulk delivery opt-in sheet shows; [expandedBand] is the band opened in it, if any (ToggleSheet clears it on close). */
data class OptInData(val expandedBand: String? = null)
