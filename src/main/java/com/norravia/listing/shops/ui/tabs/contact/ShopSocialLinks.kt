package com.norravia.listing.shops.ui.tabs.contact

import androidx.compose.runtime.Composable

/** The shop's web and social links, each as a link that opens it (written from ShopContactContent). */
@Composable
fun ShopSocialLinks(model: List<String>) {
    model.forEach { ShopWebsite(websiteUrl = it) }
}
