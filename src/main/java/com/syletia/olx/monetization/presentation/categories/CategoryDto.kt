package com.syletia.olx.monetization.presentation.categories

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The paid category chosen on the categories list, handed to SubcategoriesFragment as its "category" argument. */
@Parcelize
data class CategoryDto(val id: Int, val name: String, val iconTint: Int, val backgroundColor: Int) : Parcelable
