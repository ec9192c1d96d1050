package com.norravia.listing.shops.api

/** A shop's plan (written from ShopAdsPagingSource and ShopAdListViewModel: basic or premium). */
enum class BusinessType { BASIC, PREMIUM }
