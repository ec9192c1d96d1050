/*
 * A FrameLayout that reads optional padding attributes at construction and applies them to itself
 * whenever a child is added. While it is attached to a window and has a listener, it polls its
 * visibility every 100 milliseconds. On each poll where some part of it is visible and its top or
 * bottom lies within the device's screen height, it calls the listener. Attaching, or setting a
 * non-null listener while attached, restarts that loop. Detaching cancels the loop and logs how
 * many whole seconds the view stayed attached.
 */
package com.solrarel.advertising.baxterandroid.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.solrarel.advertising.baxterandroid.R
import com.solrarel.advertising.baxterandroid.common.BaxterLogger
import com.solrarel.advertising.baxterandroid.di.InfrastructureProvider
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

@Suppress("unused")
class BaxterAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val job = SupervisorJob()
    private val scope = CoroutineScope(job)
    private val listener = AtomicReference<OnImpressionListener>()
    private var attachTimeMillis: Long = 0L
    private var visibleRect = Rect()
    private val padding = Rect()
    private var hasPadding: Boolean = false
    /**
     * Full display height in pixels from the system resources, not the height of this window.
     */
    private val screenHeight = Resources.getSystem().displayMetrics.heightPixels

    var onImpressionListener: OnImpressionListener?
        get() = listener.get()
        set(value) {
            listener.set(value)
            // When not attached, onAttachedToWindow starts the loop later; setting null does not
            // cancel it here, the loop just exits at its next check.
            if (value != null && isAttachedToWindow) launchImpressionLoop()
        }

    init {
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.BaxterAdView,
            defStyleAttr,
            0,
        )

        // The shared value is read first so any per-side attribute below overrides it; left and
        // right hold start and end for setPaddingRelative.
        if (ta.hasValue(R.styleable.BaxterAdView_padding_afterLoad)) {
            val p = ta.getDimensionPixelSize(R.styleable.BaxterAdView_padding_afterLoad, 0)
            padding.set(p, p, p, p)
            hasPadding = true
        }
        if (ta.hasValue(R.styleable.BaxterAdView_paddingTop_afterLoad)) {
            padding.top = ta.getDimensionPixelOffset(R.styleable.BaxterAdView_paddingTop_afterLoad, 0)
            hasPadding = true
        }
        if (ta.hasValue(R.styleable.BaxterAdView_paddingBottom_afterLoad)) {
            padding.bottom = ta.getDimensionPixelOffset(R.styleable.BaxterAdView_paddingBottom_afterLoad, 0)
            hasPadding = true
        }
        if (ta.hasValue(R.styleable.BaxterAdView_paddingStart_afterLoad)) {
            padding.left = ta.getDimensionPixelOffset(R.styleable.BaxterAdView_paddingStart_afterLoad, 0)
            hasPadding = true
        }
        if (ta.hasValue(R.styleable.BaxterAdView_paddingEnd_afterLoad)) {
            padding.right = ta.getDimensionPixelOffset(R.styleable.BaxterAdView_paddingEnd_afterLoad, 0)
            hasPadding = true
        }
        ta.recycle()
    }

    interface OnImpressionListener {
        fun onImpression()
    }

    override fun addView(child: View?) {
        super.addView(child)
        // Only this single-argument overload applies the stored padding.
        if (hasPadding) setPaddingRelative(padding.left, padding.top, padding.right, padding.bottom)
    }

    /**
     * This loop notifies the impression listener while the ad is visible on screen.
     * It uses Coroutines Flows for posting on Coroutines.
     * To minimize the number of posts, tweak the "delay" setting.
     * By default, it is 100 milliseconds, so 10 posts per second.
     */
    private fun launchImpressionLoop() {
        if (listener.get() == null) return
        // Cancelling first keeps at most one polling loop running.
        job.cancelChildren()
        scope.launch(Dispatchers.Main) {
            flow {
                while (listener.get() != null) {
                    // The same Rect instance is filled and emitted on every visible poll.
                    if (getGlobalVisibleRect(visibleRect)) emit(visibleRect)
                    delay(100)
                }
            }
                .flowOn(InfrastructureProvider.dispatcher)
                .filter { it.top in 0..screenHeight || it.bottom in 0..screenHeight }
                .onEach { listener.get()!!.onImpression() }
                .catch { e -> e.printStackTrace() }
                .collect()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachTimeMillis = System.currentTimeMillis()
        launchImpressionLoop()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val timeElapsed: Long = System.currentTimeMillis() - attachTimeMillis
        // Truncates, so 2500 milliseconds logs as 2 seconds.
        val timeElapsedInSeconds = TimeUnit.MILLISECONDS.toSeconds(timeElapsed)
        BaxterLogger.logInfo("ScreenTime: $timeElapsedInSeconds seconds")
        // Only the children are cancelled, so the job stays active and a later attach can launch
        // again.
        job.cancelChildren()
    }
}
