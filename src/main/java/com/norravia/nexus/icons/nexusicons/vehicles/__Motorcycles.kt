package com.norravia.nexus.icons.nexusicons.vehicles

import com.norravia.nexus.icons.NexusIcons

/** The vehicle icons of the Nexus set, by kind. */
public object VehiclesGroup

/** The motorcycle icons (Utilitarian, ...). */
public object MotorcyclesGroup

public val NexusIcons.Vehicles: VehiclesGroup
    get() = VehiclesGroup

public val VehiclesGroup.Motorcycles: MotorcyclesGroup
    get() = MotorcyclesGroup
