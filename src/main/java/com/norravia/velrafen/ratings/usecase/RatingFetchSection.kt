package com.norravia.velrafen.ratings.usecase

/** The screen a rating is fetched for, sent to the score API as its apiValue. */
enum class RatingFetchSection(val apiValue: String) {
    AdPage("ad_page"),
    SellerProfile("seller_profile"),
    BrateVo("my_account"),
}
