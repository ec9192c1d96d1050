package com.norravia.motors_parts_module.infrastructure.entities

import kotlinx.serialization.Serializable

/* The related-services search's answer (RelatedServicesApi); its callers read none of its fields. */
@Serializable
class RelatedServicesData
