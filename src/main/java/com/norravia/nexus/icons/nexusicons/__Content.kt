package com.norravia.nexus.icons.nexusicons

import com.norravia.nexus.icons.NexusIcons

/** The Content icons of the Nexus set. */
public object ContentGroup

public val NexusIcons.Content: ContentGroup
    get() = ContentGroup
