/*
 * Hosts one content fragment in a screen with an up button, letting subclasses read the launching
 * intent first. onCreate calls readIntentExtras, then adds the fragment from createContentFragment
 * into android.R.id.content, but only on a fresh start that is not finishing. onActivityResult
 * hands each result on to ActivityResultDispatcher along with supportFragmentManager.
 */
package pl.norravia.location.map.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import base.BaseActivity
import app.fragment.results.ActivityResultDispatcher

abstract class MapHostActivity : BaseActivity() {

    // Braces, so that the next line's override is not read as the companion's name.
    companion object {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ActivityResultDispatcher.dispatchActivityResult(
            supportFragmentManager,
            requestCode,
            resultCode,
            data
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        readIntentExtras()
        // readIntentExtras() may have finished the activity
        if (savedInstanceState == null && !isFinishing) {
            // On recreation the fragment manager restores the fragment it already holds, so adding
            // another here would stack a duplicate.
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, createContentFragment())
                .commit()
        }
    }

    /**
     * Does nothing by default; a subclass may call finish here to skip fragment creation.
     */
    open fun readIntentExtras() {
    }

    abstract fun createContentFragment(): Fragment
}
