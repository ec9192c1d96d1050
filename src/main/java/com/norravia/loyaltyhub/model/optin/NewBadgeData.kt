package com.norravia.loyaltyhub.model.optin

import kotlinx.serialization.Serializable

/** Whether the loyalty hub's "new" label is shown to the user. */
@Serializable
data class NewBadgeData(val value: Boolean)
