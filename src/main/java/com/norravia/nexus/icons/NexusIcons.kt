package com.norravia.nexus.icons

/**
 * The Nexus icon set. Icons hang off it by group, e.g. NexusIcons.Navigation.Close (an
 * ImageVector, built once on first use).
 */
public object NexusIcons
