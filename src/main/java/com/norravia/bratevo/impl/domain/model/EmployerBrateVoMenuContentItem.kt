package com.norravia.bratevo.impl.domain.model

import bratevo.menu.BrateVoBadge
import bratevo.menu.BrateVoMenuItem

/** The employer panel entry: how the panel opens and the eligibility values tracked on opening it. */
data class EmployerBrateVoMenuContentItem(
    override val title: Int,
    val itemType: EmployerMenuItemType,
    val panelType: PanelType,
    val params: Map<String, Any>?,
    override val badge: BrateVoBadge? = null,
) : BrateVoMenuItem {
    enum class PanelType { NATIVE, DIALOG }
}
