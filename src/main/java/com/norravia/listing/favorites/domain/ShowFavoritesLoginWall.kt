package com.norravia.listing.favorites.domain

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import app.navigation.IntentFactory
import favorites.login.FavoritesCallPolicy

/**
 * The login wall in front of the favourites (a heart on an ad, a saved search, a followed user):
 * while the favourites call policy refuses (the login-wall experiment is on and nobody is signed
 * in), a tap opens the login screen instead, and the tapped action runs once the login comes back
 * successful. The screen that shows the wall binds itself with [attach] when it is created.
 */
class ShowFavoritesLoginWall(
    private val favoritesCallPolicy: FavoritesCallPolicy,
) {

    /** Where the tap that met the wall was. */
    enum class TouchPointButton { AD, RELATED_AD, SEARCH, USER }

    private var loginLauncher: ActivityResultLauncher<Unit>? = null
    private var pendingAction: (() -> Unit)? = null

    /**
     * Runs [onSuccess] at once when the policy lets the favourites be called; otherwise keeps it
     * (replacing one kept before) and shows the wall.
     */
    fun show(touchPointButton: TouchPointButton, onSuccess: () -> Unit) {
        if (favoritesCallPolicy.execute()) {
            onSuccess()
        } else {
            pendingAction = onSuccess
            show()
        }
    }

    /** Opens the login screen from the bound screen; does nothing while no screen is bound. */
    fun show() {
        loginLauncher?.launch(Unit)
    }

    /** Binds the wall to a fragment; call it before the fragment is started. */
    fun attach(fragment: Fragment) {
        loginLauncher = fragment.registerForActivityResult(loginContract()) {
            onLoginResult(it)
        }
    }

    /** Binds the wall to an activity; call it before the activity is started. */
    fun attach(activity: ComponentActivity) {
        loginLauncher = activity.registerForActivityResult(loginContract()) {
            onLoginResult(it)
        }
    }

    /** Binds the wall to the screen that composes it (the composable form of [attach]). */
    @Composable
    fun Content() {
        loginLauncher = rememberLauncherForActivityResult(loginContract()) { onLoginResult(it) }
    }

    /** The kept action runs once, and only after a successful login; a cancelled login drops it. */
    fun onLoginResult(loggedIn: Boolean) {
        val action = pendingAction
        pendingAction = null
        if (loggedIn) action?.invoke()
    }

    private fun loginContract() =
        object : ActivityResultContract<Unit, Boolean>() {
            override fun createIntent(context: Context, input: Unit): Intent =
                IntentFactory.createLoginIntent(context)

            override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
                resultCode == Activity.RESULT_OK
        }
}
