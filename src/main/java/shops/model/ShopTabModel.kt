package shops.model

/** What the shop page's tabs show besides ads (written from AboutUsTabContent). */
sealed class ShopTabModel {
    data class AboutUsModel(val title: String, val description: String) : ShopTabModel()
}
