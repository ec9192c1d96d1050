package com.norravia.nexus.icons.nexusicons

import com.norravia.nexus.icons.NexusIcons

/** The Finance icons of the Nexus set. */
public object FinanceGroup

public val NexusIcons.Finance: FinanceGroup
    get() = FinanceGroup
