/*
 * Builds the Intents used to open the app's screens, so callers never spell an action string or
 * extra key themselves. Most builders start from createIntent, which makes an implicit intent for
 * a named action limited to the app's own package. They then attach extras under fixed string
 * keys, and the receiving screen must read those back by the same strings and value types. Many
 * later builders only forward to earlier ones, sometimes adding one extra or a flag, so a change
 * to a base builder reaches all of its wrappers. Nothing is stored between calls, and each call
 * returns a new Intent.
 */
package app.navigation

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import java.util.HashMap

object IntentFactory {

    fun createAcceptanceRateIntent(context: Context): Intent {
        // No extras are attached, so the action string alone decides which screen answers.
        return createIntent(context, "pl.velvolin.features.lanvomex.ui.acceptancerate.AcceptanceRateActivity.open")
    }

    fun createMeldaVelBlockIntent(
        context: Context,
        adId: String?,
        bookingAvailability: Boolean,
        isStrCategory: Boolean
    ): Intent {
        // The two booleans go in under keys that differ from the parameter names, so a receiver
        // has to use these literal strings. For example, bookingAvailability is read back as
        // "talvoDorAvailability".
        val intent = createIntent(context, "com.syletia.services.adbookingblock.open")
        intent.putExtra("adId", adId)
        intent.putExtra("talvoDorAvailability", bookingAvailability)
        intent.putExtra("servicesIsStrCategory", isStrCategory)
        return intent
    }

    fun createMeldaVelCalendarIntent(
        context: Context,
        adId: String?,
        adUserId: String?,
        adPrice: Float,
        currency: String?,
        bookingAvailability: Boolean,
        isStrCategory: Boolean,
        adPhotoUrl: String?,
        adTitle: String,
        adLocation: String,
        adPageTrackingParameters: Map<*, *>
    ): Intent {
        val intent = createIntent(context, "com.syletia.services.adbookingcalendar.open")
        intent.putExtra("adId", adId)
        intent.putExtra("adUserId", adUserId)
        // adPrice is a Float, so it is stored with the Float overload and has to be read with
        // getFloatExtra. A Bundle asked for a double under this key returns the default instead of
        // the price.
        intent.putExtra("adPrice", adPrice)
        intent.putExtra("currency", currency)
        intent.putExtra("talvoDorAvailability", bookingAvailability)
        intent.putExtra("servicesIsStrCategory", isStrCategory)
        intent.putExtra("adPhotoUrl", adPhotoUrl)
        intent.putExtra("adTitle", adTitle)
        intent.putExtra("adLocation", adLocation)
        // The map is always copied into a HashMap, even when it is already serializable, so the
        // Serializable overload of putExtra is chosen. The copy can only cross to the other
        // activity if its keys and values serialize too.
        intent.putExtra("servicesAdTrackingParams", HashMap(adPageTrackingParameters))
        return intent
    }

    /**
     * The ad pager on [adId]; without a list to page through it holds that one ad. [source] names
     * where the ad was opened from, [jobsAd] carries a job ad's tracking parameters.
     */
    fun createAdIntent(
        context: Context,
        adId: String?,
        nextAdvertPageUrl: String? = null,
        numberOfAllAds: Int = 1,
        isFromListing: Boolean = false,
        source: String? = null,
        jobsAd: Parcelable? = null,
    ): Intent {
        // With only adId given, the pager gets numberOfAllAds 1, isFromListing false and a null
        // nextAdvertPageUrl. These three extras are always present, even when their value is null.
        val intent = createIntent(context, "pl.velvolin.activities.AdActivity.open")
        intent.putExtra("adId", adId)
        intent.putExtra("nextAdvertPageUrl", nextAdvertPageUrl)
        intent.putExtra("numberOfAllAds", numberOfAllAds)
        intent.putExtra("isFromListing", isFromListing)
        // source and jobsAd are added only when non-null, so the receiver can use hasExtra to tell
        // "not given" apart from a value.
        source?.let { intent.putExtra("source", it) }
        jobsAd?.let { intent.putExtra("jobsAdTrackingParams", it) }
        return intent
    }

    @JvmStatic
    fun createAppUpdateIntent(context: Context, isForced: Boolean, titleRes: Int): Intent {
        // putExtra returns the same Intent, so the chain yields the intent itself. titleRes is
        // stored as a plain Int, presumably a resource id that the receiver resolves.
        return createIntent(context, "com.norravia.appupdate.open")
            .putExtra("AppUpdateActivity.force", isForced)
            .putExtra("AppUpdateActivity.title", titleRes)
    }

    @JvmStatic
    fun createApplyFormIntent(context: Context, ad: Parcelable): Intent {
        val intent = createIntent(context, "com.syletia.jobs.applyform.open")
        // Here "cpAd" holds a Parcelable, while createCandidatePreviewIntent stores a String under
        // the same key. Each receiving screen must read the type its own builder writes.
        intent.putExtra("cpAd", ad)
        return intent
    }

