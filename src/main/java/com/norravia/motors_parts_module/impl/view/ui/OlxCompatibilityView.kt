/*
 * Hosts an ad-compatibility widget whose button opens a dialog listing the compatibilities the
 * presenter has loaded. Factory.create builds the view, then assigns its id, ad id, fragment
 * manager and listener. The constructor has already started presenter.onInit on MainScope by then,
 * but MainScope dispatches, so on the main thread that body runs only after the factory's
 * assignments. Property initializers run in declaration order, so widgetRepository must come
 * before presenter, and binding before the init block. Detaching cancels an unfinished init, and
 * reattaching starts it again.
 */
package com.norravia.motors_parts_module.impl.view.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import bindings.CompatibilityBinding
import com.solrarel.clm.clm_android_ninja_base.Ninja
import com.norravia.motors_parts_module.impl.CompatibilityDialogFragment
import com.norravia.motors_parts_module.impl.infrastructure.repository.RepositoryProvider
import com.norravia.motors_parts_module.impl.view.presenter.AdCompatibilityViewPresenter
import com.norravia.motors_parts_module.infrastructure.repository.createExceptionHandler as launchWithRetry
import com.norravia.motors_parts_module.view.ui.interfaces.Widget
import adcompatibility.AdCompatibilityView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.network4.TokenFetcher
import app.widget.WidgetEntry

class OlxCompatibilityView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr), Widget, AdCompatibilityView {

    object Factory {
        /**
         * Exposed as a static method so Java callers can call Factory.create without going through
         * INSTANCE.
         */
        @JvmStatic
        fun create(
            adID: String,
            parentFragmentManager: FragmentManager,
            id: String,
            expanded: Boolean = false,
            title: String,
            description: String,
            widgetItemSelectedListener: ((Widget, WidgetEntry, Widget.State) -> Unit)? = null,
            context: Context
        ): OlxCompatibilityView = OlxCompatibilityView(context).apply {
            this.widgetId = id
            this.expanded = expanded
            this.adId = adID
            setTitle(title)
            setDescription(description)
            this.fragmentManager = parentFragmentManager
            this.onWidgetItemSelectedListener = widgetItemSelectedListener
        }
    }

    /**
     * Declared lateinit, so reading it before Factory.create or another caller assigns it throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var widgetId: String

    private var expanded: Boolean = false

    private fun onCompatibilityClicked(view: View) {
        Ninja.trackEvent("ad_compatibility_click")
        // No dialog is shown while the presenter holds no compatibilities, and the non-null
        // assertion on fragmentManager throws if the view was built without one.
        presenter.compatibilities?.let { compatibility ->
            CompatibilityDialogFragment(compatibility)
                .show(fragmentManager!!, "New compatibility dialog")
        }
    }

    private var adId: String = ""

    override fun getAdId(): String = adId

    override val view: View get() = this

    override fun show() {
        visibility = View.VISIBLE
    }

    override fun hide() {
        visibility = View.GONE
    }

    override fun showError(msg: String) {
    }

    fun setTitle(value: String) {
    }

    fun setDescription(value: String) {
    }

    /**
     * Inflates the layout straight into this RelativeLayout during construction. It is declared
     * above the init block, which reads compatibilityButton from it.
     */
    private val binding: CompatibilityBinding =
        CompatibilityBinding.inflate(LayoutInflater.from(context), this, true)

    var onWidgetItemSelectedListener: ((Widget, WidgetEntry, Widget.State) -> Unit)? = null
    var widgetRepository: TokenFetcher = RepositoryProvider.createAdCompatibilityRepository(context)

    var fragmentManager: FragmentManager? = null

    override fun setValue(entry: WidgetEntry) {
    }

    private val presenter: AdCompatibilityViewPresenter =
        AdCompatibilityViewPresenter(this, widgetRepository)

    /**
     * Passed as extra coroutine context to every init launch, so a relaunch after reattachment
     * gets the same handler, whose block hides the view.
     */
    private val job = launchWithRetry {
        hide()
    }

    val scope: CoroutineScope = MainScope()

    private var initJob: Job? = null
    /**
     * Set only when detachment cancels a still-running init, so reattaching restarts the load once
     * and never reruns one that had already finished.
     */
    private var initCancelled = false

    private fun launchInit() {
        initJob = scope.launch(job) {
            presenter.onInit()
        }
    }

    init {
        launchInit()
        binding.compatibilityButton.setOnClickListener {
            onCompatibilityClicked(it)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (initCancelled) {
            initCancelled = false
            launchInit()
        }
    }

    override fun onDetachedFromWindow() {
        if (initJob?.isActive == true) {
            initJob?.cancel()
            initCancelled = true
        }
        super.onDetachedFromWindow()
    }
}
