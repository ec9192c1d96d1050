/*
 * Checks that calling sessionStore().loadSession() for a signed-in user clears the stored search
 * history and the kept user id.
 */
package com.norravia.auth.login

import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.injection.parts.historyStorage
import app.injection.parts.sessionStore
import app.injection.parts.userNameProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Signing out leaves nothing of the user behind: the search history and the kept profile go. */
@RunWith(RobolectricTestRunner::class)
class SignOutTest {

    private val component get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent

    @Test
    fun signingOutForgetsTheSearchHistoryAndTheProfile() {
        // Signs in first, so the call below acts on a session that has user data to drop.
        component.credentialsManager().saveSignedIn("history")
        component.historyStorage().saveQuery("road bike")
        component.userNameProvider().setUserId("1")

        runBlocking { component.sessionStore().loadSession() }

        assertEquals(emptyList<String>(), component.historyStorage().getAll())
        // Once the profile is gone, getUserId returns an empty string, not null.
        assertEquals("", component.userNameProvider().getUserId())
    }
}
