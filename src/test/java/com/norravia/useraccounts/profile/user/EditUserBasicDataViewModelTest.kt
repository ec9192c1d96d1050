package com.norravia.useraccounts.profile.user

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.basicUserDataRepository
import app.injection.parts.credentialsManager
import app.injection.parts.tracker
import app.validation.NotEmptyValidator
import app.validation.PhoneValidator
import com.norravia.useraccounts.profile.user.edit.basic.EditUserBasicDataViewModel
import com.norravia.useraccounts.profile.user.edit.basic.EditUserBasicDataViewModel.State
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
    private val seed = HashMap(StubServerAccountSettings.personal)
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
        StubServerAccountSettings.personal.putAll(seed)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun viewModel(): EditUserBasicDataViewModel {
        val resources = app.resources
        val vm = EditUserBasicDataViewModel(
            SavedStateHandle(),
            component.basicUserDataRepository(),
            StringValidator(NotEmptyValidator(resources)),
            BrandNameValidator(resources, "olxpt"),
            PhoneValidator(resources, PhonePatternValidator()),
            component.tracker(),
        )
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

        await { events.isNotEmpty() }
        assertEquals(EditUserBasicDataViewModel.UiEvent.Success, events.single())
        assertEquals("Ana Costa", StubServerAccountSettings.personal["person"])
        assertEquals("961222333", StubServerAccountSettings.personal["phone"])
    }

    @Test
    fun anInvalidPhoneIsShownAndNotSent() {
        val vm = viewModel()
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

    private fun await(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
        assertTrue(done())
    }
}
