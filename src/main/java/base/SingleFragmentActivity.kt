package base

import android.os.Bundle
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.fixeads.olxportugal.R

/**
 * A screen that shows one fragment, created by [createFragment] on the first start (the fragment
 * manager restores it afterwards), under the title [getTitleResId].
 */
abstract class SingleFragmentActivity : BaseActivity() {

    @StringRes
    abstract fun getTitleResId(): Int

    abstract fun createFragment(): Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getTitleResId())
        setContentView(FrameLayout(this).apply { id = R.id.single_fragment_container })
        if (supportFragmentManager.findFragmentById(R.id.single_fragment_container) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.single_fragment_container, createFragment())
                .commitNow()
        }
    }
}
