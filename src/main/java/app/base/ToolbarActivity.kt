/*
 * Base activity that sets a given toolbar as the action bar, shows an up arrow drawn from the
 * subclass's icon, and treats taps on that arrow as a back press.
 */
package app.base

import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

abstract class ToolbarActivity : AppCompatActivity() {

    abstract val homeIndicatorResId: Int

    fun setupToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        // The safe call skips both settings if no action bar is available.
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(homeIndicatorResId)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
