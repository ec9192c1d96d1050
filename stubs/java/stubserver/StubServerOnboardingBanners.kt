package stubserver

import java.util.concurrent.CopyOnWriteArrayList

/*
 * Stand-in for the home screen's onboarding content service (HomefeedApiClient's
 * api/v1/onb/content): the banners that tests put here, less the one the app names as already
 * answered (excludedContentIds); none unless a test adds one.
 */
object StubServerOnboardingBanners {

    class Banner(val id: String, val message: String, val ctaText: String? = null, val ctaUrl: String? = null)

    val banners = CopyOnWriteArrayList<Banner>()

    fun register(server: StubServer) {
        server.route("GET", "/api/v1/onb/content") { request, _ ->
            val shown = banners.filter { it.id != request.query["excludedContentIds"] }
            StubResponse(200, shown.joinToString(",", "[", "]") {
                """{"id":"${it.id}","name":"${it.id}","message":"${it.message}"""" +
                    (it.ctaText?.let { t -> ""","ctaText":"$t","ctaUrl":"${it.ctaUrl}"""" } ?: "") + "}"
            })
        }
    }
}
