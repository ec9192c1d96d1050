package app.injection.parts

import android.content.Context
import app.injection.AppComponent
import com.fixeads.olxportugal.R
import config.ConfigurationPreference
import kotlinx.serialization.json.Json
import lanvomex.api.LanvoMexApi
import navtracking.BottomNavTracker
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import pl.velvolin.features.lanvomex.ui.transaction.pendingtransaction.UnnotifiedPendingTransactionUseCase
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/*
 * What part 03 provides for the main screen (BottomNavigationActivity, job 2) that compiles on its
 * own, apart from the screen's injector in Part03Nav.kt, so that other parts can use it already.
 */

fun AppComponent.bottomNavTracker(): BottomNavTracker = single("BottomNavTracker") { BottomNavTracker(tracker2()) }

/** The configuration that the start fetches, in the start's preferences. */
fun AppComponent.configurationPreference(): ConfigurationPreference = single("ConfigurationPreference") {
    ConfigurationPreference(application.getSharedPreferences("start_preference", Context.MODE_PRIVATE))
}

/**
 * The delivery and payment REST services, on the app's host and client (Part03Shell.kt). Keeps its
 * own codec: ConfirmRequest sends a null cardId as null, which JsonCodec.json would leave out.
 */
internal fun AppComponent.navRetrofit(): Retrofit = single("nav.Retrofit") {
    retrofit().newBuilder()
        .apply { converterFactories().clear() }
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .build()
}

fun AppComponent.lanvoMexApi(): LanvoMexApi = single("LanvoMexApi") { navRetrofit().create(LanvoMexApi::class.java) }

fun AppComponent.unnotifiedPendingTransactionUseCase(): UnnotifiedPendingTransactionUseCase =
    single("UnnotifiedPendingTransactionUseCase") {
        UnnotifiedPendingTransactionUseCase(
            application,
            lanvoMexApi(),
            application.getString(R.string.country_code),
            userSession(),
            configurationPreference(),
            appCoroutineDispatchers(),
        )
    }
