package network.endpoints

// Known hosts for the given country code.
fun hostsFor(countryCode: String): List<String> {
    // The shared base for the www, ssl, chat API and marketplace hosts.
    val base = "shop-$countryCode.example"
    val www = "www.$base"
    val ssl = "ssl.$base"
    // Staging and production variants sit under a separate shop-group domain rather than under
    // base.
    val stg = "www.$countryCode.stg.eu.shop-group.example"
    val stgSsl = "ssl.$countryCode.stg.eu.shop-group.example"
    val myAccount = "myshop-$countryCode.example"
    val api = "api.chat.$base"
    // A second domain family; the www, ssl and chat API prefixes are built on it the same way as
    // on base.
    val globalHost = "$countryCode.shop-global.example"
    val wwwWww = "www.$globalHost"
    val sslPrefix = "ssl.$globalHost"
    val apiPrefix = "api.chat.$globalHost"
    val rockHost = "$countryCode-rock.prd.01.eu-west-1.eu.shop-group.example"
    val marketplaceHost = "marketplace.$base"
    val stgPs = "$countryCode.ps.stg.eu.shop-group.example"
    val prdPs = "$countryCode.ps.prd.eu.shop-group.example"
    val stgMobile = "m.$countryCode.stg.eu.shop-group.example"
    val prdMobile = "m.$countryCode.prd.eu.shop-group.example"

    return listOf(
        base,
        www,
        ssl,
        stg,
        stgSsl,
        myAccount,
        api,
        globalHost,
        wwwWww,
        sslPrefix,
        apiPrefix,
        "delivery-api.prd.01.eu-west-1.eu.shop-group.example",
        rockHost,
        marketplaceHost,
        "content.css.shop-services.example",
        stgPs,
        prdPs,
        "trader.shop-holding.example",
        "euonb-content-api.stg.01.eu-west-1.eu.shop-group.example",
        "euonb-content-api.prd.01.eu-west-1.eu.shop-group.example",
        "notification-hub.shop-holding.example",
        "api.handyman-service.example",
        "cdn.ro-rock.eu-sharedservices.shop-cdn.example",
        "posting-services.prd.01.eu-west-1.eu.shop-group.example",
        "ua.production.delivery.shop-tools.example",
        "ads-reporting.css.shop-services.example",
        "ads-reporting.stg-css.shop-services.example",
        stgMobile,
        prdMobile,
        "rating-cdn.stg-css.shop-services.example",
        "rating-cdn.css.shop-services.example",
        "ireland.apigateway.shop-holding.example",
        "frankfurt.apigateway.shop-holding.example"
    )
}
