/*
 * Checks ShowFavoritesLoginWall against a policy stub whose execute() always returns the given
 * flag. The runs counter records how often the action passed to show() has run, both at once and
 * after login results.
 */
package com.norravia.listing.favorites.domain

import favorites.login.FavoritesCallPolicy
import org.junit.Assert.assertEquals
import org.junit.Test

/** A tap on a heart runs at once when the favourites may be called, else only after a login. */
class ShowFavoritesLoginWallTest {

    /**
     * JUnit creates a new instance for each test, so the counter starts at 0 in every test.
     */
    private var runs = 0

    private fun wall(allowed: Boolean) =
        ShowFavoritesLoginWall(object : FavoritesCallPolicy { override fun execute() = allowed })

    @Test
    fun runsAtOnceWhenThePolicyAllows() {
        wall(true).show(ShowFavoritesLoginWall.TouchPointButton.AD) { runs++ }
        assertEquals(1, runs)
    }

    @Test
    fun keptActionRunsOnceAfterASuccessfulLoginAndIsDroppedOnCancel() {
        val wall = wall(false)
        wall.show(ShowFavoritesLoginWall.TouchPointButton.AD) { runs++ }
        assertEquals(0, runs)
        wall.onLoginResult(true)
        // A second successful result does not rerun the action, so it runs only once.
        wall.onLoginResult(true)
        assertEquals(1, runs)

        wall.show(ShowFavoritesLoginWall.TouchPointButton.SEARCH) { runs++ }
        wall.onLoginResult(false)
        // The cancel dropped the SEARCH action, so this success runs nothing and runs stays at 1.
        wall.onLoginResult(true)
        assertEquals(1, runs)
    }
}
