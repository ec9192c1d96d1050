/*
 * Binds an Ad model into an already inflated preview layout. The constructor looks up each child
 * view once. bind() then fills title, price or salary, description, location, user actions, the
 * GDPR clause and the closed-ad layer, while bindGallery, bindParams and bindRating are separate
 * calls made by the owner. When AdStatusChecker.isJobCategory(ad) is true, several steps branch:
 * salary replaces price, params are filtered and the job-details stub is inflated. The description
 * is measured after layout by a pre-draw listener that may collapse it and wire an expander, whose
 * click animates the view's height.
 */
package pl.velvolin.fragments.advert

import adpreview.IdRes
import adpreview.LayoutIds
import adpreview.StringRes
import app.ads.AdDateFormatter
import app.ads.AdStatusChecker
import app.ads.JobAdTextFormatter
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.AdLocation
import com.norravia.common.data.openapi.AdStatus
import com.norravia.common.data.openapi.User
import com.norravia.common.extensions.stripHtml
import com.norravia.common.extensions.toHtmlSpanned
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.listing.AdPhotoAdapter
import com.norravia.velrafen.ratings.Rating
import com.norravia.velrafen.ratings.RatingViewInjector
import com.norravia.ui.view.OlxExpandableTextView
import com.norravia.ui.widget.WrapLayout
import com.syletia.olx.jobs.details.JobDetailsViewHolder
import com.syletia.olx.jobs.details.UserDetailsViewHolder
import app.drawable.ColorRes
import app.common.util.DistanceFormatter
import jobs.employerprofile.ui.GdprClauseExpandableText
import app.viewpager.ViewPagerAware
import photos.ProviderPhotoPagerAdapter
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

/**
 * Holds and manages views of an ad preview layout.
 *
 * This class is responsible for binding and controlling the UI components
 * such as the ad title, price, seller information, description, and various action buttons.
 *
 * It also inflates additional view stubs for job-specific and user-specific details on demand.
 *
 * @param rootView The root view from which to find the child views.
 */
