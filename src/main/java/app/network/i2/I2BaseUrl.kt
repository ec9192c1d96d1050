/*
 * Computes an i2 base URL once at construction from a domain and an optional language path
 * segment.
 */
package app.network.i2

class I2BaseUrl(private val domain: String, private val langPath: String?) {

    private val baseUrl: String = buildBaseUrl()

    fun getBaseUrl(): String {
        return baseUrl
    }

    /**
     * The domain must end in a slash: d/ with langPath pl gives d/pl/i2/, and a null or blank
     * langPath gives d/i2/.
     */
    fun buildBaseUrl(): String {
        val stringBuilder = StringBuilder(domain)
        if (!langPath.isNullOrBlank()) {
            stringBuilder.append(langPath).append("/")
        }
        return stringBuilder.append("i2/").toString()
    }
}
