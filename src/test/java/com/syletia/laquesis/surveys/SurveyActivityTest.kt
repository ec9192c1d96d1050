/*
 * Runs the survey screen on a survey read through the app's Retrofit survey client from the stub
 * server, then moves through its pages as a user would. The page, click, views and texts helpers
 * work together: they find the current SurveyFragment through the activity's adapter and view
 * pager, walk its view tree, and press a shown button by its label, idling the main looper so page
 * changes have run. Two tests put a hand-written survey under ids 84 and 86 in
 * StubServerTrackingAndExperiments.surveys and remove it at their end. Answers are checked in the
 * view model and in what NinjaTrackingTest reports as sent.
 */
package com.syletia.laquesis.surveys

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import api.SurveyService
import com.syletia.laquesis.data.remote.mappers.SurveyDataMapper
import com.syletia.laquesis.domain.entities.SurveyData
import com.syletia.laquesis.surveys.fragments.SurveyFragment
import converter.ConverterFactories
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.velvolin.tracker.ninja.NinjaTrackingTest
import retrofit2.Retrofit
import stubserver.StubServer
import stubserver.StubServerTrackingAndExperiments

/** A survey from the stand-in server is answered page by page and its answers are sent back. */
@RunWith(RobolectricTestRunner::class)
class SurveyActivityTest {

    @Before
    fun setUp() {
        // Tracking is started for each test and earlier hydra batches are cleared, so events from
        // one test do not carry into the next.
        NinjaTrackingTest.startNinja(RuntimeEnvironment.getApplication())
        StubServerTrackingAndExperiments.hydraBatches.clear()
    }

    /** The survey as the app's survey client reads it from the server. */
    private fun surveyFromServer(id: String): SurveyData {
        val service = Retrofit.Builder().baseUrl(StubServer.baseUrl)
            .addConverterFactory(ConverterFactories.create()).build().create(SurveyService::class.java)
        // execute runs the request on the test thread. The path has no leading slash, so Retrofit
        // resolves it against the base URL's path.
        return SurveyDataMapper.getInstance().toDomainEntity(service.getSurvey("laquesis/prod/surveys/$id").execute().body())
    }

    @Test
    fun answeredSurveyIsSentAndTheScreenCloses() {
        val app = RuntimeEnvironment.getApplication()
        // The survey is passed as an extra keyed by SurveyData's simple class name.
        val intent = Intent(app, SurveyActivity::class.java).putExtra(SurveyData::class.java.simpleName, surveyFromServer("1"))
        val activity = Robolectric.buildActivity(SurveyActivity::class.java, intent).setup().get()

        click(page(activity), "Let's start")
        assertEquals(1, activity.viewPager.currentItem)

        val questionPage = page(activity)
        assertTrue(texts(questionPage.view!!).contains("How happy are you with the app? *"))
        // Before any answer, the required q1 fails validation. Clicking "Happy" stores its option
        // id "2" as the answer, not its text.
        assertFalse(activity.viewModel.validateRequiredAnswers())
        (views(questionPage.view!!).first { it is RadioButton && it.text == "Happy" } as RadioButton).performClick()
        assertEquals("2", activity.viewModel.entities.getValue("q1").answer)
        assertTrue(activity.viewModel.validateRequiredAnswers())
        click(questionPage, "Done")
        assertEquals(2, activity.viewPager.currentItem)

        // Page 2 is the last page; its Close button finishes the activity, and by then the answer
        // and finish events have been sent.
        click(page(activity), "Close")
        assertTrue(activity.isFinishing)

        val sent = NinjaTrackingTest.sent("survey")
        assertTrue(sent, sent.contains("survey_answer") && sent.contains("q1") && sent.contains("survey_finish"))
    }