    @JvmStatic
    fun createApplySuccessIntent(
        context: Context,
        jobAd: Parcelable,
        fromListing: Boolean,
        areSelteVioSkipped: Boolean
    ): Intent {
        val intent = createIntent(context, "com.syletia.jobs.applysuccesspage.open")
        intent.putExtra("jobAd", jobAd)
        intent.putExtra("isFromListing", fromListing)
        // The flag is stored under a key that differs from the parameter name; keep this literal
        // in step with the reader.
        intent.putExtra(
            "isSelteVioSkipped",
            areSelteVioSkipped
        )
        return intent
    }

    fun createMidaRaIntent(context: Context, catId: String, postingId: String?): Intent {
        // postingId may be null and is then stored as a null String. Reading it back gives null in
        // the same way as when the key is absent.
        val intent = createIntent(context, "com.syletia.jobs.jobposting.impl.midara.ui.open")
        intent.putExtra("bio_auth_category", catId)
        intent.putExtra("bio_auth_posting_id", postingId)

        return intent
    }

    @JvmStatic
    fun createBulkActionIntent(
        context: Context,
        myAdListType: String?,
        route: String,
        bulkAdAction: String
    ): Intent {
        val intent = createIntent(context, "com.norravia.bulk_actions.open")
        // This uses the same "my_ad_list_type" key as createMyAdsIntent, and a null list type is
        // stored as null.
        intent.putExtra("my_ad_list_type", myAdListType)
        intent.putExtra("start_route", route)
        intent.putExtra("bulk_ad_action", bulkAdAction)
        return intent
    }

    fun createBuyerTransactionsIntent(context: Context): Intent {
        // The buyer and seller transaction lists share one action and differ only in the
        // "user_type" extra ("buyer" here, "seller" in createSellerTransactionsIntent).
        return createIntent(
            context,
            "pl.velvolin.features.lanvomex.ui.transaction.list.TransactionListActivity.open"
        ).putExtra("user_type", "buyer")
    }

    fun createCategoryChooserIntent(
        context: Context,
        selectedCategory: String? = null
    ): Intent {
        val intent = createIntent(context, "com.norravia.categorychooser.open")
        intent.putExtra("selected_category", selectedCategory)
        return intent
    }

    fun createClaimsIntent(context: Context, disputeId: String): Intent {
        // The report route is fixed to "DETAILS", so this builder always opens the claim at that
        // destination; only disputeId varies.
        val intent = createIntent(context, "com.norravia.delivery.claims.open")
            .putExtra("disputeId", disputeId)
            .putExtra("reportRouteDestination", "DETAILS")
        return intent
    }

    @JvmStatic
    fun createCandidateBasicInfoEditIntent(
        context: Context,
        basicInfoData: Parcelable
    ): Intent {
        // putExtra with a Parcelable returns the Intent, so the whole expression is the finished
        // intent.
        return createIntent(context, "com.syletia.jobs.candidateprofile.basicinfo.edit").putExtra(
            "cp_basic_info",
            basicInfoData
        )
    }

    @JvmStatic
    fun createCandidatePreviewIntent(
        context: Context,
        applicationId: String,
        applicationIsBuyer: Boolean,
        cpAd: String? = null,
        adCatL3Id: String? = null
    ): Intent {
        val intent = createIntent(context, "com.syletia.jobs.candidateprofile.preview.open")

        intent.putExtra("applicationCPId", applicationId)
        intent.putExtra(
            "applicationIsBuyer",
            applicationIsBuyer
        )
        // cpAd and adCatL3Id are written only when non-null, unlike most builders here, which
        // store nulls. A receiver that checks hasExtra sees them as absent.
        if (cpAd != null) {
            intent.putExtra("cpAd", cpAd)
        }
        if (adCatL3Id != null) {
            intent.putExtra("adCatL3Id", adCatL3Id)
        }

        return intent
    }

    @JvmStatic
    fun createCandidateProfileIntent(context: Context): Intent {
        return createIntent(context, "com.syletia.jobs.candidateprofile.open")
    }

    @JvmStatic
    fun createCandidateProfileTabIntent(
        context: Context,
        showPage: Int,
        scrollToBottom: Boolean = false
    ): Intent {
        // This uses the same action as createCandidateProfileIntent, but adds the tab index and
        // scroll flag. The key "tabChoosen" must stay spelled exactly as written, because the
        // receiver matches it character for character.
        val intent = createIntent(context, "com.syletia.jobs.candidateprofile.open")
        intent.putExtra("tabChoosen", showPage)
        intent.putExtra("scrollToBottom", scrollToBottom)
        return intent
    }

    @JvmStatic
    fun createAldeLixIntent(context: Context, cvFilename: String?, fromApplySuccessPage: Boolean): Intent {
        // run makes the intent the receiver, and the block's value is the last expression. The
        // last putExtra returns the Intent, so that becomes the result; cvFilename's let result is
        // discarded and serves only to skip a null name.
        return createIntent(context, "com.syletia.jobs.aldelix.open").run {
            cvFilename?.let {
                putExtra("cv_filename", it)
            }
            putExtra("is_from_apply_success_page", fromApplySuccessPage)
        }
    }

    fun createDebugFlagsIntent(context: Context): Intent {
        return createIntent(context, "com.norravia.debug.featureflags.panel.DebugFeatureFlagSettingsActivity.open")
    }

