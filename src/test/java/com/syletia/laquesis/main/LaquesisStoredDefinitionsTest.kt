package com.syletia.laquesis.main

import android.os.Looper
import app.StartApp
import com.syletia.laquesis.data.eventTracking.NinjaEventTracker
import com.syletia.laquesis.data.local.LaquesisDatabase
import com.syletia.laquesis.data.local.dataSource.AbTestDataLocalDataSourceImpl
import com.syletia.laquesis.domain.entities.AbTest
import com.syletia.laquesis.domain.entities.Channel
import com.syletia.laquesis.domain.entities.LaquesisConfig
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.Robolectric
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.ninjaDelegate
import app.injection.parts.tracker
import android.content.SharedPreferences
import com.syletia.laquesis.data.local.PreferencesManager
import stubserver.StubServer
import tracking.TrackerEvent
import app.navigation.IntentFactory
import com.solrarel.clm.clm_android_ninja_base.Ninja
import com.syletia.laquesis.domain.entities.SurveyData
import com.syletia.laquesis.surveys.SurveyActivity
import pl.velvolin.activities.BottomNavigationActivity
import stubserver.StubServerTrackingAndExperiments

/** Laquesis keeps the definitions it fetches in its database and reads them back when it starts. */
@RunWith(RobolectricTestRunner::class)
class LaquesisStoredDefinitionsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val config = LaquesisConfig("pt", "olx", "1.0.0")

    /** Room refuses the main thread, as the app's initializer does. */
    private fun <T> offMain(block: () -> T): T {
        var result: Result<T>? = null
        thread { result = runCatching(block) }.join()
        return result!!.getOrThrow()
    }

    private fun storedSource() = AbTestDataLocalDataSourceImpl(LaquesisDatabase.getInstance(app, config), NinjaEventTracker(), config)

    @Test
    fun theAssignedTestsAreKeptAndReadBackWhenTheServerCannotBeReached() {
        StartApp.awaitLaquesis()
        val kept = offMain { storedSource().fetchActiveTestList() }
        assertTrue(kept.toString(), kept.any { it.name == "homepage_layout" && it.variation == "a" })

        // A test kept by an earlier run, then a start without the server.
        offMain { storedSource().insertActiveTestList(listOf(AbTest("kept_test", "c", Channel.ANDROID))) }
        val port = System.getProperty("stubserver.port")
        System.setProperty("stubserver.port", "1")
        try {
            offMain { Laquesis.init(app, config) }
        } finally {
            if (port == null) System.clearProperty("stubserver.port") else System.setProperty("stubserver.port", port)
        }

        assertEquals("c", Laquesis.getVariant("kept_test"))
    }

    /**
     * A survey assigned with the home screen's page view as its trigger is shown when the home screen opens;
     * once (one survey read, one screen), and not again at a later visit (its next_survey_allowed_in_sec, a day).
     */
    @Test
    fun aSurveyWhoseTriggerIsATrackedEventIsShown() {
        StartApp.awaitLaquesis()
        val component = (app as BaseApplication).generatedComponent() as AppComponent
        StartApp.waitUntil(java.time.Duration.ZERO) { component.ninjaDelegate().isReady && "LQ" in Ninja.getTrackers() }
        StubServerTrackingAndExperiments.assignedSurveys.add("1")
        var views = 0
        val heard: (TrackerEvent) -> Unit = { if (it.actionName == "listing_home") views++ }
        component.tracker().addListener(heard)
        val opened = mutableListOf<android.content.Intent>()
        fun open(): Boolean {
            generateSequence { shadowOf(app).nextStartedActivity }.filterTo(opened) { it.component?.className == SurveyActivity::class.java.name }
            return opened.isNotEmpty()
        }
        fun reads() = StubServer.received.count { it.path.endsWith("/surveys/1") }
        val readBefore = reads()
        try {
            thread { Laquesis.fetchNewDefinitions(null, null) }.join()
            val home = Robolectric.buildActivity(BottomNavigationActivity::class.java, IntentFactory.createMainIntent(app)).setup()
            StartApp.waitUntil { open() }
            assertEquals(1, opened[0].getParcelableExtra<SurveyData>(SurveyData::class.java.simpleName)?.id)
            home.pause().stop().destroy()
            val later = Robolectric.buildActivity(BottomNavigationActivity::class.java, IntentFactory.createMainIntent(app)).setup()
            // The later visit's page view heard, then 100 turns for a survey that it would open.
            var turns = 0
            StartApp.waitUntil { open(); views >= 2 && ++turns > 100 }
            assertEquals(1, opened.size)
            assertEquals(1, reads() - readBefore)
            later.pause().stop().destroy()
            // What closing the screen left on the main looper, where Compose's one dispatcher waits for it (see NotificationHubActivityTest).
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            component.tracker().removeListener(heard)
            StubServerTrackingAndExperiments.assignedSurveys.clear()
            // The shown survey and its wait, kept by Laquesis' preferences (held from the first test on), are forgotten.
            (PreferencesManager::class.java.getDeclaredField("preferences").apply { isAccessible = true }.get(null) as SharedPreferences)
                .edit().remove("presented_survey_ids").remove("next_survey_allowed_at").commit()
            thread { Laquesis.fetchNewDefinitions(null, null) }.join()
        }
    }
}
