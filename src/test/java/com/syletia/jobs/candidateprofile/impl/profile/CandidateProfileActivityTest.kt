package com.syletia.jobs.candidateprofile.impl.profile

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.StartApp
import app.navigation.IntentFactory
import com.fixeads.olxportugal.R
import java.time.LocalDate
import java.time.Period
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.StubServerCandidateProfile

/** IntentFactory's candidate-profile route opens the profile's tabs; the profile tab shows the stand-in's candidate and what is left to fill. */
@RunWith(RobolectricTestRunner::class)
class CandidateProfileActivityTest {

    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun profileTabTexts(shown: String, profile: StubServerCandidateProfile.Profile.() -> Unit): List<String> {
        StubServer.start()
        StubServerCandidateProfile.reset()
        StubServerCandidateProfile.profile.apply { firstName = "Ana"; lastName = "Silva"; emailAddress = "ana@example.pt"; completeness = 40 }.profile()
        val context = RuntimeEnvironment.getApplication()
        val intent = IntentFactory.createCandidateProfileTabIntent(context, showPage = 1)
        assertEquals(CandidateProfileActivity::class.java.name, context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        Robolectric.buildActivity(CandidateProfileActivity::class.java, intent).setup().use { controller ->
            val root = controller.get().window.decorView
            StartApp.waitUntil { shown in StartApp.texts(root) }
            // The texts, then the list rows' bindings by class name.
            val rows = mutableListOf<String>()
            fun walk(v: View) { DataBindingUtil.getBinding<ViewDataBinding>(v)?.let { rows += it.javaClass.simpleName }; if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
            walk(root)
            return StartApp.texts(root) + rows
        }
    }

    @Test
    fun theProfileTabShowsTheCandidatesData() {
        val texts = profileTabTexts("Driver") {
            hobby = "Chess"
            drivingLicense = listOf("B")
            languages = listOf("""{"language":"PT","proficiency":"NATIVE","__typename":"CandidateProfileLanguageSkill"}""")
            experience = listOf("""{"jobTitle":"Driver","employerName":"Transportes Lda","description":null,"startYear":2019,"startMonth":3,""" +
                """"endYear":null,"endMonth":null,"ongoing":true,"__typename":"CandidateProfileExperience"}""")
        }
        // The experience's period starts with its month and year (it read " – Ongoing"), in the market's language (the view model's locale)
        assertTrue("texts on screen: $texts", texts.containsAll(listOf("ana@example.pt", "Chess", "40%", "Driver", "Transportes Lda", "março 2019 – Ongoing")))
        // Its length counts from March 2019 (month 3 counts from 1) to today, as the code's clock reads it
        val res = RuntimeEnvironment.getApplication().resources
        val length = Period.between(LocalDate.of(2019, 3, 1), LocalDate.now())
        val lengthText = "${length.years} ${res.getQuantityString(R.plurals.cp_profile_years, length.years)}" +
            if (length.months > 0) ", ${length.months} ${res.getQuantityString(R.plurals.cp_profile_months, length.months)}" else ""
        assertTrue("texts on screen: $texts", lengthText in texts)
        // A language and a licence: their rows show, the "No ...?" links do not.
        assertTrue("texts on screen: $texts", texts.containsAll(listOf("CheckableItemBinding", "DrivingLicenceCardBinding")) && texts.none { it.startsWith("No ") })
        // The hint card lists only the sections still to fill: no school yet; basic info and interests given.
        assertTrue("texts on screen: $texts", "• Education" in texts && texts.none { it == "• Basic information" || it == "• Interests" })
    }

    @Test
    fun aSchoolIsListedAndLeavesTheEducationHint() {
        val texts = profileTabTexts("Escola Norte") {
            education = listOf("""{"name":"Escola Norte","specialty":"Logistics","startYear":2015,"startMonth":null,"endYear":2018,""" +
                """"endMonth":null,"ongoing":false,"__typename":"CandidateProfileEducation"}""")
        }
        assertTrue("texts on screen: $texts", texts.containsAll(listOf("Escola Norte", "Logistics", "2015 – 2018")))
        assertTrue("texts on screen: $texts", "• Education" !in texts)
    }
}