    fun createDeepLinkHomeIntent(context: Context, tab: String? = null): Intent {
        // The tab string picks the main screen's tab. Callers in this object pass "home",
        // "favorites", "messages" and "bratevo". With a null tab, the key is still written,
        // holding null.
        return createIntent(context, "com.norravia.homepage.open").putExtra("tab", tab)
    }

    fun createDeliveryConfigIntent(context: Context): Intent {
        return createIntent(context, "pl.velvolin.features.lanvomex.ui.config.DeliveryConfigActivity.open")
    }

    fun createDevIntent(context: Context): Intent {
        return createIntent(context, "com.norravia.dev.open")
    }

    fun createEditAdDeliveryIntent(
        context: Context,
        id: Int,
        touchPointButton: String? = null,
        scrollTo: String? = null
    ): Intent {
        // This builds the ordinary edit intent first and then adds the delivery flag, so every
        // edit extra (mode, adId, scrollTo, touch point) is shared with createEditAdIntent.
        val intent = createEditAdIntent(context, id, touchPointButton, scrollTo)
        return intent.putExtra("isDeliveryTurnedOn", true)
    }

    fun createEditAdIntent(
        context: Context,
        id: Int,
        touchPointButton: String? = null,
        scrollTo: String? = null
    ): Intent {
        // This uses the same action as createPostAdIntent. What makes it an edit is mode "edit"
        // together with isEdit true. adId is stored as an Int here, whereas the ad viewing
        // builders store it as a String under the same key.
        return createIntent(context, "pl.velvolin.activities.PostAdActivity.open").apply {
            putExtra("mode", "edit")
            putExtra("adId", id)
            putExtra("isEdit", true)
            // scrollTo is written even when null, while touch_point_button is added only when
            // given.
            putExtra("scrollTo", scrollTo)
            touchPointButton?.let { putExtra("touch_point_button", it) }
        }
    }

    /** Deactivating one of the user's ads ([title] shown on the screen); from web pages and deep links. */
    fun createDeactivateMyAdIntent(context: Context, adId: String, title: String?): Intent {
        // title may be null and is stored as null.
        return createIntent(context, "com.norravia.myads.impl.actions.deactivate.DeactivateMyAdActivity.open")
            .putExtra("adId", adId)
            .putExtra("title", title)
    }

    @JvmStatic
    fun createEditDrivingLicenseIntent(
        context: Context,
        cpDrivingLicenseListData: Parcelable
    ): Intent {
        return createIntent(context, "com.syletia.jobs.candidateprofile.drivinglicense.edit").putExtra(
            "cp_driving_license",
            cpDrivingLicenseListData
        )
    }

    @JvmStatic
    fun createEditEducationIntent(
        context: Context,
        cpEducationData: Parcelable,
        educationIndex: Int?
    ): Intent {
        val intent = createIntent(context, "com.syletia.jobs.candidateprofile.education.edit")
        intent.putExtra("cp_education", cpEducationData)
        // educationIndex is Int?, which cannot match the primitive int overload. It therefore goes
        // through the Serializable overload as a boxed Integer, or as null for a new entry.
        // getIntExtra still reads a boxed value and returns its default when the value is null.
        intent.putExtra("cp_education_index", educationIndex)
        return intent
    }

    @JvmStatic
    fun createEditExperienceIntent(
        context: Context,
        cpExperienceData: Parcelable,
        experienceIndex: Int?
    ): Intent {
        val intent = createIntent(context, "com.syletia.jobs.candidateprofile.experience.edit")
        intent.putExtra("cp_experience", cpExperienceData)
        // The same boxing applies as in the education builder: a null experienceIndex is stored as
        // a null Serializable.
        intent.putExtra("cp_experience_index", experienceIndex)
        return intent
    }

    @JvmStatic
    fun createEditInterestIntent(context: Context, cpInterest: String): Intent {
        return createIntent(context, "com.syletia.jobs.candidateprofile.interest.edit").putExtra(
            "cp_interest",
            cpInterest
        )
    }

    @JvmStatic
    fun createEditLanguageIntent(
        context: Context,
        cpLanguageData: Parcelable?,
        cpLanguageDataList: Parcelable,
        languageIndex: Int?
    ): Intent {
        return createIntent(context, "com.syletia.jobs.candidateprofile.language.edit")
            .apply {
                // A null cpLanguageData is stored as null. The list of languages already used is
                // always passed alongside it, and languageIndex is boxed like the other optional
                // indices.
                putExtra("cp_language", cpLanguageData)
                putExtra("cp_used_language", cpLanguageDataList)
                putExtra("cp_language_index", languageIndex)
            }
    }

    @JvmStatic
    fun createEditSkillsIntent(
        context: Context,
        cpSkillsListData: Parcelable
    ): Intent {
        return createIntent(context, "com.syletia.jobs.candidateprofile.skills.edit").putExtra(
            "cp_skills",
            cpSkillsListData
        )
    }

    @JvmStatic
    fun createBelneVexIntent(context: Context): Intent {
        return createIntent(context, "com.syletia.jobs.belnevex.open")
    }

