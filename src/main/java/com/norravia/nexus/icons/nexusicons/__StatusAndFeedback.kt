package com.norravia.nexus.icons.nexusicons

import com.norravia.nexus.icons.NexusIcons

/** The StatusAndFeedback icons of the Nexus set. */
public object StatusAndFeedbackGroup

public val NexusIcons.StatusAndFeedback: StatusAndFeedbackGroup
    get() = StatusAndFeedbackGroup
