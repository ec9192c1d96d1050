/*
 * Hosts the rating bar composable in a bare ComponentActivity and drags across it by sending raw
 * touch events to the compose root view. The content reads the snapshot state owner and captures
 * its current value in the callback. After owner changes and the recomposition runs, a second drag
 * must report the new name, not the one from the first composition.
 */
package com.norravia.design.components

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.StartApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rating bar's drag: it reaches the callback of the bar's latest composition. */
@RunWith(RobolectricTestRunner::class)
class OlxRatingBarTest {

    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Drags across the bar from its middle 40 px to the right. */
    private fun drag(activity: ComponentActivity) {
        val root = StartApp.roots(activity.window.decorView).first() as View
        // The bar is found by its test tag. Its center, in root coordinates, is where the drag
        // starts.
        val bar = StartApp.nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.TestTag) == "OlxRatingBar" }
        val at = bar.boundsInRoot.center
        val time = SystemClock.uptimeMillis()
        // Four events share one down time and are 10 ms apart: down at the center, moves at +20 px
        // and +40 px, and up at +40 px, all at the same y.
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 20f, MotionEvent.ACTION_MOVE to 40f, MotionEvent.ACTION_UP to 40f)
            .forEachIndexed { i, (action, dx) -> root.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10L, action, at.x + dx, at.y, 0)) }
        // Runs the queued gesture handling so the callback has fired before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aDragAfterARecompositionReachesTheNewCallback() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var owner by mutableStateOf("first")
        val calls = mutableListOf<String>()
        activity.setContent {
            // Reading owner here makes the content recompose when owner changes. Each
            // composition's lambda captures the value current at that time.
            val name = owner
            OlxRatingBar(rating = 0, onRatingChanged = { _, _ -> calls += name })
        }
        shadowOf(Looper.getMainLooper()).idle()
        drag(activity)
        assertEquals("first", calls.lastOrNull())

        owner = "second"
        // Sends the write to the recomposer outside a frame. The idle that follows runs the
        // recomposition.
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
        drag(activity)
        assertEquals("second", calls.lastOrNull())
    }
}
