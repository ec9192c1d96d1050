/*
 * Draws a row or column of outlined dots, one per page of a bound ViewPager, with a larger dot
 * marking the position, and lets taps and drags on the indicator move the pager. Style values are
 * read once in init from resources, overridden by XML attributes. Until setViewPager binds a pager
 * that has an adapter, drawing does nothing, measuring falls back to the spec size and touches are
 * not handled. Pager callbacks update currentPage, selectedPage and positionOffset, which onDraw
 * reads to place the large dot, either sliding with the scroll or, with snap set, jumping on
 * selection.
 */
package com.norravia.ui.common.pager

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.viewpager.ViewPagerAware
import indicator.Attrs
import indicator.Booleans
import app.drawable.ColorRes
import app.drawable.Dimens
import indicator.Integers
import indicator.Styleables
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads
import kotlin.math.min

/**
 * Draws circles (one for each view). The current view position is drawn with
 * the thick paint and radius, the others with the thin ones.
 */
@Deprecated("")
open class CirclePageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = Attrs.vpiCirclePageIndicatorStyle
) : View(context, attrs, defStyle), ViewPagerAware {

    /**
     * When true, onDraw shifts the dots toward the middle of the padded main axis instead of
     * starting them at the leading padding.
     */
    private val centered: Boolean
    /**
     * When true the large dot moves only through onPageSelected; otherwise it follows scroll
     * offsets frame by frame.
     */
    private val snap: Boolean
    /**
     * Compared with LinearLayout.HORIZONTAL; any other value lays the dots along the vertical axis
     * and swaps the axes in measuring and drawing.
     */
    private val orientation: Int
    private val thinRadius: Float
    private val thickRadius: Float
    /**
     * Space added between slots, each slot being as wide as the thick dot's diameter.
     */
    private val gap: Float

    private val thinPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thickPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var viewPager: ViewPager? = null
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    /**
     * Position from the latest scroll or selection; it is the large dot's base when snap is off,
     * and it is also used for taps and saved state.
     */
    private var currentPage = 0
    /**
     * Position last set by onPageSelected or restore; onDraw uses it instead of currentPage when
     * snap is on.
     */
    private var selectedPage = 0
    /**
     * Fraction of the way from currentPage toward the next page, as reported by onPageScrolled.
     */
    private var positionOffset = 0f
    /**
     * Latest ViewPager scroll state; onPageSelected checks it for idle.
     */
    private var scrollState = 0

    private val touchSlop: Int
    private var lastTouchX = -1f
    /**
     * -1 means that no pointer is tracked.
     */
    private var activePointerId = -1
    /**
     * Set once a move passes touchSlop; after that, moves are forwarded as fake drags until up or
     * cancel.
     */
    private var dragging = false

    /**
     * Each resource default is replaced by the matching styled attribute when XML or the default
     * style sets one, and the attribute array is recycled after its last read.
     */
    init {
        // Load defaults from resources
        val res = resources
        val defaultOrientation = res.getInteger(Integers.default_circle_indicator_orientation)
        val defaultStrokeThinColor = ContextCompat.getColor(context, ColorRes.default_circle_indicator_stroke_thin_color)
        val defaultStrokeThickColor = ContextCompat.getColor(context, ColorRes.default_circle_indicator_stroke_thick_color)
        val defaultStrokeThinWidth = res.getDimension(Dimens.default_circle_indicator_stroke_thin_width)
        val defaultStrokeThickWidth = res.getDimension(Dimens.default_circle_indicator_stroke_thick_width)
        val defaultThinRadius = res.getDimension(Dimens.default_circle_indicator_thin_radius)
        val defaultThickRadius = res.getDimension(Dimens.default_circle_indicator_thick_radius)
        val defaultGap = res.getDimension(Dimens.default_circle_indicator_gap)
        val defaultCentered = res.getBoolean(Booleans.default_circle_indicator_centered)
        val defaultSnap = res.getBoolean(Booleans.default_circle_indicator_snap)

        // Retrieve styles attributes
        val attributes = context.obtainStyledAttributes(attrs, Styleables.CirclePageIndicator, defStyle, 0)

        centered = attributes.getBoolean(Styleables.CirclePageIndicator_centered, defaultCentered)
        orientation = attributes.getInt(Styleables.CirclePageIndicator_android_orientation, defaultOrientation)

        // Dots are stroked outlines, not filled; both paints differ only in colour and stroke
        // width.
        thinPaint.run {
            style = Paint.Style.STROKE
            color = attributes.getColor(Styleables.CirclePageIndicator_strokeThinColor, defaultStrokeThinColor)
            strokeWidth = attributes.getDimension(Styleables.CirclePageIndicator_strokeThinWidth, defaultStrokeThinWidth)
        }

        thickPaint.run {
            style = Paint.Style.STROKE
            color = attributes.getColor(Styleables.CirclePageIndicator_strokeThickColor, defaultStrokeThickColor)
            strokeWidth = attributes.getDimension(Styleables.CirclePageIndicator_strokeThickWidth, defaultStrokeThickWidth)
        }

        thinRadius = attributes.getDimension(Styleables.CirclePageIndicator_radiusThin, defaultThinRadius)
        thickRadius = attributes.getDimension(Styleables.CirclePageIndicator_radiusThick, defaultThickRadius)
        gap = attributes.getDimension(Styleables.CirclePageIndicator_gap, defaultGap)
        snap = attributes.getBoolean(Styleables.CirclePageIndicator_snap, defaultSnap)

        attributes.recycle()

        // The paging slop, not the general touch slop, decides when a move turns into a drag.
        touchSlop = ViewConfiguration.get(context).scaledPagingTouchSlop
    }

    /**
     * Throws IllegalStateException when no pager is bound; otherwise moves the pager and the large
     * dot's base together. onDraw also calls it to pull an out-of-range page back to the last
     * page.
     */
    open fun setCurrentItem(item: Int) {
        if (viewPager == null) {
            throw IllegalStateException("ViewPager has not been bound.")
        }

        viewPager?.currentItem = item
        currentPage = item

        invalidate()
    }

    open fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener?) {
        pageChangeListener = listener
    }

    /**
     * Binding the same pager again does nothing; for a different pager this listener is first
     * removed from the old one, and a pager without an adapter throws IllegalStateException.
     */
    override fun setViewPager(view: ViewPager) {
        val viewPager = viewPager

        if (viewPager === view) {
            return
        }

        viewPager?.removeOnPageChangeListener(this)

        if (view.adapter == null) {
            throw IllegalStateException("ViewPager does not have adapter instance.")
        }

        this.viewPager = view
        this.viewPager?.addOnPageChangeListener(this)
        invalidate()
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Nothing is drawn without a pager, an adapter or at least one page.
        val viewPager = viewPager ?: return
        val adapter = viewPager.adapter
        val count = adapter?.count ?: return

        if (count <= 0) {
            return
        }

        // A page index past the last page is clamped through setCurrentItem, which invalidates for
        // a fresh draw, so this pass draws nothing.
        if (currentPage >= count) {
            setCurrentItem(count - 1)
            return
        }

        val width: Int
        val paddingStart: Int
        val paddingEnd: Int
        val paddingTop: Int

        // The main-axis length and paddings are picked by orientation so the layout below serves
        // both; paddingTop here means the leading padding on the cross axis.
        if (orientation == LinearLayout.HORIZONTAL) {
            width = getWidth()
            paddingStart = getPaddingLeft()
            paddingEnd = getPaddingRight()
            paddingTop = getPaddingTop()
        } else {
            width = getHeight()
            paddingStart = getPaddingTop()
            paddingEnd = getPaddingBottom()
            paddingTop = getPaddingLeft()
        }

        // Example: thickRadius 4 and gap 6 give a step of 14 between centres, with the first
        // centre 4 px after the leading padding.
        val diameter = 2 * thickRadius
        var spaceBetween = gap + diameter
        var x = thickRadius + paddingStart
        val y = paddingTop + thickRadius

        if (centered) {
            // Example: width 100, no padding, 5 pages and step 14 give x = 4 + 50 - 35 = 19, so
            // the centres fall at 19, 33, 47, 61 and 75.
            x += (width - paddingStart - paddingEnd) / 2.0f - count * spaceBetween / 2.0f
        }

        for (i in 0 until count) {
            val drawLong = x + i * spaceBetween
            if (orientation == LinearLayout.HORIZONTAL) {
                // The radius is reduced by half the stroke width so that the stroke's outer edge
                // lies on thinRadius.
                canvas.drawCircle(drawLong, y, thinRadius - thinPaint.strokeWidth.toFloat() / 2, thinPaint)
            } else {
                canvas.drawCircle(y, drawLong, thinRadius - thinPaint.strokeWidth.toFloat() / 2, thinPaint)
            }
        }

        // Example with step 14: snap off, currentPage 1 and positionOffset 0.5 give shift 21,
        // halfway between the second and third dots; snap on gives selectedPage times 14 and
        // ignores the offset.
        val page = if (snap) selectedPage else currentPage
        var shift = page * spaceBetween
        if (!snap) {
            shift += positionOffset * spaceBetween
        }

        if (orientation == LinearLayout.HORIZONTAL) {
            canvas.drawCircle(x + shift, y, thickRadius - thickPaint.strokeWidth.toFloat() / 2, thickPaint)
        } else {
            // Vertical orientation swaps the coordinates, so the cross-axis position becomes x and
            // the main-axis position becomes y.
            canvas.drawCircle(y, x + shift, thickRadius - thickPaint.strokeWidth.toFloat() / 2, thickPaint)
        }
    }

    /**
     * Padding along the axis of the dots, used by measureWidth, which measures that axis in either
     * orientation.
     */
    private fun mainAxisPadding(): Int =
        if (orientation == LinearLayout.HORIZONTAL) paddingLeft + paddingRight else paddingTop + paddingBottom

    /**
     * Measures the main axis whatever its name suggests: onMeasure passes it the height spec when
     * the orientation is vertical. With no pager bound, both AT_MOST and UNSPECIFIED fall back to
     * the spec size.
     */
    private fun measureWidth(measureSpec: Int): Int {
        val measureSpecMode = MeasureSpec.getMode(measureSpec)
        val measureSpecSize = MeasureSpec.getSize(measureSpec)

        return when (measureSpecMode) {
            MeasureSpec.EXACTLY -> {
                // We were told how big to be
                measureSpecSize
            }

            MeasureSpec.AT_MOST -> {
                // Calculate the width according the views count
                viewPager?.let { viewPager ->
                    val count = viewPager.adapter?.count ?: 0
                    // Example: no padding, 5 pages, thickRadius 4, gap 6: 40 + 24 + 1 = 65, truncated
                    // to Int.
                    val desired = (mainAxisPadding() + count * 2 * thickRadius + (count - 1) * gap + 1).toInt()
                    // Respect AT_MOST value if that was what is called for by measureSpec
                    min(desired, measureSpecSize)
                } ?: measureSpecSize
            }

            else -> {
                // Unspecified
                viewPager?.let { viewPager ->
                    val count = viewPager.adapter?.count ?: 0
                    (mainAxisPadding() + count * 2 * thickRadius + (count - 1) * gap + 1).toInt()
                } ?: measureSpecSize
            }
        }
    }

    /**
     * Measures the cross axis as the thick diameter plus top and bottom padding plus 1, truncated,
     * and uses top and bottom padding in both orientations. Example: no padding and thickRadius 4
     * give 9.
     */
    private fun measureHeight(measureSpec: Int): Int {
        val measureSpecMode = MeasureSpec.getMode(measureSpec)
        val measureSpecSize = MeasureSpec.getSize(measureSpec)

        return when (measureSpecMode) {
            MeasureSpec.EXACTLY -> {
                // We were told how big to be
                measureSpecSize
            }

            MeasureSpec.AT_MOST -> {
                // Calculate the height according the view's thick circle's radius
                val desired = (paddingTop + paddingBottom + thickRadius * 2 + 1).toInt()
                // Respect AT_MOST value if that was what is called for by measureSpec
                min(desired, measureSpecSize)
            }

            else -> {
                // Unspecified
                (paddingTop + paddingBottom + thickRadius * 2 + 1).toInt()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (orientation == LinearLayout.HORIZONTAL) {
            setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec))
        } else {
            setMeasuredDimension(measureHeight(widthMeasureSpec), measureWidth(heightMeasureSpec))
        }
    }

    /**
     * Each pager callback updates local state first and is then forwarded to the listener given to
     * setOnPageChangeListener.
     */
    override fun onPageScrollStateChanged(state: Int) {
        scrollState = state
        pageChangeListener?.onPageScrollStateChanged(state)
    }

    /**
     * Updates the base page and the fraction on every scroll frame; with snap on, onDraw ignores
     * both, but taps still use currentPage.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        currentPage = position
        this.positionOffset = positionOffset
        invalidate()

        pageChangeListener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        // Without snap, a selection made while dragging or settling is ignored, because
        // onPageScrolled already moves the dot; it applies only when the pager is idle.
        if (snap || scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPage = position
            selectedPage = position
            invalidate()
        }

        pageChangeListener?.onPageSelected(position)
    }

    /**
     * state must be the SavedState made by onSaveInstanceState, otherwise the cast throws
     * ClassCastException. Both positions take the saved page, and if the adapter now has fewer
     * pages, onDraw clamps it.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        val savedState = state as SavedState
        super.onRestoreInstanceState(savedState.superState)
        currentPage = savedState.position
        selectedPage = savedState.position
        requestLayout()
    }

    /**
     * Only currentPage is saved; on restore selectedPage is set from the same value.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        val savedState = SavedState(superState)
        savedState.position = currentPage
        return savedState
    }

    /**
     * The base View sees the event first, and if it consumes the event nothing below runs. Without
     * a bound pager, or with zero pages, the event is not handled; otherwise it is reported as
     * handled.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (super.onTouchEvent(ev)) {
            return true
        }

        val viewPager = viewPager ?: return false

        if (viewPager.adapter?.count == 0) {
            return false
        }

        // Masking drops the pointer index bits so that secondary-pointer downs and ups match by
        // action type.
        val action = ev.action and MotionEvent.ACTION_MASK

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = ev.getPointerId(0)
                lastTouchX = ev.x
            }

            // Example with touchSlop 16: a 10 px move neither starts a drag nor updates
            // lastTouchX, so a further 10 px measures 20 from the down point, starts the drag and
            // forwards 20 to the pager.
            MotionEvent.ACTION_MOVE -> {
                val pointerIndex = ev.findPointerIndex(activePointerId)
                val x = ev.getX(pointerIndex)
                val deltaX = x - lastTouchX

                if (!dragging && Math.abs(deltaX) > touchSlop) {
                    dragging = true
                }

                if (dragging) {
                    lastTouchX = x
                    this@CirclePageIndicator.viewPager?.let { viewPager ->
                        if (viewPager.isFakeDragging || viewPager.beginFakeDrag()) {
                            viewPager.fakeDragBy(deltaX)
                        }
                    }
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // A release without a drag counts as a tap. With width 600, halfWidth is 300 and
                // sixthWidth 100, so x below 200 goes back a page and x above 400 goes forward,
                // each only if that page exists; the middle third falls through. Cancel is
                // consumed without moving the pager.
                if (!dragging) {
                    val count = this@CirclePageIndicator.viewPager?.adapter?.count ?: 0
                    val width = getWidth()
                    val halfWidth = width / 2f
                    val sixthWidth = width / 6f

                    if (currentPage > 0 && ev.x < halfWidth - sixthWidth) {
                        if (action != MotionEvent.ACTION_CANCEL) {
                            this@CirclePageIndicator.viewPager?.currentItem = currentPage - 1
                        }
                        // Returning here skips the reset below; dragging is already false in this
                        // branch.
                        return true
                    } else if (currentPage < count - 1 && ev.x > halfWidth + sixthWidth) {
                        if (action != MotionEvent.ACTION_CANCEL) {
                            this@CirclePageIndicator.viewPager?.currentItem = currentPage + 1
                        }
                        return true
                    }
                }

                // Runs after every drag and every tap outside the two side regions, and ends any
                // fake drag so the pager settles on a page.
                dragging = false
                activePointerId = -1

                this@CirclePageIndicator.viewPager?.let { viewPager ->
                    if (viewPager.isFakeDragging) {
                        viewPager.endFakeDrag()
                    }
                }
            }

            // A new finger becomes the tracked pointer, and its x becomes the new baseline, so the
            // jump between fingers is not forwarded.
            MotionEvent.ACTION_POINTER_DOWN -> {
                val index = ev.actionIndex
                lastTouchX = ev.getX(index)
                activePointerId = ev.getPointerId(index)
            }

            MotionEvent.ACTION_POINTER_UP -> {
                val pointerIndex = ev.actionIndex
                val pointerId = ev.getPointerId(pointerIndex)

                // When the tracked finger lifts, the other of the first two pointers takes over,
                // and lastTouchX is rebased to whichever pointer is tracked afterwards.
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0
                    activePointerId = ev.getPointerId(newPointerIndex)
                }

                lastTouchX = ev.getX(ev.findPointerIndex(activePointerId))
            }
        }

        return true
    }


    /**
     * Adds the page position to the View's saved state; the parcel constructor reads the int after
     * the superclass data, in the order writeToParcel writes it.
     */
    internal class SavedState : BaseSavedState {

        var position = 0

        constructor(superState: Parcelable?) : super(superState)

        private constructor(parcel: Parcel) : super(parcel) {
            position = parcel.readInt()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeInt(position)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which Parcelable unmarshalling looks up
             * by that name.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel) = SavedState(parcel)
                override fun newArray(size: Int) = arrayOfNulls<SavedState?>(size)
            }
        }
    }
}
