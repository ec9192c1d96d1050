package stubserver

/*
 * The stand-in server's search parameter definitions, which the app fetches
 * when the startup configuration names their version (UserApi.getSearchParameters,
 * offers/metadata/search-parameters-definitions; StubServerStartupConfiguration names [VERSION]): the
 * results' sort orders, and the price range and the condition that the filter screen offers in
 * every category ("0"), in the form ParametersDefinitionsModel reads. The results stand-in
 * (StubServerSearchResults) sorts and filters by price.
 */
object StubServerSearchParameterDefinitions {

    const val VERSION = "1"

    val definitions = """{"version":"$VERSION","currencies":[],"parameters":{""" +
        """"sort_by":[{"key":"sort_by","type":"select","label":"Sort by","values":[{"label":"Newest","value":"created_at:desc"},""" +
        """{"label":"Cheapest","value":"filter_float_price:asc"},{"label":"Most expensive","value":"filter_float_price:desc"}]}],""" +
        """"filter_float_price":[{"key":"filter_float_price","type":"price","label":"Price","categories":{"0":{"label":"Price","order":1}}}],""" +
        """"filter_enum_state":[{"key":"filter_enum_state","type":"select","label":"Condition",""" +
        """"values":[{"label":"New","value":"new"},{"label":"Used","value":"used"}],"categories":{"0":{"label":"Condition","order":2}}}]}}"""

    fun register(server: StubServer) {
        server.route("GET", "(/.*)?/offers/metadata/search-parameters-definitions/?") { _, _ -> StubResponse(200, definitions) }
    }
}
