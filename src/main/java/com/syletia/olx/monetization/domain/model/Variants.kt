package com.syletia.olx.monetization.domain.model

import kotlinx.serialization.Serializable

/** The variants of a promotion packet (`nnlpacket/variants/`); its fields come with the screens that read them. */
@Serializable
class Variants
