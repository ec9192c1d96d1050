package com.norravia.ad.phone

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.norravia.velrafen.badges.ui.BadgeAchievedActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The seller's phone sheet (opened from the transaction details and the ad page): one row a number, Call dials it. */
@RunWith(RobolectricTestRunner::class)
class ContactDialogFragmentTest {

    @Test
    fun listsThePhonesAndCallDialsTheChosenOne() {
        // Any of the app's Hilt activities hosts the sheet; the badge summary needs no server.
        val intent = BadgeAchievedActivity.createIntent(RuntimeEnvironment.getApplication(), emptyList())
        val activity = Robolectric.buildActivity(BadgeAchievedActivity::class.java, intent).setup().get()
        val sheet = ContactDialogFragment.newInstance(ContactDialogFragment.Params(listOf("+351 210 000 001", "+351 910 000 002")))
        sheet.show(activity.supportFragmentManager, "ContactDialogFragment")
        shadowOf(Looper.getMainLooper()).idle()

        val rows = sheet.requireView().findViewById<ViewGroup>(ContactViewIds.phonesGroup)
        assertEquals(2, rows.childCount)
        assertEquals("+351 910 000 002", rows.getChildAt(1).findViewById<TextView>(ContactViewIds.tvPhoneNumber).text.toString())

        rows.getChildAt(1).findViewById<android.view.View>(ContactViewIds.btnCall).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, started.action)
        assertEquals("tel", started.data!!.scheme)
        assertEquals("+351 910 000 002", started.data!!.schemeSpecificPart)
    }
}
