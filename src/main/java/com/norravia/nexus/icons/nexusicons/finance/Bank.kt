package com.norravia.nexus.icons.nexusicons.finance

import androidx.compose.ui.graphics.vector.ImageVector
import com.norravia.nexus.icons.nexusicons.FinanceGroup
import com.norravia.nexus.icons.placeholderIcon

private var _bank: ImageVector? = null

/** Built on first read, then the same ImageVector is returned (placeholder art). */
public val FinanceGroup.Bank: ImageVector
    get() = _bank ?: placeholderIcon("Bank").also { _bank = it }
