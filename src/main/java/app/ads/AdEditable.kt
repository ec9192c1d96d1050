package app.ads

import com.norravia.common.data.openapi.Ad

/** An ad that can still be edited: an active one (the code names no rule; chosen). */
val Ad.isEditable: Boolean get() = AdStatusChecker.isActive(this)
