/*
 * Companion factory functions build chat dependencies: a custom-messages data store bound to a
 * fixed preferences name, and a Retrofit MessageApi built from a caller-supplied OkHttp client,
 * converter and base URL. Neither function keeps state, so each call returns a new instance.
 */
package app.chat.data

import android.content.Context
import com.norravia.chat.widgets.message.cache.CustomMessagesDataStore
import dispatchers.AppCoroutineDispatchers
import messageapi.MessageApi
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

interface ChatModule {

    companion object {

        fun createCustomMessagesDataStore(
            context: Context,
            dispatchers: AppCoroutineDispatchers
        ) = CustomMessagesDataStore(context, dispatchers, PREFS_CUSTOM_MESSAGES_DATA_STORE)

        fun createChatApi(
            converterFactory: Converter.Factory,
            restApiClient: OkHttpClient,
            restApiUrl: String
        ): MessageApi {
            // newBuilder makes a derived client that keeps the given client's interceptors,
            // timeouts and connection pool; nothing is added before build.
            val httpClientBuilder = restApiClient.newBuilder()

            val retrofit = Retrofit.Builder()
                .addConverterFactory(converterFactory)
                .client(httpClientBuilder.build())
                .baseUrl(restApiUrl)
                .build()

            return retrofit.create(MessageApi::class.java)
        }

        private const val PREFS_CUSTOM_MESSAGES_DATA_STORE = "CustomMessagesDataStore"
    }
}
