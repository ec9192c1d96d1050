/*
 * Search bar card built from an inflated layout: an input field with back, clear, search and
 * favourite buttons, reporting user actions through nullable callbacks. init inflates the layout,
 * binds the child views, wires the listeners, and then applies the XML attributes through property
 * setters that toggle child visibility. Property initializers assign backing fields without
 * running setters, so no setter touches a child view before init has bound it. A query is
 * submitted by the IME search action, the Enter key or the search button. Text changes update the
 * clear button and are forwarded to onQueryTextChanged.
 */
package com.norravia.ui.view

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.ui.hideKeyboard
import app.ui.refreshTimestampIfExpired
import app.ui.showKeyboard
import com.norravia.ui.widget.createTooltipWindow
import resources.R

/**
 * Custom view for search bar
 */
class OlxSearchBar(context: Context, attrs: AttributeSet?) :
    CardView(context, attrs) {
    /**
     * Back button element of the search bar
     */
    private lateinit var backButton: View
    private lateinit var inputSpacer: View
    private lateinit var clearButton: View
    /**
     * Readable from outside so callers can work with the input directly; only this class assigns
     * it.
     */
    lateinit var searchInput: EditText
        private set
    private lateinit var searchButton: View
    private lateinit var favoriteButton: ImageView
    /**
     * Receives the input text from submitQuery, from the IME search or Enter action, and from the
     * search button when the input is not empty.
     */
    var onSearchSubmitted: ((String) -> Unit)? = null
    var onFavoriteClicked: (() -> Unit)? = null
    var onBackClicked: (() -> Unit)? = null
    /**
     * Fired by input clicks and also by the search button when the input is empty.
     */
    var onSearchInputClicked: (() -> Unit)? = null
    var onQueryTextChanged: ((String) -> Unit)? = null
    var onClearClicked: (() -> Unit)? = null

    /**
     * Holds the window from the latest showFavoriteTooltip call; each call replaces it.
     */
    var favoriteTooltip: PopupWindow? = null

    /**
     * Also updates the spacer, because the spacer depends on both the back button and the start
     * icon.
     */
    var backButtonEnabled = false
        set(backButtonEnabled) {
            field = backButtonEnabled
            backButton!!.visibility = if (backButtonEnabled == true) VISIBLE else GONE
            updateInputSpacer()
        }
    var searchButtonEnabled = true
        set(searchButtonEnabled) {
            field = searchButtonEnabled
            searchButton!!.visibility =  if (searchButtonEnabled == true) VISIBLE else GONE
        }
    var clearButtonEnabled = false
        set(clearButtonEnabled) {
            field = clearButtonEnabled
            // Reads text from the input, so the clear button stays hidden while the query is empty
            // even if it is enabled.
            clearButton!!.visibility = if (clearButtonEnabled == true && text!!.isNotEmpty()) VISIBLE else GONE
        }
    var favoriteButtonEnabled = false
        set(favoriteButtonEnabled) {
            field = favoriteButtonEnabled
            favoriteButton!!.visibility = if (favoriteButtonEnabled == true)  VISIBLE else GONE
        }

    /**
     * The initial false is never applied through the setter, so the icon comes from the layout
     * until the first assignment.
     */
    var favoriteActive = false
        set(favoriteActive) {
            field = favoriteActive
            favoriteButton.setImageResource(
                if (favoriteActive == true) R.drawable.olx_ic_like_filled else R.drawable.olx_ic_like_thick
            )
        }

    var maxLength = 0
        set(maxLength) {
            field = maxLength
            // Replaces any existing input filters with this single length filter.
            searchInput!!.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        }

    /**
     * When false, touches cannot focus the input and long press is disabled. The touch listener in
     * init then turns taps into clicks.
     */
    var textEditable: Boolean
        get() = searchInput!!.isFocusableInTouchMode
        set(isEnabled) {
            searchInput!!.isFocusableInTouchMode = isEnabled
            searchInput!!.isLongClickable = isEnabled
        }

    var text: String?
        get() = searchInput!!.text?.toString()
        set(query) {
            // setText fires the TextWatcher, so the clear button and onQueryTextChanged react to
            // programmatic text changes too.
            searchInput!!.setText(query)
        }

    private fun updateInputSpacer() {
        val inputDrawables = searchInput!!.compoundDrawablesRelative
        // The spacer is hidden only when the back button is shown and a start drawable exists. In
        // every other case it stays visible.
        val showInputSpacer = backButtonEnabled && inputDrawables.isNotEmpty() && inputDrawables[0] != null
        inputSpacer!!.visibility =
            if (showInputSpacer) View.GONE else View.VISIBLE
    }

    /**
     * Setting empty text hides the clear button through the watcher. This does not call
     * onClearClicked; only the clear button's listener does that afterwards.
     */
    fun clearSearch() {
        text = ""
        searchInput!!.clearFocus()
        searchInput.hideKeyboard()
    }

    fun submitQuery() {
        onSearchSubmitted?.invoke(searchInput!!.text.toString())
    }

    fun showFavoriteTooltip(
        tooltipText: String,
        tooltipButtonText: String,
        tooltipSecondaryButtonText: String?,
        onShow: () -> Unit,
        onDismissClick: () -> Unit,
        onActionClick: () -> Unit
    ) {
        // onShow runs before the window is created.
        onShow.invoke()
        // The tooltip is anchored to the favourite button. The second button calls onDismissClick.
        // The first button calls onActionClick only when secondary text was given, and does
        // nothing otherwise.
        favoriteTooltip = createTooltipWindow(
            favoriteButton,
            tooltipText,
            button1 = tooltipButtonText,
            button2 = tooltipSecondaryButtonText,
            onButton2 = onDismissClick,
            onButton1 = {
            if (tooltipSecondaryButtonText != null) {
                onActionClick.invoke()
            }
        })
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // force show keyboard if there is input focus
        if (hasWindowFocus && searchInput!!.hasFocus()) {
            // Shows the keyboard again when the window regains focus while the input still holds
            // focus.
            showKeyboard()
        }
    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        // Every focus request is redirected to the input, whatever the direction.
        return searchInput!!.requestFocus()
    }

    companion object {
        // Time delay between clicks in millis
        private const val MIN_CLICK_DELAY_MILLIS = 1000
    }

    init {
        // Must run before the findViewById calls below, which look up children of the inflated
        // layout.
        View.inflate(context, R.layout.olx_view_searchbar, this)
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.OlxSearchBar,
            0, 0
        )
        backButton = findViewById(R.id.backButton)
        inputSpacer = findViewById(R.id.inputSpacer)
        clearButton = findViewById(R.id.clearButton)
        searchInput = findViewById(R.id.searchInput)
        searchButton = findViewById(R.id.searchButton)
        favoriteButton = findViewById(R.id.favoriteButton)
        backButton!!.setOnClickListener { v: View? -> onBackClicked?.invoke() }
        clearButton!!.setOnClickListener{
            clearSearch()
            onClearClicked?.invoke()
        }
        searchInput!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Fires on every edit, including setText, so onQueryTextChanged receives an empty
                // string when the text is cleared.
                clearButton!!.visibility = if (!TextUtils.isEmpty(s) && clearButtonEnabled == true) VISIBLE else GONE
                onQueryTextChanged?.invoke(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        // Returns true to consume the search action or Enter key-down. Any other action returns
        // false and falls through to default handling.
        searchInput!!.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
            ) {
                submitQuery()
                return@setOnEditorActionListener true
            }
            false
        }
        // This local is captured by the listener and persists across clicks. Each click passes the
        // previous timestamp and MIN_CLICK_DELAY_MILLIS to the helper and stores the value it
        // returns.
        var lastSearchInputClicked  = 0L
        searchInput!!.setOnClickListener { lastSearchInputClicked =
            refreshTimestampIfExpired(lastSearchInputClicked, MIN_CLICK_DELAY_MILLIS, onSearchInputClicked)
        }
        val hint = a.getText(R.styleable.OlxSearchBar_android_hint)
        if (hint != null) {
            searchInput!!.hint = hint
        }
        // The start icon is optionally tinted. The spacer is recalculated because it depends on
        // this drawable. It is recalculated again when backButtonEnabled is applied below.
        val iconDrawable = a.getDrawable(R.styleable.OlxSearchBar_android_drawableStart)
        if (iconDrawable != null) {
            val tint = a.getColorStateList(R.styleable.OlxSearchBar_android_drawableTint)
            if (tint != null) {
                iconDrawable.setTintList(tint)
            }
            searchInput!!.setCompoundDrawablesRelativeWithIntrinsicBounds(iconDrawable, null, null, null)
            updateInputSpacer()
        }
        searchInput!!.setOnTouchListener { v: View?, event: MotionEvent ->
            // editText gets the OnClickListener if it is not editable, so prevent it to be interfered by default behaviour
            if (!textEditable && event.action == MotionEvent.ACTION_DOWN) {
                searchInput!!.performClick()
                return@setOnTouchListener true
            }
            false
        }
        var lastSearchButtonClicked = 0L
        searchButton!!.setOnClickListener { lastSearchButtonClicked = refreshTimestampIfExpired( lastSearchButtonClicked, MIN_CLICK_DELAY_MILLIS) {
                // With text present the search button submits it. With an empty input it behaves
                // like a click on the input.
                if (searchInput!!.text.length > 0) {
                    onSearchSubmitted?.invoke(searchInput!!.text.toString())
                } else {onSearchInputClicked?.invoke()
                }
            }
        }
        favoriteButton!!.setOnClickListener { onFavoriteClicked?.invoke() }
        // The attributes go through the setters so child visibility is updated. The text is
        // applied last, so the watcher already sees the final clearButtonEnabled value.
        backButtonEnabled = a.getBoolean(R.styleable.OlxSearchBar_backButtonEnabled, false)
        searchButtonEnabled = a.getBoolean(R.styleable.OlxSearchBar_searchButtonEnabled, true)
        clearButtonEnabled = a.getBoolean(R.styleable.OlxSearchBar_clearButtonEnabled, false)
        favoriteButtonEnabled = a.getBoolean(R.styleable.OlxSearchBar_favoriteButtonEnabled, false)
        textEditable = a.getBoolean(R.styleable.OlxSearchBar_textEditable, true)
        text = a.getText(R.styleable.OlxSearchBar_android_text)?.toString()
        a.recycle()
    }
}