    /** A recreated survey screen (a rotation, a restored process) starts the survey over. */
    @Test
    fun aRecreatedSurveyStartsOver() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, SurveyActivity::class.java).putExtra(SurveyData::class.java.simpleName, surveyFromServer("1"))
        val controller = Robolectric.buildActivity(SurveyActivity::class.java, intent).setup()
        click(page(controller.get()), "Let's start")

        // recreate destroys the activity and builds a new one, as a rotation would; the pager is
        // expected back at page 0, not at the page reached before.
        val activity = controller.recreate().get()
        assertEquals(0, activity.viewPager.currentItem)
        click(page(activity), "Let's start")
        assertEquals(1, activity.viewPager.currentItem)
    }

    /** The dimmed Next chevron does not pass a required question left unanswered. */
    @Test
    fun requiredQuestionIsNotSkippedByTheChevron() {
        // Builds the JSON for one page holding a single question with one "Yes" option; only the
        // question id, page order, type and required flag vary.
        val question = { id: String, order: Int, type: String, required: Boolean ->
            """{"layout":"default","id":"p$order","order":$order,"rules":[],"questions":[{"id":"$id","type":"$type","title":"$id","required":$required,"order":0,"properties":{},
              "options":[{"id":"1","order":0,"value":"Yes"}]}]}"""
        }
        // Four pages: an intro, a required radio question h1, an optional radio question h2 and a
        // closing page.
        StubServerTrackingAndExperiments.surveys["84"] = """{"id":84,"pages":[${question("intro", 0, "static_text", false)},${question("h1", 1, "radio", true)},
            ${question("h2", 2, "radio", false)},${question("thanks", 3, "static_text", false)}]}"""
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, SurveyActivity::class.java).putExtra(SurveyData::class.java.simpleName, surveyFromServer("84"))
        val activity = Robolectric.buildActivity(SurveyActivity::class.java, intent).setup().get()
        click(page(activity), "Let's start")

        // The chevron on the unanswered required h1 leaves the pager on page 1; once "Yes" is
        // chosen, the same chevron moves it to page 2.
        page(activity).nextIcon.performClick()
        assertEquals(1, activity.viewPager.currentItem)
        (views(page(activity).view!!).first { it is RadioButton && it.text == "Yes" } as RadioButton).performClick()
        page(activity).nextIcon.performClick()
        assertEquals(2, activity.viewPager.currentItem)
        StubServerTrackingAndExperiments.surveys.remove("84")
    }

    private fun page(activity: SurveyActivity): SurveyFragment {
        shadowOf(Looper.getMainLooper()).idle()
        // Idles first so a page change from the last click has settled; the cast expects every
        // page to be a SurveyFragment.
        return activity.adapter.getItem(activity.viewPager.currentItem) as SurveyFragment
    }

    private fun click(page: SurveyFragment, text: String) {
        (views(page.view!!).first { it is Button && it.isShown && it.text == text } as Button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Lists a view and all its descendants depth first, each parent before its children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun texts(view: View) = views(view).filterIsInstance<TextView>().map { it.text.toString() }

    /** Options carried forward into a question that has none of its own: moving to it does not crash. */
    @Test
    fun carriedForwardOptionsFillAQuestionWithoutOwnOptions() {
        // Works like the builder in the test above, but the question's properties and options are
        // passed in as raw JSON.
        val q = { id: String, order: Int, type: String, properties: String, options: String ->
            """{"layout":"default","id":"p$order","order":$order,"rules":[],"questions":[{"id":"$id","type":"$type","title":"$id","required":false,"order":0,"properties":{$properties},"options":[$options]}]}"""
        }
        val yes = """{"id":"1","order":0,"value":"Yes"}"""
        // h2 has no options of its own and takes them from h1's answers through
        // previous_answers_from_question_id; the test expects moving from h1 to h2 not to crash.
        StubServerTrackingAndExperiments.surveys["86"] = """{"id":86,"pages":[${q("intro", 0, "static_text", "", yes)},${q("h1", 1, "radio", "", yes)},
            ${q("h2", 2, "radio", "\"previous_answers_from_question_id\":\"h1\"", "")},${q("thanks", 3, "static_text", "", yes)}]}"""
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, SurveyActivity::class.java).putExtra(SurveyData::class.java.simpleName, surveyFromServer("86"))
        val activity = Robolectric.buildActivity(SurveyActivity::class.java, intent).setup().get()
        click(page(activity), "Let's start")
        (views(page(activity).view!!).first { it is RadioButton && it.text == "Yes" } as RadioButton).performClick()
        // "Yes" is chosen on h1 first, so h2 has an answer to carry forward when the chevron moves
        // to it.
        page(activity).nextIcon.performClick()
        assertEquals(2, activity.viewPager.currentItem)
        StubServerTrackingAndExperiments.surveys.remove("86")
    }
}