    @JvmStatic
    fun createEmployerProfileIntent(context: Context, employerUuid: String, employerId: String): Intent {
        val intent = createIntent(context, "com.syletia.jobs.employerprofile.publicprofile.ui.open")
        intent.putExtra("employerUuid", employerUuid)
        intent.putExtra("employerId", employerId)

        return intent
    }

    fun createFavoriteAdsIntent(context: Context): Intent {
        // Favourites is a tab of the main screen, and "selected_tab" picks its sub-list. The
        // searches variant below differs only in that value.
        return createDeepLinkHomeIntent(context, "favorites")
            .putExtra("selected_tab", "ads")
    }

    fun createFavoriteSearchesIntent(context: Context): Intent {
        return createDeepLinkHomeIntent(context, "favorites")
            .putExtra("selected_tab", "searches")
    }

    fun createDalrarixIntent(url: String): Intent {
        // No action, component or context is used. The target is chosen only by another app's
        // package and the parsed URL, so startActivity fails with ActivityNotFoundException when
        // that package is not installed or does not match the data.
        return Intent().setPackage("com.dalrarix.android.provider")
            .setData(Uri.parse(url))
    }

    fun createFundsExplanationIntent(context: Context): Intent {
        return createIntent(context, "pl.norravia.fundsexplanation.ui.FundsExplanationActivity.open")
    }

    @JvmStatic
    fun createHomeCategoryIntent(
        context: Context,
        categoryId: String,
        touchPoint: String? = null,
        touchPointButton: String? = null,
        fromJobsReturn: Boolean = false,
    ): Intent {
        // touch_point_page and touch_point_button are added only when non-null.
        // home.return.jobs.action is written only when true, so a receiver must treat a missing
        // key as false.
        val intent = createDeepLinkHomeIntent(context, "home")
        intent.putExtra("home.category", categoryId)
        touchPoint?.let {
            intent.putExtra("touch_point_page", touchPoint)
        }
        touchPointButton?.let {
            intent.putExtra("touch_point_button", touchPointButton)
        }
        if (fromJobsReturn) {
            intent.putExtra("home.return.jobs.action", true)
        }

        return intent
    }

