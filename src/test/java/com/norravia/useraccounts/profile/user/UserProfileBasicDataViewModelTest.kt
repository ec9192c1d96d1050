package com.norravia.useraccounts.profile.user

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.basicUserDataRepository
import app.injection.parts.credentialsManager
import com.norravia.useraccounts.profile.user.overview.basic.UserProfileBasicDataViewModel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The profile's basic data section loads the signed-in user's contact details from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class UserProfileBasicDataViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @Test
    fun loadsTheContactDetails() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("acct")
        val vm = UserProfileBasicDataViewModel(SavedStateHandle(), component.basicUserDataRepository())
        vm.refresh()
        await { vm.state.value !is LoadingMarker && vm.state.value != UserProfileBasicDataViewModel.State.Init }

        val data = (vm.state.value as UserProfileBasicDataViewModel.State.Loaded).basicInfo
        assertEquals("Ana Silva", data.name)
        assertEquals("912345678", data.phone)
        assertEquals("ana@example.com", data.email)
        assertEquals("Lisboa", data.location?.city)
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
