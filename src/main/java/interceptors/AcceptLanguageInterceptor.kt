package interceptors

import okhttp3.Interceptor
import okhttp3.Response

/** Asks for answers in the app's language, read on every call so a change applies to the next one. */
class AcceptLanguageInterceptor(private val languageProvider: () -> String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept-Language", languageProvider()).build())
}
