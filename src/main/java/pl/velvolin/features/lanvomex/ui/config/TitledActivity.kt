package pl.velvolin.features.lanvomex.ui.config

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity

/**
 * Base for screens whose title is a string resource. The title is set on create, so the toolbar
 * that the subclass makes its action bar shows it; the up arrow leads to the parent activity intent.
 */
abstract class TitledActivity : AppCompatActivity() {

    @get:StringRes
    abstract val titleResource: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(titleResource)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The subclass sets its toolbar as the action bar in onCreate, so it exists by now.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