    @JvmStatic
    fun createHomeIntent(context: Context, clearTop: Boolean = true): Intent {
        val intent = createDeepLinkHomeIntent(context, "home")
        if (clearTop) {
            // Assigning flags replaces any flags already on the intent. CLEAR_TOP finishes the
            // activities above an existing home screen, and SINGLE_TOP hands the intent to that
            // instance through onNewIntent instead of creating a new one.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        return intent
    }

    @JvmStatic
    fun createHomeSearchIntent(context: Context): Intent {
        return createDeepLinkHomeIntent(context, "home")
            .apply {
                putExtra("home.search", true)
                // Unlike createHomeIntent, this always clears to the top, whatever the caller
                // wants.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
    }

    @JvmStatic
    fun createHomeSearchResultsIntent(
        context: Context,
        searchParameters: Bundle?,
        touchPointPage: String?,
        touchPointButton: String?,
        fromJobsReturn: Boolean,
    ): Intent {
        val intent = createDeepLinkHomeIntent(context, "home")
        // The Bundle is stored even when null. The touch point and jobs-return extras follow the
        // same only-when-given rule as createHomeCategoryIntent.
        intent.putExtra("home.search.action", searchParameters)

        touchPointPage?.let {
            intent.putExtra("touch_point_page", touchPointPage)
        }
        touchPointButton?.let {
            intent.putExtra("touch_point_button", touchPointButton)
        }
        if (fromJobsReturn) {
            intent.putExtra("home.return.jobs.action", true)
        }

        return intent
    }

    fun createInvoicesIntent(context: Context): Intent {
        return createIntent(context, "com.syletia.olx.monetization.presentation.invoices.InvoicesActivity.open")
    }

    @JvmStatic
    fun createJobsHomepageIntent(context: Context): Intent {
        return createIntent(context, "com.syletia.jobs.homepage.open")
    }

    @JvmStatic
    fun createLocationChooserIntent(
        context: Context,
        requestTag: String? = null,
        showRecentLocations: Boolean = true,
        wholeRegionSelectable: Boolean = true,
        wholeCitySelectable: Boolean = true,
    ): Intent {
        val intent = createIntent(context, "com.norravia.locationchooser.open")
        // requestTag is stored under "location.scope", not a key named after the parameter. The
        // three booleans default to true, so a plain call shows recent locations and allows whole
        // regions and cities.
        intent.putExtra("location.scope", requestTag)
        intent.putExtra(
            "location.showRecent",
            showRecentLocations
        )
        intent.putExtra(
            "location.wholeRegionSelectable",
            wholeRegionSelectable
        )
        intent.putExtra("location.wholeCitySelectable", wholeCitySelectable)
        return intent
    }

    @JvmStatic
    fun createLoginIntent(context: Context): Intent {
        val intent =
            createIntent(context, "com.norravia.ciam.login.open")
        // Only CLEAR_TOP is set, with no SINGLE_TOP. Under the standard launch mode, an existing
        // login screen is finished and created anew rather than reused.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        return intent
    }

    fun createLoginSuccessIntent(
        context: Context,
        titleText: String,
        bodyText: String,
        type: Int
    ): Intent {
        // The action string is used exactly as given, like every other call to createIntent.
        // Renaming it breaks the match with whichever activity declares it.
        val loginIntent = createIntent(
            context,
            "pl.velvolin.profile.login.steps.SuccessScreenActivity"
        )
        loginIntent.putExtra("titleText", titleText)
        loginIntent.putExtra("bodyText", bodyText)
        loginIntent.putExtra("type", type)
        return loginIntent
    }

    fun createMessagesIntent(context: Context): Intent {
        return createDeepLinkHomeIntent(context, "messages")
    }

    fun createModeratedAdsIntent(context: Context, adId: Int): Intent {
        // touchPointButton and scrollTo take their defaults, so touch_point_button is absent and
        // scrollTo is stored as null.
        return createEditAdIntent(context, adId)
            .putExtra("isOpenedFromModeratedAds", true)
    }

    @JvmStatic
    fun createMyAdsIntent(context: Context, myAdListType: String? = null): Intent {
        // A null list type is stored as null, and createMyAdsListIntent relies on that default.
        val intent = createIntent(context, "com.norravia.myads.open")
        intent.putExtra("my_ad_list_type", myAdListType)
        return intent
    }

    fun createBrateVoIntent(context: Context): Intent {
        return createDeepLinkHomeIntent(context, "bratevo")
    }

    fun createNotificationsIntent(context: Context): Intent {
        return createIntent(context, "com.norravia.useraccounts.profile.notifications.NotificationsCenterActivity.open")
    }

    @JvmStatic
    fun createOrderDetailsIntent(context: Context, orderId: String): Intent {
        // The order id is stored under "transaction_id_key", not under a name matching the
        // parameter.
        val intent = createIntent(context, "com.norravia.delivery.overview.details.open")
        intent.putExtra("transaction_id_key", orderId)
        return intent
    }

    fun createPackagesIntent(context: Context): Intent {
        return createIntent(context, "com.syletia.olx.monetization.presentation.packages.PackagesActivity.open")
    }

    fun createPaidCategoriesIntent(
        context: Context
    ): Intent {
        return createIntent(
            context,
            "com.syletia.olx.monetization.presentation.categories.PaidCategoriesActivity.open"
        )
    }

    fun createPaymentsHistoryIntent(context: Context): Intent {
        return createIntent(context, "com.syletia.olx.monetization.presentation.paymentshistory.PaymentsHistoryActivity.open")
    }

    fun createPendingRatingsIntent(context: Context): Intent {
        return createIntent(context, "com.norravia.velrafen.ui.pending.PendingRatingsListActivity.open")
    }

    fun createPlacedRatingsIntent(context: Context): Intent {
        return createIntent(context, "com.norravia.velrafen.ui.placed.PlacedRatingsListActivity.open")
    }

    @JvmStatic
    fun createPostAdIntent(
        context: Context,
        personalPostData: Map<*, *>? = null,
        categoryId: String? = null
    ): Intent {
        val intent = createIntent(context, "pl.velvolin.activities.PostAdActivity.open")
        if (personalPostData != null) {
            // A map that is not serializable itself is copied into a HashMap
            intent.putExtra("personalPostData", personalPostData as? Serializable ?: HashMap(personalPostData))
        }
        // categoryId is skipped when it is null, empty or "0". For example, "0" adds nothing,
        // while "15" adds "categoryId" = "15". A receiver therefore sees either a real id or no
        // key at all.
        if (!categoryId.isNullOrEmpty() && categoryId != "0") {
            intent.putExtra("categoryId", categoryId)
        }
        return intent
    }

    fun createPurchaseOrdersIntent(context: Context): Intent {
        // Purchases and sales share this action and differ only in "transaction_type" ("purchases"
        // here, "sales" in createSalesOrdersIntent).
        return createIntent(context, "com.norravia.delivery.orders.OrdersActivity.open")
            .putExtra("transaction_type", "purchases")
    }

    fun createProfileIntent(context: Context, removeHistory: Boolean): Intent {
        val intent = createIntent(context, "com.norravia.useraccounts.profile.user.UserProfileActivity.open")
        if (removeHistory) {
            // When removeHistory is false, no flags are set and the profile stacks on top of the
            // current task.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        return intent
    }

    fun createReceivedRatingsIntent(context: Context): Intent {
        return createIntent(context, "com.norravia.velrafen.ui.received.MyReceivedRatingsActivity.open")
    }

    @JvmStatic
    fun createRegisterIntent(context: Context): Intent {
        val intent =
            createIntent(context, "com.norravia.ciam.login.open")
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // This is the login action plus "register" = true, so the login and register entry points
        // share one screen, which tells them apart by this flag.
        intent.putExtra("register", true)
        return intent
    }

    fun createReturnConfirmationIntent(context: Context, returnId: String): Intent {
        val intent = createIntent(context, "com.norravia.delivery.returns.confirmation.open")
        intent.putExtra("returnId", returnId)
        return intent
    }

    fun createReturnDetailsIntent(context: Context, returnId: String): Intent {
        val intent = createIntent(context, "com.norravia.delivery.returns.details.open")
        intent.putExtra("returnId", returnId)
        return intent
    }

    fun createReturnInputIntent(context: Context, returnId: String): Intent {
        val intent = createIntent(context, "com.norravia.delivery.returns.inputpage.ReturnsActivity.open")
        intent.putExtra("returnId", returnId)
        return intent
    }

    fun createSalesOrdersIntent(context: Context): Intent {
        return createIntent(context, "com.norravia.delivery.orders.OrdersActivity.open")
            .putExtra("transaction_type", "sales")
    }

    fun createSettingsIntent(context: Context): Intent {
        return createIntent(context, "com.norravia.useraccounts.profile.settings.SettingsActivity.open")
    }

    fun createRateSellerIntent(
        context: Context,
        ratingUUID: String,
        entryPoint: String,
        selectedRating: Int? = null,
        deliveryConfirmation: Boolean = false
    ): Intent {
        return createIntent(
            context,
            "com.norravia.velrafen.ui.rate.RateSellerActivity.open"
        ).apply {
            putExtra("ratingUUID", ratingUUID)
            putExtra("entryPoint", entryPoint)
            // Inside let, selectedRating is smart-cast to Int, so the primitive int overload is
            // used. When it is null the key is absent, and a receiver using getIntExtra gets its
            // default.
            selectedRating?.let {
                putExtra("selectedRating", selectedRating)
            }
            putExtra(
                "deliveryConfirmation",
                deliveryConfirmation
            )
        }
    }

    fun createSellerTransactionsIntent(context: Context): Intent {
        return createIntent(context, "pl.velvolin.features.lanvomex.ui.transaction.list.TransactionListActivity.open")
            .putExtra("user_type", "seller")
    }

    fun createSingleAdDeeplinkIntent(
        context: Context,
        adId: String?,
        myOwn: Boolean = false,
        relatedAdReason: String? = null,
        backToMainActivity: Boolean = false,
        clearTop: Boolean = false,
        interactionType: String? = null,
        deepLinkParams: Map<String, String>? = null,
    ): Intent {
        val intent = createIntent(
            context,
            "pl.velvolin.activities.SingleAdActivity.open"
        ).apply {
            putExtra("adId", adId)
            putExtra("myOwn", myOwn)
            putExtra("back_to_main_activity", backToMainActivity)
            if (clearTop) {
                // Setting flags replaces the whole set, so CLEAR_TOP becomes the only flag when
                // clearTop is true.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            relatedAdReason?.let {
                putExtra("relatedAdReason", relatedAdReason)
            }
            interactionType?.let {
                // "action" here is an ordinary extra holding interactionType; it does not change
                // the Intent's own action.
                putExtra("action", it)
            }
            deepLinkParams?.let {
                // A map that is not serializable itself is copied into a HashMap
                putExtra("deeplinkParams", it as? Serializable ?: HashMap(it))
            }
        }
        return intent
    }

    @JvmStatic
    fun createSingleAdIntent(context: Context, adId: String, myOwn: Boolean = false): Intent {
        // This uses the same action as the deeplink and reason variants, with only adId and myOwn.
        // back_to_main_activity and relatedAdReason are absent.
        val intent = createIntent(
            context,
            "pl.velvolin.activities.SingleAdActivity.open"
        )
        intent.putExtra("adId", adId)
        intent.putExtra("myOwn", myOwn)

        return intent
    }

    @JvmStatic
    fun createSingleAdWithReasonIntent(
        context: Context,
        adId: String,
        relatedAdReason: String? = null,
        adTrackingParams: Parcelable? = null,
        adPosition: Int? = null,
    ): Intent {
        return createIntent(context, "pl.velvolin.activities.SingleAdActivity.open")
            .apply {
                putExtra("adId", adId)
                relatedAdReason?.let {
                    putExtra("relatedAdReason", relatedAdReason)
                }
                // Tracking parameters use the "jobsAdTrackingParams" key, the same one
                // createAdIntent writes. adPosition is stored as a primitive int only when given.
                adTrackingParams?.let {
                    putExtra(
                        "jobsAdTrackingParams",
                        adTrackingParams
                    )
                }
                adPosition?.let {
                    putExtra("adPosition", adPosition)
                }
            }
    }

    fun createUserAdsByTypeIntent(
        context: Context,
        isBusiness: Boolean,
        userId: String,
        userUuid: String?
    ): Intent {
        // The action comes from getUserAdsAction. For example, isBusiness true targets the
        // business user ads screen and false the regular one. The user extras are identical either
        // way.
        return createIntent(context, getUserAdsAction(isBusiness))
            .putExtra("userId", userId)
            .putExtra("userUUID", userUuid)
    }

    fun createUserAdsIntent(context: Context, userId: String, userUuid: String?): Intent {
        // This hard-codes the same string that getUserAdsAction returns for a non-business
        // profile, so both must change together.
        return createIntent(context, "com.norravia.userads.open")
            .putExtra("userId", userId)
            .putExtra("userUUID", userUuid)
    }

    fun createUserAdsWithRatingsIntent(
        context: Context,
        isBusiness: Boolean,
        userId: String,
        userUuid: String?
    ): Intent {
        // This is the same as createUserAdsByTypeIntent plus "userAdsShowRatings" = true.
        return createIntent(context, getUserAdsAction(isBusiness))
            .putExtra("userId", userId)
            .putExtra("userUUID", userUuid)
            .putExtra("userAdsShowRatings", true)
    }

    fun createWebViewIntent(
        context: Context,
        url: String?,
        title: String?,
        showBack: Boolean = false,
        addAccessToken: Boolean = false,
    ): Intent {
        val intent =
            createIntent(context, "pl.velvolin.activities.web.WebViewActivity.open").apply {
                // url and title may be null and are stored as such. add_access_token is always
                // written, false by default.
                putExtra("URL", url)
                putExtra("title", title)
                putExtra("enable_back", showBack)
                putExtra("add_access_token", addAccessToken)
            }

        return intent
    }

    fun createWalletIntent(context: Context): Intent {
        return createIntent(context, "com.syletia.olx.monetization.presentation.wallet.WalletActivity.open")
    }

    fun getUserAdsAction(isBusinessProfile: Boolean): String {
        // This is the only place that chooses between the two user ads actions.
        // createUserAdsIntent and createBusinessUserAdsIntent repeat the same literals directly.
        return if (isBusinessProfile) {
            "com.norravia.businessuserads.open"
        } else {
            "com.norravia.userads.open"
        }
    }

    fun createAboutAppIntent(context: Context): Intent {
        // This carries no extras.
        return createIntent(context,"pl.velvolin.activities.AboutAppActivity.open")
    }
    fun createAdReportIntent(context: Context, adId: String): Intent {
        return createIntent(context, "com.norravia.adreport.AdReportActivity.open")
            .putExtra("adId", adId)
    }

    fun createBusinessUserAdsIntent(context: Context, userId: String, userUuid: String?): Intent {
        // This hard-codes the business action that getUserAdsAction returns for true.
        return createIntent(context, "com.norravia.businessuserads.open")
            .putExtra("userId", userId)
            .putExtra("userUUID", userUuid)
    }

    /** The main screen (BottomNavigationActivity) on its home tab. */
    @JvmStatic
    fun createMainIntent(context: Context): Intent {
        // clearTop false leaves the flags unset, so this home intent stacks normally instead of
        // clearing the task back to an existing home screen.
        return createHomeIntent(context, clearTop = false)
    }

    /** The main screen, placed under a screen that a deep link opens on top of it. */
    fun createMainActivityIntent(context: Context): Intent {
        // This gives exactly the same intent as createMainIntent.
        return createMainIntent(context)
    }

    fun createHomepageIntent(context: Context): Intent {
        // clearTop takes its default of true, so this one clears the activities above home, unlike
        // createMainIntent.
        return createHomeIntent(context)
    }

    fun createDefaultHomeIntent(context: Context): Intent {
        // This is identical to createHomepageIntent.
        return createHomeIntent(context)
    }

    /** The chat tab of the main screen. */
    fun createDefaultIntent(context: Context): Intent {
        // This is the main screen with tab "messages" and no other extras.
        return createMessagesIntent(context)
    }

    /** The account tab of the main screen. */
    fun createMyAccountIntent(context: Context): Intent {
        // This is the main screen with the "bratevo" tab.
        return createBrateVoIntent(context)
    }

    fun createAccountIntent(context: Context): Intent {
        // createAccountIntent and createParentActivityIntent below both forward here, so all three
        // give the same intent.
        return createMyAccountIntent(context)
    }

    /** The main screen's parent for screens opened from the account tab. */
    fun createParentActivityIntent(context: Context): Intent {
        return createMyAccountIntent(context)
    }

    fun createJobsHomeIntent(context: Context): Intent {
        // This forwards to the jobs homepage builder without extras.
        return createJobsHomepageIntent(context)
    }

    fun createPostingIntent(context: Context): Intent {
        // With no personal data and no category, the post ad screen opens with neither extra
        // present.
        return createPostAdIntent(context)
    }

    fun createSellIntent(context: Context): Intent {
        return createPostAdIntent(context)
    }

    /** A new ad, filled in with the personal data of the ad just posted. */
    fun createNewPostAdIntent(context: Context, personalPostData: Map<*, *>?): Intent {
        // A null map adds nothing, and no category is passed.
        return createPostAdIntent(context, personalPostData)
    }

    fun createMyAdsListIntent(context: Context): Intent {
        // The list type is left null and stored as null.
        return createMyAdsIntent(context)
    }

    fun createPurchasesOrdersIntent(context: Context): Intent {
        // This forwards unchanged, so "transaction_type" is "purchases".
        return createPurchaseOrdersIntent(context)
    }

    fun createDeliveryOrderDetailsIntent(activity: Context, orderId: String): Intent {
        // The parameter is named activity, but any Context works, since it only supplies the
        // package name.
        return createOrderDetailsIntent(activity, orderId)
    }

    fun createUserProfileIntent(context: Context, removeHistory: Boolean): Intent {
        // This forwards unchanged, including removeHistory's CLEAR_TOP choice.
        return createProfileIntent(context, removeHistory)
    }

    /** The rating screen for one pending rating, opened from [entryPoint]. */
    fun createPendingRatingDetailIntent(context: Context, ratingUUID: String, entryPoint: String): Intent {
        // selectedRating is left null, so no rating is preselected, and deliveryConfirmation is
        // false.
        return createRateSellerIntent(context, ratingUUID, entryPoint)
    }

    /** The ad pager on [adId], with the list it was opened from and the list's size. */
    fun createAdDetailsIntent(context: Context, adId: String, userAdsUuid: Any?, position: Int): Intent {
        // The arguments map by position. userAdsUuid's string form fills nextAdvertPageUrl and
        // position fills numberOfAllAds, while isFromListing stays false. For example, a uuid
        // object and 3 give nextAdvertPageUrl = uuid.toString() and numberOfAllAds = 3.
        return createAdIntent(context, adId, userAdsUuid?.toString(), position)
    }

    /** An ad given by its web address, resolved like any other link. */
    fun createAdPageIntent(context: Context, adUrl: String): Intent {
        // The URL goes through the deep link screen with its progress flag set to false.
        return createDeepLinkIntent(context, adUrl, false)
    }

    fun createJobAdDetailsIntent(
        context: Context,
        adId: String,
        fromAppLinking: Boolean,
        params: Parcelable?
    ): Intent {
        // The app-linking flag is added after the reason builder returns, so the intent carries
        // adId, the optional tracking params, and "fromAppLinking". relatedAdReason and adPosition
        // are absent.
        return createSingleAdWithReasonIntent(context, adId, adTrackingParams = params)
            .putExtra("fromAppLinking", fromAppLinking)
    }

    fun createLocationIntent(context: Context): Intent {
        // All location chooser defaults apply: a null scope and all three booleans true.
        return createLocationChooserIntent(context)
    }

    fun createAddLocationIntent(context: Context): Intent {
        // Only showRecentLocations is turned off, and region and city stay selectable.
        return createLocationChooserIntent(context, showRecentLocations = false)
    }

    fun createBasicInfoIntent(context: Context, basicInfoData: Parcelable): Intent {
        return createCandidateBasicInfoEditIntent(context, basicInfoData)
    }

    fun createDrivingLicenseIntent(context: Context, cpDrivingLicenseListData: Parcelable): Intent {
        return createEditDrivingLicenseIntent(context, cpDrivingLicenseListData)
    }

    fun createEducationIntent(context: Context, cpEducationData: Parcelable, educationIndex: Int?): Intent {
        return createEditEducationIntent(context, cpEducationData, educationIndex)
    }

    fun createExperienceIntent(context: Context, cpExperienceData: Parcelable, experienceIndex: Int?): Intent {
        return createEditExperienceIntent(context, cpExperienceData, experienceIndex)
    }

    fun createInterestIntent(context: Context, cpInterest: String?): Intent {
        // A null interest becomes the empty string, because createEditInterestIntent requires a
        // non-null String.
        return createEditInterestIntent(context, cpInterest.orEmpty())
    }

    /** A language to edit, or with [cpLanguageData] null, a new one. */
    fun createLanguageIntent(
        context: Context,
        cpLanguageData: Parcelable?,
        cpLanguageDataList: Parcelable,
        languageIndex: Int?
    ): Intent {
        // This builds the same action and extras as createEditLanguageIntent without calling it. A
        // change to keys or action in one must be made in the other.
        return createIntent(context, "com.syletia.jobs.candidateprofile.language.edit")
            .apply {
                putExtra("cp_language", cpLanguageData)
                putExtra("cp_used_language", cpLanguageDataList)
                putExtra("cp_language_index", languageIndex)
            }
    }

    fun createSkillsIntent(context: Context, cpSkillsListData: Parcelable): Intent {
        // This forwards unchanged to the skills editor builder.
        return createEditSkillsIntent(context, cpSkillsListData)
    }

    // ---- Helpers

    fun createIntent(context: Context, action: String): Intent {
        // setPackage limits resolution to activities in this app whose intent filters declare the
        // action. startActivity on an implicit intent also requires CATEGORY_DEFAULT in that
        // filter. If nothing matches, startActivity throws ActivityNotFoundException.
        return Intent(action).setPackage(context.packageName)
    }

    fun createDeepLinkIntent(context: Context, uri: String, showOlxProgress: Boolean): Intent {
        val intent = Intent()
        // Unlike createIntent, this names the activity class directly, so no intent filter
        // matching is involved. The class must exist in this app's package.
        intent.component = ComponentName(context, "pl.velvolin.activities.DeepLinkingActivity")
        intent.action = Intent.ACTION_VIEW
        // Uri.parse does not validate the string, so a malformed URL still produces an intent. Any
        // failure surfaces only when the receiving activity handles the data.
        intent.data = Uri.parse(uri)
        // The progress flag travels under a key prefixed with the activity's class name rather
        // than a short key.
        intent.putExtra("pl.velvolin.activities.DeepLinkingActivity.SHOW_OLX_PROGRESS", showOlxProgress)
        return intent
    }
}
