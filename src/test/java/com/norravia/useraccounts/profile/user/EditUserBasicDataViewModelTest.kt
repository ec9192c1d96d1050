/*
 * Drives EditUserBasicDataViewModel against the app's injected repository talking to StubServer,
 * signing in before each test and writing StubServerAccountSettings.personal back afterwards. The
 * viewModel helper builds the view model with real validators. Unless told otherwise, it also
 * starts collecting UI events into events and waits for the Content state, so a test can edit,
 * save and check what reached the server. The retry test instead hands in a repository whose first
 * fetch fails, and renders EditUserBasicDataScreen in an activity to click through the error. All
 * waiting goes through await, which advances the main looper's clock in steps.
 */
package com.norravia.useraccounts.profile.user

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.SavedStateHandle
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.basicUserDataRepository
import app.injection.parts.credentialsManager
import app.injection.parts.tracker
import app.validation.NotEmptyValidator
import app.validation.PhoneValidator
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.useraccounts.profile.ComposeNodes
import com.norravia.useraccounts.profile.data.model.BasicUserDataModel
import com.norravia.useraccounts.profile.data.repository.BasicUserDataRepository
import com.norravia.useraccounts.profile.user.edit.basic.EditUserBasicDataScreen
import com.norravia.useraccounts.profile.user.edit.basic.EditUserBasicDataViewModel
import com.norravia.useraccounts.profile.user.edit.basic.EditUserBasicDataViewModel.State
import java.io.IOException
import java.time.Duration
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import phone.PhonePatternValidator
import stubserver.StubServer
import stubserver.StubServerAccountSettings
import validation.StringValidator
import validation4.BrandNameValidator

/** Editing the profile's basic data: what is saved reaches the stand-in; what the rules refuse is not sent. */
@RunWith(RobolectricTestRunner::class)
class EditUserBasicDataViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent
    /**
     * Copied when the test instance is built, which JUnit does once per test, so each test
     * restores the values that were there just before it ran.
     */
    private val seed = HashMap(StubServerAccountSettings.personal)
    /**
     * Runs on the main dispatcher, so the event collector launched in viewModel only advances
     * while the main looper is idled; restore cancels it.
     */
    private val scope = MainScope()
    private val events = mutableListOf<EditUserBasicDataViewModel.UiEvent>()

    @Before
    fun signIn() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("acct")
    }

    @After
    fun restore() {
        scope.cancel()
        // putAll writes every key the snapshot holds back over whatever a save changed, such as
        // person and phone.
        StubServerAccountSettings.personal.putAll(seed)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun viewModel(repository: BasicUserDataRepository = component.basicUserDataRepository(), loaded: Boolean = true): EditUserBasicDataViewModel {
        val resources = app.resources
        val vm = EditUserBasicDataViewModel(
            SavedStateHandle(),
            repository,
            StringValidator(NotEmptyValidator(resources)),
            BrandNameValidator(resources, "olxpt"),
            PhoneValidator(resources, PhonePatternValidator()),
            component.tracker(),
        )
        // With loaded false, no event collector is started and nothing waits for Content, which
        // the retry test needs because its first load fails.
        if (!loaded) return vm
        scope.launch { vm.uiEvents.collect { events += it } }
        await { vm.state.value is State.Content }
        return vm
    }

    @Test
    fun savesTheNewNameAndPhone() {
        val vm = viewModel()
        assertEquals("Ana Silva", (vm.state.value as State.Content).name.value)

        vm.updateName("Ana Costa")
        vm.updatePhone("961 222 333")
        vm.saveData()

        // Exactly one event is expected: events.single() throws if the save emitted none or
        // several.
        await { events.isNotEmpty() }
        assertEquals(EditUserBasicDataViewModel.UiEvent.Success, events.single())
        assertEquals("Ana Costa", StubServerAccountSettings.personal["person"])
        // The phone typed with spaces reaches the server as digits only: "961 222 333" is stored
        // as "961222333".
        assertEquals("961222333", StubServerAccountSettings.personal["phone"])
    }

    @Test
    fun anInvalidPhoneIsShownAndNotSent() {
        val vm = viewModel()
        // Counted before the edit, so PUTs from earlier work are excluded and an equal count
        // afterwards means the refused phone sent nothing.
        val sent = StubServer.received.count { it.method == "PUT" }

        vm.updatePhone("12")
        vm.saveData()
        shadowOf(Looper.getMainLooper()).idle()

        val phone = (vm.state.value as State.Content).phone
        assertNotNull(phone.errorText)
        assertFalse(phone.isValid)
        assertEquals(sent, StubServer.received.count { it.method == "PUT" })
        assertEquals("912345678", StubServerAccountSettings.personal["phone"])
    }

    @Test
    fun retryAfterAFailedLoadShowsTheForm() {
        val real = component.basicUserDataRepository()
        var failures = 1
        val failingOnce = object : BasicUserDataRepository by real {
            // failures-- compares before it decrements: the first call sees 1 > 0 and throws
            // IOException, leaving 0; the second sees 0 > 0, which is false, and falls through to
            // the real fetch. Every other member is forwarded to real by the delegation.
            override suspend fun fetchBasicUserData(): BasicUserDataModel =
                if (failures-- > 0) throw IOException("offline") else real.fetchBasicUserData()
        }
        val vm = viewModel(failingOnce, loaded = false)
        // The loading spinner animates without end; paused, frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        try {
            Robolectric.buildActivity(ComponentActivity::class.java).setup().use { screen ->
                screen.get().setContent { OlxThemeAuto { EditUserBasicDataScreen(onEditSuccess = {}, viewModel = vm, connection = null) } }
                ComposeNodes.await("the load's error is shown") { ComposeNodes.texts().contains("Try again") }
                ComposeNodes.click("Try again")
                ComposeNodes.await("the form holds the loaded name") { ComposeNodes.fields().contains("Ana Silva") }
            }
        } finally {
            // Resumed in finally so a failed wait does not leave frames paused for later tests.
            ShadowChoreographer.setPaused(false)
        }
    }

    /**
     * Each of up to 200 rounds moves the main looper's clock 50 ms and runs what is due, then
     * checks done; the 20 ms real sleep gives work on other threads time to post back. After 200
     * rounds, about 10 s of looper time, the final assertTrue fails the test if done is still
     * false.
     */
    private fun await(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
        assertTrue(done())
    }
}
