/*
 * Groups endpoint lists as public GET, hybrid GET and public POST.
 */
package app.config.endpoints

data class PublicEndpointsConfig(
    val publicGet: List<String>,
    val hybridGet: List<String>,
    val publicPost: List<String>
) {
}
