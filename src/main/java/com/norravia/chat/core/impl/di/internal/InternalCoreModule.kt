package com.norravia.chat.core.impl.di.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.serialization.JsonConverterFactory
import chatapi.ChatEventBus2
import com.norravia.chat.core.impl.data.network.interceptors.ApiVersionInterceptor
import com.norravia.chat.core.impl.data.network.interceptors.ApolloAuthInterceptor
import com.norravia.chat.core.impl.data.network.interceptors.DefaultInterceptor
import com.norravia.chat.core.impl.data.network.interceptors.HeadersInterceptor
import com.norravia.chat.core.impl.data.network.services.ApolloChatService
import com.norravia.chat.core.impl.data.network.services.ApolloTokenRepository
import com.norravia.chat.core.impl.data.network.services.ChatMessageService
import com.norravia.chat.core.impl.domain.GetCountersUseCase
import com.norravia.chat.core.impl.utils.ChatCoroutineDispatchers
import com.norravia.chat.core.impl.utils.ChatCountersProvider
import com.norravia.chat.utils.GlobalWebsocketObserverImpl
import java.util.Optional
import json.JsonCodec
import kotlinx.coroutines.Dispatchers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import pl.velvolin.di.hilt.NetworkModule
import retrofit2.Converter
import websocket.ChatSettings
import websocket.ConnectionConfig

/**
 * The chat core's pieces as its Dagger factories (this package's *Provider classes) ask for them
 * (written from those callers; the app's wiring, ChatCoreInjection.kt/ChatServiceInjection.kt, builds the same pieces).
 */
internal class InternalCoreModule {
    companion object {
        fun provideApiConfig(): JsonCodec = JsonCodec

        /** The chat's REST bodies in the app's JSON codec, as NetworkModule builds the app's converter. */
        fun provideRetrofitConverter(config: JsonCodec): Converter.Factory =
            NetworkModule.provideJsonConverterFactory(JsonConverterFactory.Creator(), config)

        /** The X-Api-Version header, per service method (DefaultInterceptor.ApiVersion). */
        fun provideDefaultOkHttpClient(): Interceptor = DefaultInterceptor()

        /** The user agent and site headers of the file store's requests. */
        fun provideCoreOkHttpClient(config: ConnectionConfig): Interceptor = HeadersInterceptor(config)

        /** The user agent, language, site and device headers of the chat service's requests. */
        fun provideChatOkHttpClient(config: ConnectionConfig): Interceptor = ApiVersionInterceptor(config)

        /** The file store's token on each request. */
        fun provideTokenOkHttpClient(tokenRepository: ApolloTokenRepository): Interceptor = ApolloAuthInterceptor(tokenRepository)

        /** The app's token interceptor where the app gives one; otherwise requests pass unchanged. */
        fun provideOptionalOkHttpClient(optional: Optional<Interceptor>): Interceptor =
            optional.orElse(Interceptor { chain -> chain.proceed(chain.request()) })

        /**
         * The chat service on the host of the chat's socket (ConnectionConfig names no other; the app's
         * wiring puts both on the same host), its requests through the given interceptors.
         * ChatMessageService reads its bodies itself, so the converter factory is not used.
         */
        fun provideChatService(
            connectionConfig: ConnectionConfig,
            chatInterceptor: Interceptor,
            interceptorOkHttpClient: Interceptor,
            retrofitConverterFactory: Converter.Factory,
            tokenInterceptor: Interceptor,
        ): ChatMessageService = ChatMessageService(
            OkHttpClient.Builder()
                .addInterceptor(chatInterceptor)
                .addInterceptor(interceptorOkHttpClient)
                .addInterceptor(tokenInterceptor)
                .build(),
            connectionConfig.websocketUrl.replaceFirst(Regex("^ws"), "http").toHttpUrl().resolve("/")!!.toString(),
        )

        fun provideApolloService(
            coreOkHttpClient: Interceptor,
            tokenOkHttpClient: Interceptor,
            retrofitConverterFactory: Converter.Factory,
            tokenInterceptor: Interceptor,
        ): ApolloChatService = ApolloChatService(
            OkHttpClient.Builder()
                .addInterceptor(coreOkHttpClient)
                .addInterceptor(tokenOkHttpClient)
                .addInterceptor(tokenInterceptor)
                .build(),
        )

        fun provideGetCountersUseCase(chatService: ChatMessageService): GetCountersUseCase = GetCountersUseCase(chatService)

        /** The unread count, kept while the app is in front (ChatCountersProvider needs no connection settings). */
        fun provideChatCountersProvider(
            lifecycle: Lifecycle,
            getCountersUseCase: GetCountersUseCase,
            chatSettings: ChatSettings,
            connectionConfig: ConnectionConfig,
        ): ChatCountersProvider = ChatCountersProvider(lifecycle, getCountersUseCase, chatSettings)

        /** The app process's lifecycle: the chat runs while the app is in front. */
        fun provideLifecycle(): Lifecycle = ProcessLifecycleOwner.get().lifecycle

        /** The app-wide observer that passes the socket's new messages to the chat's event bus. */
        fun provideChatEventBus(): ChatEventBus2 = GlobalWebsocketObserverImpl(provideLifecycle())

        /** The chat's coroutine dispatchers, as the app's (appCoroutineDispatchers). */
        fun provideChatNotifier(): ChatCoroutineDispatchers = ChatCoroutineDispatchers(Dispatchers.IO, Dispatchers.Main)
    }
}
