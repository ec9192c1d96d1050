/*
 * Hosts the developer settings screen as a single-fragment activity whose title and fragment come
 * from the two overrides. Each creation also makes sure a dynamic launcher shortcut with id "dev"
 * exists, pointing at the intent built by IntentFactory.createDevIntent.
 */
package pl.velvolin.app.devsettings.activity

import android.os.Bundle
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.fragment.app.Fragment
import base.SingleFragmentActivity
import devsettings.R
import app.navigation.IntentFactory
import pl.velvolin.app.devsettings.fragment.DevSettingsFragment

class DevSettingsActivity : SingleFragmentActivity() {

    companion object {}

    override fun getTitleResId() = R.string.settings_dev_settings

    override fun createFragment(): Fragment = DevSettingsFragment.newInstance()

    /**
     * Returns early when any existing dynamic shortcut already has id "dev", so repeated onCreate
     * calls do not push the shortcut again.
     */
    private fun addDevSettingsShortcut() {
        val shortcuts = ShortcutManagerCompat.getDynamicShortcuts(this)
        for (shortcut in shortcuts) {
            if (shortcut.id == "dev") return
        }

        ShortcutManagerCompat.pushDynamicShortcut(this,
            ShortcutInfoCompat.Builder(this, "dev")
                .setShortLabel("DevSettings")
                .setLongLabel("Open Acme Developer Settings")
                .setIcon(IconCompat.createWithResource(this, 17301568))
                .setIntent(IntentFactory.createDevIntent(this))
                .build())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addDevSettingsShortcut()

    }
}
