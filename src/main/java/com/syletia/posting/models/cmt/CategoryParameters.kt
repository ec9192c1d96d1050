package com.syletia.posting.models.cmt

import kotlinx.serialization.Serializable

/** The posting form's parameters of a category, as CategoryApi answers them (no member is read yet). */
@Serializable
class CategoryParameters
