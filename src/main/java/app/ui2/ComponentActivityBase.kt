/*
 * A base activity that inflates a collapsing-toolbar layout in onCreate and then routes every
 * setContentView call into that layout's content frame instead of replacing the window content.
 * Subclasses call setContentView as usual; their views land inside the frame under the toolbar.
 * The title is mirrored onto the collapsing toolbar, and the home button tries up navigation
 * before falling back to back handling.
 */
package app.ui2

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.drawable.R
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.norravia.common.util.UpNavigationHelper
import com.norravia.ui.common.ResizeScrollingViewBehavior

abstract class ComponentActivityBase : AppCompatActivity() {

    companion object {

        private fun findContentFrame(f: ComponentActivityBase): FrameLayout {
            return f.findViewById(R.id.content)
        }
    }

    /**
     * The lookup runs once, on first access, and its result is cached, so the first call must come
     * after onCreate has inflated the layout.
     */
    private val contentFrameView by lazy {
        findContentFrame(this)
    }

    fun getContentFrame(): FrameLayout {
        return contentFrameView
    }

    /**
     * The cast requires the content frame's parent to be a CoordinatorLayout; any other parent
     * throws ClassCastException.
     */
    fun attachScrollBehavior() {
        (getContentFrame().layoutParams as CoordinatorLayout.LayoutParams).setBehavior(ResizeScrollingViewBehavior(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calls super directly because this class's own overrides write into the content frame,
        // which does not exist until this layout is inflated.
        super.setContentView(R.layout.activity_collapsing_toolbar)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // When navigateUp returns false, the back dispatcher handles it instead; either
                // way the home event is reported as consumed.
                if (!UpNavigationHelper.navigateUp(this)) {
                    onBackPressedDispatcher.onBackPressed()
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        // The collapsing layout shows its own title, so it needs the title set on it as well as on
        // the activity.
        findViewById<CollapsingToolbarLayout>(R.id.toolbarLayout).setTitle(title)
    }

    override fun setContentView(view: View?) {
        // A null view is ignored, so the frame keeps its previous content.
        if (view != null) {
            getContentFrame().removeAllViews()
            getContentFrame().addView(view)
        }
    }

    override fun setContentView(layoutResID: Int) {
        getContentFrame().removeAllViews()
        // Passing the frame as root attaches the inflated views to it and gives them the frame's
        // layout params.
        layoutInflater.inflate(layoutResID, getContentFrame())
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        // Params are set before delegating; with a null view nothing changes.
        view?.layoutParams = params
        setContentView(view)
    }
}
