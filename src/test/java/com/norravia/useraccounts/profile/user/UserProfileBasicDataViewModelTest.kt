/*
 * Builds the profile's basic data and header view models directly from injected repositories
 * against StubServer. Each test signs in first, then calls refresh and waits for a final state
 * before reading the loaded values. Both tests share await, which advances the main looper in 50
 * ms steps and sleeps briefly between checks. The header test passes one BusinessAccountRules to
 * both the banner mapper and the view model.
 */
package com.norravia.useraccounts.profile.user

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.basicUserDataRepository
import app.injection.parts.businessDataRepository
import app.injection.parts.userProfileRepository
import app.injection.parts.credentialsManager
import com.norravia.useraccounts.profile.user.overview.basic.UserProfileBasicDataViewModel
import com.norravia.useraccounts.profile.user.overview.header.UserProfileHeaderViewModel
import java.util.Optional
import org.junit.Assert.assertFalse
import profile.verification.BusinessAccountRules
import userprofile.business.UserProfileBusinessBannerMapper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The profile's header and basic data sections load the signed-in user's profile and contact details from the stand-in. */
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
        // Stops once the state is neither LoadingMarker nor Init; an error state also ends the
        // wait, and then the cast below throws and fails the test.
        await { vm.state.value !is LoadingMarker && vm.state.value != UserProfileBasicDataViewModel.State.Init }

        val data = (vm.state.value as UserProfileBasicDataViewModel.State.Loaded).basicInfo
        assertEquals("Ana Silva", data.name)
        assertEquals("912345678", data.phone)
        assertEquals("ana@example.com", data.email)
        // location is nullable, so a missing location compares null with Lisboa and fails.
        assertEquals("Lisboa", data.location?.city)
    }

    @Test
    fun theHeaderLoadsTheUsersProfile() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("acct")
        val rules = BusinessAccountRules()
        val vm = UserProfileHeaderViewModel(
            SavedStateHandle(), component.userProfileRepository(), component.businessDataRepository(),
            component.bannerRepository(), UserProfileBusinessBannerMapper(rules), Optional.empty<Any>(), rules,
        )
        vm.refresh()
        // The wait also ends on ErrorMarker so an error does not use up the whole timeout; the
        // cast below then fails the test.
        await { vm.state.value is UserProfileHeaderViewModel.State.Loaded || vm.state.value is ErrorMarker }

        val model = (vm.state.value as UserProfileHeaderViewModel.State.Loaded).model
        assertEquals("1", model.userId)
        assertEquals("user-1", model.userUUID)
        assertFalse(model.isBusiness)
    }

    /**
     * Up to 200 rounds of 50 ms looper time plus a 20 ms real sleep each; if done is still false
     * afterwards, assertTrue fails.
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
