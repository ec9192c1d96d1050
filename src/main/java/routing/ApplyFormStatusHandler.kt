package routing

import android.content.Context
import android.content.Intent

/**
 * Where the apply form leads outside its module (written from ApplyFormActivity's calls): the
 * candidate profile screen and a web address.
 */
interface ApplyFormStatusHandler {
    fun getCandidateProfileIntent(context: Context): Intent

    fun getUrlIntent(url: String): Intent
}
