package com.norravia.nexus.icons.nexusicons

import com.norravia.nexus.icons.NexusIcons

/** The Navigation icons of the Nexus set. */
public object NavigationGroup

public val NexusIcons.Navigation: NavigationGroup
    get() = NavigationGroup
