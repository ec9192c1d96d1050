/*
 * Builds AdPhoneViewModelImpl from the app's generated component through the ViewModelScope
 * factory map and drives it against the stub server's seller phones. StubServerSellerPhones is
 * shared static state. phoneViews records each ad whose numbers were requested and is cleared
 * before each test. phoneViewLimit is set back to 20 afterward, because the limit test lowers it
 * to 0. Each test calls loadPhones, waits for phonesState to become Loaded, then checks what the
 * model exposes.
 */
package com.norravia.ad.phone

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.StartApp
import app.injection.AppComponent
import app.injection.BaseApplication
import errors.JsonErrorParser
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import stubserver.StubServer
import stubserver.StubServerSellerPhones

/** The seller's numbers on the ad page: asked for once, kept, and refused past the service's limit. */
@RunWith(RobolectricTestRunner::class)
class AdPhoneViewModelImplTest {

    private val component get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent

    @Before
    fun setUp() {
        StubServer.start()
        StubServerSellerPhones.phoneViews.clear()
    }

    @After
    fun tearDown() {
        StubServerSellerPhones.phoneViewLimit = 20
    }

    /**
     * Looks up the view model's provider by class in viewModels() and invokes it, so the instance
     * gets the component's dependencies and a fresh SavedStateHandle.
     */
    private fun phoneModel(): AdPhoneViewModelImpl =
        AppComponent.ViewModelScope(component, SavedStateHandle()).viewModels()
            .getValue(AdPhoneViewModelImpl::class.java)() as AdPhoneViewModelImpl

    /**
     * Fails the test with an AssertionError when waitUntil gives up before the condition holds.
     */
    private fun settle(until: () -> Boolean) {
        if (StartApp.waitUntil(Duration.ofMillis(20), until)) return
        throw AssertionError("not reached")
    }

    @Test
    fun theSellersNumbersAreLoadedOnceAndKept() {
        val model = phoneModel()
        model.loadPhones("1002")
        settle { model.phonesState.value is PhonesState.Loaded }

        assertEquals(listOf("+351 210 000 102", "+351 910 000 102"), model.getPhones())
        assertEquals(UiState.Success(Result.success(listOf("+351 210 000 102", "+351 910 000 102"))), model.state.value)
        // A single recorded view for 1002 shows the numbers were requested once.
        assertEquals(listOf("1002"), StubServerSellerPhones.phoneViews)
    }

    @Test
    fun pastTheLimitTheServicesMessageIsGivenAndClearedOnceShown() {
        // With the limit at 0 the first request is already past it, and the stub answers with
        // status 403.
        StubServerSellerPhones.phoneViewLimit = 0
        val model = phoneModel()
        model.loadPhones("1001")
        settle { model.phonesState.value is PhonesState.Loaded }

        // The failure is not thrown; it is kept inside Loaded's Result as a retrofit HttpException
        // carrying the status and the error body.
        val error = (model.phonesState.value as PhonesState.Loaded).result.exceptionOrNull() as HttpException
        assertEquals(403, error.code())
        assertEquals(
            "You have seen the most phone numbers allowed for today",
            JsonErrorParser.parseErrorBody(error, PhonesErrorResponse.serializer())?.error?.message,
        )
        // getPhones gives null when the load failed.
        assertNull(model.getPhones())

        // Once the message has been shown, clearError resets both the phones state and the phones
        // flow.
        model.clearError()
        assertEquals(PhonesState.Cleared, model.phonesState.value)
        assertTrue(model.getPhonesFlow().value is UiState.Idle)
    }
}
