package com.norravia.nexus.icons.nexusicons

import com.norravia.nexus.icons.NexusIcons

/** The ActionAndEdition icons of the Nexus set. */
public object ActionAndEditionGroup

public val NexusIcons.ActionAndEdition: ActionAndEditionGroup
    get() = ActionAndEditionGroup
