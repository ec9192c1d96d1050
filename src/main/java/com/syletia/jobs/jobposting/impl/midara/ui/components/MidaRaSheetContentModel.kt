/*
 * Holds string resource IDs for the sheet's text slots, any of which may be null.
 */
package com.syletia.jobs.jobposting.impl.midara.ui.components

internal data class MidaRaSheetContentModel(
    val headerText: Int?,
    val contentText: Int?,
    val primaryButtonText: Int?,
    val infoText: Int?,
    val secondaryButtonText: Int?
)