class AdPreviewHolder(
    rootView: View
) {
    val title: TextView = rootView.findViewById(IdRes.title)
    val price: TextView = rootView.findViewById(IdRes.price)
    val salaryType: TextView = rootView.findViewById(IdRes.salary_type)
    val distance: TextView = rootView.findViewById(IdRes.distance)
    val tagsView: WrapLayout = rootView.findViewById(IdRes.tagsView)
    val linkUserAds: TextView = rootView.findViewById(IdRes.linkUserAds)
    val textExpanderMsg: View = rootView.findViewById(IdRes.text_expander_msg)
    val adDescriptionSeparator: View = rootView.findViewById(IdRes.adDescriptionSeparator)
    val adMapSeparator: View = rootView.findViewById(IdRes.adMapSeparator)
    val closedAdLayer: View = rootView.findViewById(IdRes.closed_ad_layer)
    val priceContainer: View = rootView.findViewById(IdRes.priceContainer)
    val labelDate: TextView = rootView.findViewById(IdRes.label_date)
    val adIdText: TextView = rootView.findViewById(IdRes.adIdText)
    val btnReport: TextView = rootView.findViewById(IdRes.btnReport)
    /**
     * Nullable because the layout may lack this id; hideAdActions reaches it only through a safe
     * call.
     */
    val adViewsText: TextView? = rootView.findViewById(IdRes.adViewsText)
    val priceDetails: TextView = rootView.findViewById(IdRes.price_details)
    val previousPriceContainer: View = rootView.findViewById(IdRes.previous_price_container)
    /**
     * Nullable like adViewsText; bindPrice and showPreviousPrice touch it only through safe calls,
     * so layouts without it skip the crossed-out text.
     */
    val previousPriceBeside: TextView? = rootView.findViewById(IdRes.previous_price_beside)
    val btnMap: View = rootView.findViewById(IdRes.btnMap)
    val cityName: TextView = rootView.findViewById(IdRes.cityName)
    val regionName: TextView = rootView.findViewById(IdRes.regionName)
    val galleryPager: ViewPager = rootView.findViewById(IdRes.galleryPager)
    val noPhotoView: View = rootView.findViewById(IdRes.nophoto)
    /**
     * Cast so that bindGallery can attach the indicator to galleryPager; it is cast back to View
     * to change visibility. The as-cast throws if the view under this id does not implement
     * ViewPagerAware.
     */
    val circleIndicator: ViewPagerAware =
        rootView.findViewById<View>(IdRes.circleIndicator) as ViewPagerAware
    val adDetailsPhotoCounterContainer: View =
        rootView.findViewById(IdRes.adDetailsPhotoCounterContainer)
    val adDetailsPhotoCounter: TextView = rootView.findViewById(IdRes.adDetailsPhotoCounter)
    val adDescription: TextView = rootView.findViewById(IdRes.adDescription)
    val textExpander: View = rootView.findViewById(IdRes.text_expander)
    val btnUserClickableLayout: View = rootView.findViewById(IdRes.btnUserClickableLayout)
    val ratingContainer: ViewGroup = rootView.findViewById(IdRes.ratingContainer)
    val aboutBusinessSellerSection: View =
        rootView.findViewById(IdRes.about_business_seller_section)
    val tvExpandable: OlxExpandableTextView = rootView.findViewById(IdRes.tvExpandable)
    val adScrollContent: ScrollView = rootView.findViewById(IdRes.adScrollContent)
    val fullAdContainer: LinearLayout = rootView.findViewById(IdRes.fullAdContainer)
    /**
     * Kept private: only the lazy jobDetailsHolder inflates it, and only bindParams toggles its
     * visibility.
     */
    private val jobDetailsStub: ViewStub = rootView.findViewById(IdRes.jobsDetailsViewHolder)
    /**
     * Lazy, so the layout is set and inflated only on first read, which bindParams does only for
     * job ads. A ViewStub can inflate once, and the lazy delegate keeps inflate() from running
     * twice.
     */
    val jobDetailsHolder: JobDetailsViewHolder by lazy {
        jobDetailsStub.setLayoutResource(LayoutIds.partial_ad_details_job)
        JobDetailsViewHolder(jobDetailsStub.inflate())
    }
    val userRowStub: ViewStub = rootView.findViewById(IdRes.userRowViewHolder)
    private val gdprPreviewView = rootView.findViewById<ComposeView>(IdRes.gdprPreviewView)
    /**
     * bind() reads this on every call, so the user row stub is inflated during the first bind()
     * and reused afterwards.
     */
    val userDetailsHolder: UserDetailsViewHolder by lazy {
        userRowStub.setLayoutResource(LayoutIds.partial_ad_fragment_user_details)
        UserDetailsViewHolder(userRowStub.inflate())
    }

    /**
     * Becomes true only after photos were bound, so later bindGallery calls do nothing; after the
     * no-photo branch it stays false and a later call tries again.
     */
    private var galleryBound = false
    /**
     * Written by the description pre-draw listener: true when the text reached
     * DESCRIPTION_TEXT_MAX_LINES and was collapsed with the expander shown, false otherwise.
     */
    var expanded = false
        private set
    /**
     * Mirrors closedAdLayer visibility as set by updateClosedState at the end of bind().
     */
    var closedAd = false
        private set
    /**
     * Holds AdStatusChecker.isJobCategory for the ad passed to the last bind().
     */
    private var categoryFlagOne = false
    /**
     * Must be set before bindParams; it only matters when the ad's courier flag is false, see
     * shouldShowDelivery.
     */
    var deliveryEnabled = false
    /**
     * Called with the bound Ad when the user clicks the description expander or its message view.
     */
    var onTextExpandListener: ((Any?) -> Unit)? = null
    /**
     * Called on every gallery page change with the ad and whether the newly selected page is the
     * last one.
     */
    var onPageChangedListener: ((Ad, Boolean) -> Unit)? = null

    companion object {
        private const val ANIMATION_DURATION_MS = 200L
        /**
         * Threshold and cap for the description: a 6-line text gets maxLines 7 and no expander,
         * while a 7-line text is cut to DESCRIPTION_TEXT_COLLAPSED_LINES (5) and the expander
         * appears.
         */
        private const val DESCRIPTION_TEXT_MAX_LINES = 7
        private const val DESCRIPTION_TEXT_COLLAPSED_LINES = 5
    }

    /**
     * Binds the ad data to the views in this holder.
     *
     * This is the main binding method that orchestrates the population of all UI elements
     * based on the properties of the provided [Ad] object.
     *
     * @param ad The ad model containing the data to be displayed.
     * @param clickListener A generic click listener for various buttons in this view.
     * @param gdprText Optional GDPR disclaimer text.
     */
    fun bind(ad: Ad, clickListener: View.OnClickListener, gdprText: String?) {
        categoryFlagOne = AdStatusChecker.isJobCategory(ad)
        title.text = ad.title.toHtmlSpanned()
        // Non-job ads get price text and previous-price views from bindPrice; job ads only hide
        // the previous-price container here, and bindSellerInfo later puts salary text into the
        // price view.
        if (!AdStatusChecker.isJobCategory(ad)) {
            price.bindPrice(ad)
        } else {
            previousPriceContainer.visibility = View.GONE
        }
        // Adds a one-shot pre-draw listener; the collapse decision waits for the next layout pass,
        // not for this call.
        bindDescription(ad)
        userDetailsHolder.bind(ad)
        bindMapButton(ad, clickListener)
        // The business-seller section is only touched for promoted ads; for other ads its
        // visibility stays as the layout defines it.
        if (AdStatusChecker.isPromoted(ad)) {
            bindUserSection(ad)
        }
        labelDate.text = AdDateFormatter.formatAdDate(ad, labelDate.context, false)
        // The "ID: " prefix is a literal here, not a string resource.
        adIdText.text = "ID: ${ad.id}"
        // The same clickListener receives clicks from the report, map, user layout and user-ads
        // views, so it must tell them apart by the View it gets.
        bindUserActions(ad, clickListener)

        // Job ads get salary and the GDPR clause; other ads set priceContainer from the price
        // label and hide the GDPR view, so a reused holder drops a clause shown for an earlier job
        // ad.
        if (AdStatusChecker.isJobCategory(ad)) {
            bindSellerInfo(ad, gdprText)
        } else {
            priceContainer.bindPriceContainer(ad)
            gdprPreviewView.isVisible = false
        }
        btnReport.setOnClickListener(clickListener)
        // Runs last, so closedAd reflects the ad just bound.
        updateClosedState(ad)
    }

    /**
     * Configures and binds click listeners for actions related to the user's other ads.
     */
    private fun bindUserActions(ad: Ad, clickListener: View.OnClickListener) {
        // The links get listeners for promoted ads or sellers with other ads. setOnClickListener
        // also makes the views clickable again. The else branch only hides; nothing here sets
        // linkUserAds back to VISIBLE.
        if (AdStatusChecker.isPromoted(ad) || ad.user.hasOtherAds) {
            btnUserClickableLayout.setOnClickListener(clickListener)
            linkUserAds.setOnClickListener(clickListener)
        } else {
            linkUserAds.visibility = View.GONE
            btnUserClickableLayout.isClickable = false
        }
    }

    /**
     * Binds the salary details of a job ad and the GDPR clause.
     */
    private fun bindSellerInfo(ad: Ad, gdprText: String?) {
        // When a salary label exists, it goes into the price view as HTML. salaryType gets the
        // value text, joined with a space to the arranged label if that is non-empty; for example
        // "5000" and "net" give "5000 net".
        val salaryLabelText = JobAdTextFormatter.getSalaryLabel(ad, salaryType.context)
        if (!salaryLabelText.isNullOrEmpty()) {
            val salaryText = AdStatusChecker.getSalaryValueText(ad, salaryType.context)
            val arrangedSalaryLabelText = AdStatusChecker.getArrangedSalaryLabel(ad, salaryType.context)
            price.text = salaryLabelText.toHtmlSpanned()
            salaryType.text =
                if (!arrangedSalaryLabelText.isNullOrEmpty()) "$salaryText $arrangedSalaryLabelText" else salaryText
            // Hidden when the combined text is empty, so an empty value and no arranged label
            // leave no blank line.
            salaryType.visibility =
                if (salaryType.text.isNotEmpty()) View.VISIBLE else View.GONE
            // priceContainer is hidden in both branches for job ads; only the salary views differ.
            priceContainer.visibility = View.GONE
        } else {
            priceContainer.visibility = View.GONE
        }
        setGdprView(gdprText)
    }

    /**
     * Hides action views related to an ad, such as the ID, view count, and report button.
     */
    fun hideAdActions() {
        // Call after bind(): bindUserActions uses setOnClickListener, which makes views clickable,
        // so calling this first would be undone.
        adIdText.visibility = View.GONE
        adViewsText?.visibility = View.GONE
        btnReport.visibility = View.GONE
        linkUserAds.isClickable = false
        btnUserClickableLayout.isClickable = false
    }

    /**
     * Binds the ad's images to the gallery ViewPager.
     */
    fun bindGallery(context: Context, ad: Ad, listener: GalleryListener) {
        // Binding happens once per holder; the pager adapter, page listener and indicator are not
        // replaced on later calls.
        if (!galleryBound) {
            val photosCount = AdStatusChecker.getPhotoCount(ad)

            // Job ads never get a gallery, even when they have photos.
            if (photosCount > 0 && !AdStatusChecker.isJobCategory(ad)) {
                val photoAdapter = AdPhotoAdapter().apply {
                    // The counter comes from the photos list size; if ad.photos is null the
                    // adapter gets no photos and the counter keeps its old text, although
                    // getPhotoCount was positive.
                    ad.photos?.let {
                        photos = it
                        adDetailsPhotoCounter.text = it.size.toString()
                    }
                }
                val adapter = ProviderPhotoPagerAdapter(context, photoAdapter).apply {
                    // The listener gets the pager position of the clicked photo.
                    setOnItemClickListener { position -> listener.onItemClick(position) }
                }
                noPhotoView.visibility = View.GONE
                galleryPager.adapter = adapter
                // Set after the adapter so the saved ad.galleryPosition is a valid page.
                galleryPager.currentItem = ad.galleryPosition
                galleryPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageSelected(position: Int) {
                        // Flags the last page; for example, position 2 with an adapter count of 3
                        // gives (2 + 1) == 3, so true.
                        onPageChangedListener?.invoke(ad, (position + 1) == adapter.count)
                    }
                })
                // The indicator is INVISIBLE, keeping its space, when there is a single photo, and
                // VISIBLE otherwise.
                circleIndicator.setViewPager(galleryPager)

                (circleIndicator as View).visibility =
                    if (AdStatusChecker.getPhotoCount(ad) <= 1) View.INVISIBLE else View.VISIBLE

                galleryBound = true
            } else {
                // This path covers both no photos and job ads: the counter and pager are hidden,
                // the placeholder is shown, and galleryBound stays false.
                adDetailsPhotoCounterContainer.visibility = View.GONE
                galleryPager.visibility = View.GONE
                noPhotoView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Binds the location information and sets the click listener of the map button.
     */
    fun bindMapButton(ad: Ad, clickListener: View.OnClickListener) {
        // Public so the location and map button can be refreshed without a full bind(); bind()
        // also calls it.
        bindLocation(ad)
        btnMap.setOnClickListener(clickListener)
    }

    private fun bindLocation(ad: Ad) {
        val (topText, bottomText) = formatLocation(ad.location)
        cityName.text = topText
        regionName.text = bottomText
        // The region line is hidden when formatLocation returns an empty bottom line.
        regionName.visibility = if (regionName.text.isNotEmpty()) View.VISIBLE else View.GONE
        val distanceText =
            DistanceFormatter.formatDistance(distance.context, ad.map.latitude, ad.map.longitude)
        // Distance text is written only when the formatter returns a value and a bottom line
        // exists; otherwise the distance view keeps its previous text.
        if (distanceText != null && bottomText.isNotEmpty()) {
            distance.text =
                distance.context.getString(StringRes.simple_user_location_template, distanceText)
        }

    }

    /**
     * Binds the ad's description to the `adDescription` TextView.
     */
    private fun bindDescription(ad: Ad) {
        // A null description sets null text, which the TextView shows as empty.
        adDescription.text = ad.description?.toHtmlSpanned()
        // The listener reads adDescription.layout, which exists only after measurement, so the
        // line count cannot be checked right after setting the text.
        adDescription.viewTreeObserver.addOnPreDrawListener(createDescriptionPreDrawListener(ad))
    }

    /**
     * Binds the seller's rating to the UI.
     */
    fun bindRating(
        owner: LifecycleOwner,
        data: Rating?,
        layoutInflater: LayoutInflater,
        ratingViewInjector: RatingViewInjector,
        ratingClick: (() -> Unit)?
    ) {
        // A null ratingClick becomes a no-op lambda because the injector needs a non-null
        // callback; the other literal arguments pass through unchanged.
        ratingViewInjector.injectRatingView(
            owner, layoutInflater, ratingContainer, data, false, true, ratingClick ?: {}, {}, false
        )
    }

    /**
     * Binds and displays the section with information about the business seller.
     */
    private fun bindUserSection(ad: Ad) {
        val user = ad.user
        // Shown only when the seller's about text is non-empty; otherwise the whole section is
        // GONE.
        if (user.about.isNullOrEmpty().not()) {
            setSellerDescription(user)
            aboutBusinessSellerSection.visibility = View.VISIBLE
        } else {
            aboutBusinessSellerSection.visibility = View.GONE
        }
    }

    /**
     * Sets the bottom padding for the full ad container.
     */
    fun setBottomPadding(padding: Int) {
        // Left, top and right padding are reset to 0, not kept.
        fullAdContainer.setPadding(0, 0, 0, padding)
    }

    /**
     * Determines whether to show the delivery parameter based on ad attributes and settings.
     */
    private fun shouldShowDelivery(ad: Ad): Boolean =
        ad.contact.isCourier.let { isSmartProxyActive ->
            isSmartProxyActive
                    || (deliveryEnabled && AdStatusChecker.isRockDeliveryAvailable(ad))
        }

    /**
     * Binds the list of ad parameters (tags).
     */
    fun bindParams(inflater: LayoutInflater, ad: Ad) {
        // Cleared first so repeated calls rebuild the tags instead of appending duplicates.
        tagsView.removeAllViews()
        // The business tag always comes first when present.
        if (ad.isBusiness) {
            tagsView.addView(
                inflateParamView(
                    inflater, tagsView, LayoutIds.ad_param_business_tag
                ).root
            )
        }

        val params =
            if (AdStatusChecker.isJobCategory(ad)) {
                // Reading jobDetailsHolder inflates the job stub on first use. Setting visibility
                // on a ViewStub after inflation applies to the inflated view. Params keyed "type"
                // and "contract" are removed from the tag list for job ads.
                jobDetailsHolder.bind(ad)
                jobDetailsStub.visibility = View.VISIBLE
                ad.params.filter { p -> p.key != "type" && p.key != "contract" }
            } else {
                // Before inflation, GONE keeps the stub from taking space for non-job ads.
                jobDetailsStub.visibility = View.GONE
                ad.params
            }

        for (param in params) {
            val paramView = param.getParamView(inflater.context)
            // Only text-input params become tags. A checkbox is dropped when its value is "0" and
            // otherwise shows just its label; for example, a checkbox with value "1" gives a
            // label-only tag, while a non-checkbox text input gets both label and value.
            if (param.isTextInput() && (!param.isCheckbox() || paramView.value != "0")) {
                val paramViewHolder = inflateParamView(
                    inflater, tagsView, LayoutIds.ad_param_tag
                )
                paramViewHolder.setLabel(param.name.orEmpty().stripHtml())
                if (!param.isCheckbox()) {
                    paramViewHolder.setValue(paramView.secondaryText.stripHtml())
                }
                tagsView.addView(paramViewHolder.root)
            }
        }
        // The delivery tag is appended after all params, so it is always last.
        if (shouldShowDelivery(ad)) {
            val view = inflater.inflate(LayoutIds.ad_param_delivery, tagsView, false)
            tagsView.addView(AdParamViewHolder(view).root)
        }
    }

    /**
     * Inflates a parameter tag view.
     *
     * @return The view holder that will be used to fill values.
     */
    private fun inflateParamView(
        inflater: LayoutInflater, parent: ViewGroup, res: Int
    ): Initializer {
        // attachToRoot is false: the parent only supplies layout params, and each caller adds the
        // view to tagsView itself.
        val view = inflater.inflate(res, parent, false)
        return AdParamViewHolder(view)
    }

    /**
     * Sets the description text for the seller (used for business users).
     */
    fun setSellerDescription(user: User) {
        // Only sets the text; bindUserSection decides the section's visibility.
        tvExpandable.text = user.about
    }

    /**
     * Handles clicks on the text expansion link.
     */
    private fun onTextExpandClicked(
        listener: ((View) -> Unit)?,
        descriptionView: TextView,
        expanderView: View,
        view: View
    ) {
        // The external listener runs before any layout change.
        listener?.invoke(view)
        // The collapsed height is captured now, before maxLines is raised below.
        val startValue = descriptionView.height

        // Raising maxLines at the end of this method triggers a relayout; this listener waits for
        // that pass to read the full height. While no layout exists it returns false, which skips
        // that frame.
        descriptionView.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                return if (descriptionView.layout != null) {
                    descriptionView.viewTreeObserver.removeOnPreDrawListener(this)
                    val finalValue = descriptionView.height

                    val anim = object : Animation() {
                        override fun applyTransformation(
                            interpolatedTime: Float, t: Transformation
                        ) {
                            // Height grows linearly in interpolated time; for example, start 100
                            // px and final 300 px at 0.5 give 200. The final height is left fixed
                            // in layoutParams after the animation.
                            descriptionView.layoutParams.height =
                                (startValue + ((finalValue - startValue) * interpolatedTime)).toInt()
                            descriptionView.requestLayout()
                        }
                    }
                    anim.duration = ANIMATION_DURATION_MS
                    anim.interpolator = FastOutSlowInInterpolator()
                    descriptionView.startAnimation(anim)

                    // The frame is drawn, and the animation takes over resizing from the next
                    // frame.
                    true
                } else {
                    false
                }
            }
        })

        // These run synchronously after the listener is registered, so the next pre-draw sees the
        // expanded layout.
        descriptionView.maxLines = Integer.MAX_VALUE
        expanderView.visibility = View.GONE
    }

    /**
     * Creates a view preparation listener, which checks the height of the description text
     * and sets the maximum allowable number of lines.
     */
    fun createDescriptionPreDrawListener(ad: Ad): ViewTreeObserver.OnPreDrawListener {
        return object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Until the text is laid out there is no line count, so the listener stays
                // registered and lets drawing proceed.
                val layout = adDescription.layout
                if (layout != null) {
                    adDescription.viewTreeObserver.removeOnPreDrawListener(this)
                    // Long descriptions are collapsed and get the expander; the listener removes
                    // itself first so the new maxLines does not re-trigger it.
                    if (layout.lineCount >= DESCRIPTION_TEXT_MAX_LINES) {
                        expanded = true
                        adDescription.maxLines = DESCRIPTION_TEXT_COLLAPSED_LINES
                        setExpandClickListeners(
                            textExpander,
                            adDescription,
                            textExpanderMsg
                        ) {
                            onTextExpandListener?.invoke(ad)
                        }
                        textExpander.visibility = View.VISIBLE
                    } else {
                        adDescription.maxLines = DESCRIPTION_TEXT_MAX_LINES
                        expanded = false
                    }
                    // Returning false cancels this frame so it is redrawn with the new maxLines,
                    // avoiding one frame with the uncapped text.
                    return false
                }
                return true
            }
        }
    }

    /**
     * Sets the expand click listener on the expander and on its message view.
     */
    private fun setExpandClickListeners(
        textExpander: View,
        description: TextView,
        textExpanderMsg: View,
        listener: ((View) -> Unit)?
    ) {
        // One listener instance is shared, so clicking the expander or its message runs the same
        // expansion once.
        val onClick = createExpandClickListener(textExpander, description, listener)
        textExpander.setOnClickListener(onClick)
        textExpanderMsg.setOnClickListener(onClick)
    }

    /**
     * Creates a click listener for the "Read more" element, which handles text expansion.
     */
    private fun createExpandClickListener(
        textExpander: View,
        description: TextView,
        listener: ((View) -> Unit)?
    ) = View.OnClickListener { view: View -> onTextExpandClicked(listener, description, textExpander, view) }

    /**
     * Shows the GDPR clause when the given text is not empty.
     */
    fun setGdprView(text: String?) {
        // Null or empty text does nothing; the view keeps whatever visibility it already had.
        if (text != null && text.isNotEmpty()) {
            // The view becomes visible from inside the composition, so it appears once the content
            // composes.
            gdprPreviewView.setContent {
                OlxThemeAuto {
                    GdprClauseExpandableText(
                        text,
                        Modifier.padding(
                            horizontal = 16.dp, vertical = 12.dp
                        )
                    )
                    gdprPreviewView.isVisible = true
                }
            }
        }
    }

    /**
     * Binds and formats the location into two text lines.
     *
     * @return A pair containing the top and bottom lines.
     */
    private fun formatLocation(location: AdLocation): Pair<String, String> {
        // The top line is the city, and the bottom line is the district or, if empty, the region.
        // For example, city "A" and region "R" give ("A,", "R"); an empty city with region "R"
        // gives ("R", "R"); with no district or region, city "A" gives ("A", "").
        var topLine = location.city?.name ?: ""
        var bottomLine =
            (if (location.district?.name.isNullOrEmpty()) location.region?.name
            else location.district?.name) ?: ""
        if (bottomLine.isNotEmpty()) {
            topLine = if (topLine.isNotEmpty()) "$topLine," else bottomLine
        }
        return topLine to bottomLine
    }

    /**
     * Hides the price view when the price text is empty. The price unit value drives the
     * previous-price views, and priceDetails follows isPriceNegotiable.
     */
    private fun TextView.bindPrice(ad: Ad) {
        val adPriceText = AdStatusChecker.getPriceText(ad, context)
        visibility = if (!adPriceText.isNullOrEmpty()) View.VISIBLE else View.GONE
        text = adPriceText
        val priceUnit = AdStatusChecker.getPriceUnit(ad, context)
        // An empty value hides both previous-price views; otherwise showPreviousPrice shows it
        // crossed out.
        if (priceUnit.isNullOrEmpty()) {
            previousPriceContainer.visibility = View.GONE
            previousPriceBeside?.visibility = View.GONE
        } else showPreviousPrice(priceUnit)
        priceDetails.visibility =
            if (AdStatusChecker.isPriceNegotiable(ad, priceDetails.context)
            ) View.VISIBLE else View.GONE
    }

    private fun View.bindPriceContainer(ad: Ad) {
        val priceLabelText = AdStatusChecker.getPriceLabel(ad, context)
        // INVISIBLE, not GONE, so the container keeps its space when there is no price label.
        visibility =
            if (priceLabelText.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
    }

    private fun showPreviousPrice(priceUnit: String) {
        // The price text is recolored here only; no shown path resets the color.
        price.setTextColor(
            ContextCompat.getColor(
                price.context,
                ColorRes.olx_red_primary
            )
        )
        previousPriceBeside?.text = createCrossedText(priceUnit)
        previousPriceBeside?.visibility = View.VISIBLE
    }

    /**
     * The builder starts empty, so the strikethrough covers the whole text; for example, "100"
     * gives a span from 0 to 3. The result is copied into an immutable SpannedString.
     */
    private fun createCrossedText(priceUnit: String): SpannedString {
        return SpannableStringBuilder().apply {
            val priceCrossed = StrikethroughSpan()
            val crossedTextStart = length
            append(priceUnit)
            val crossedTextEnd = length
            setSpan(
                priceCrossed,
                crossedTextStart,
                crossedTextEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }.let { text: SpannableStringBuilder ->
            SpannedString(text)
        }
    }

    /**
     * Shows the closed ad layer for ads removed by the user or outdated.
     */
    private fun updateClosedState(ad: Ad) {
        // Both REMOVED_BY_USER and OUTDATED show the closed layer; any other status hides it, so a
        // reused holder clears the layer.
        if ((ad.status == AdStatus.REMOVED_BY_USER) || (ad.status === AdStatus.OUTDATED)) {
            closedAdLayer.visibility = View.VISIBLE
            closedAd = true
        } else {
            closedAdLayer.visibility = View.GONE
            closedAd = false
        }
    }

    /**
     * Implemented by the owner to handle gallery taps; it receives the tapped page position.
     */
    interface GalleryListener {
        fun onItemClick(position: Int)
    }
}
