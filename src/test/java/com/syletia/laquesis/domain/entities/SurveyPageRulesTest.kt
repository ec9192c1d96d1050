/*
 * Checks survey data in two ways. First, the mapper should turn the stub server's survey "1",
 * parsed by Gson, into ordered pages and questions with their options, id data and trigger.
 * Second, getPageOrderFromRule should pick the next page from a page's rules. The hand-built
 * survey has three pages, and p1 holds two rules on question q1: answer "3" leads to p3, and
 * answers "1" and "2" together lead to p2.
 */
package com.syletia.laquesis.domain.entities

import com.google.gson.Gson
import com.syletia.laquesis.data.remote.entities.SurveyEntity
import com.syletia.laquesis.data.remote.mappers.SurveyDataMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.StubServerTrackingAndExperiments

/** The survey that the survey screen shows, as mapped from the server, and its page rules. */
class SurveyPageRulesTest {

    /**
     * Only id, order and rules vary; the other Pages fields are fixed values that these tests do
     * not read.
     */
    private fun page(id: String, order: Int, rules: List<Rules> = emptyList()) =
        Pages("default", emptyList(), id, order, "7", rules)

    private val survey = SurveyData(
        listOf(
            page("p1", 0, listOf(
                Rules("next_page_if_one", "q1", mutableListOf("3"), "p3"),
                Rules("next_page_if_all", "q1", mutableListOf("1", "2"), "p2"),
            )),
            page("p2", 1),
            page("p3", 2),
        ),
        7, emptyList(), Config(0, 0),
    )

    @Test
    fun serverSurveyMapsToOrderedPagesAndQuestions() {
        val entity = Gson().fromJson(StubServerTrackingAndExperiments.surveys.getValue("1"), SurveyEntity::class.java)

        val data = SurveyDataMapper.getInstance().toDomainEntity(entity)

        // The ids are expected to run p0, p1, p2 in that order, and page index 1 holds the
        // required question q1.
        assertEquals(listOf("p0", "p1", "p2"), data.pages.map { it.id })
        val questions = data.pages[1].questions
        assertEquals(listOf("q1"), questions.map { it.id })
        assertTrue(questions[0].isRequired)
        assertEquals(listOf("Not happy", "Happy", "Very happy"), questions[0].options.map { it.value })
        assertEquals("1", data.surveyIdData["survey_id"])
        assertEquals("listing_home", data.triggers.single().eventName)
    }

    @Test
    fun anAnswerInARuleLeadsToItsPage() {
        // The single answer "3" matches the next_page_if_one rule, which comes first in p1's list.
        assertEquals("p3", survey.getPageOrderFromRule(mutableListOf("3"), survey.pages[0].rules)?.id)
    }

    @Test
    fun allAnswersOfARuleAreNeededForIfAll() {
        // The answers come in the reverse of the rule's order and still lead to p2, so an if_all
        // rule is expected to match on the set of answers. With only "1", neither rule matches and
        // the result is null.
        assertEquals("p2", survey.getPageOrderFromRule(mutableListOf("2", "1"), survey.pages[0].rules)?.id)
        assertNull(survey.getPageOrderFromRule(mutableListOf("1"), survey.pages[0].rules))
    }
}
