/*
 * Static setters that each write one dependency into a matching PostAdFragment field by direct
 * assignment, so those fields must be reachable from this package. The class is abstract and
 * declares only static methods, so it is used without an instance. Every setter writes a different
 * field, so they can run in any order; none checks for null, validates a value or guards against a
 * second call, which simply replaces the earlier value.
 */
package pl.velvolin.fragments.postad;

import androidx.fragment.app.Fragment;

import com.norravia.category.Categories;
import com.norravia.common.parameter.CurrencyParameterState;
import com.norravia.common.util.BugTracker;
import com.norravia.common.util.Tracker2;
import com.norravia.motors_parts_module.infrastructure.repository.AdRepository;
import com.norravia.motors_parts_module.infrastructure.repository.SellerSettingsRepository;
import com.norravia.motors_parts_module.view.ui.interfaces.WidgetComposableFactoryView;
import com.norravia.motors_parts_module.view.ui.interfaces.WidgetFactory;
import com.norravia.velrafen.ratings.RatingViewInjector;
import com.syletia.olx.posting.PostingService;

import app.datasource.ConfigurationRepository;
import core.util.ExperimentHelper;
import core.util.UserSession;
import dispatchers.AppCoroutineDispatchers;
import app.jobs.JobPostingController;
import app.common.util.SalaryMessageResolver;
import postingflow.PostAdFlowHelper;
import postingflow.PostAdFlowProvider;
import preferences.ConfigurationPreference;
import richtext.bullets.RichTextState;
import tracking.TrackerSession;
import users.AccountProvider;
import users.UserManager;

import java.util.Optional;

public abstract class PostAdFragmentMembersInjector {
    /**
     * Stores the provider reference itself; the fragment holds the same object the caller passed.
     */
    public static void injectPostAdFlowProvider(PostAdFragment fragment,
        PostAdFlowProvider postAdFlowProvider) {
        fragment.postAdFlowProvider = postAdFlowProvider;
    }

    public static void injectSalaryMessageResolver(PostAdFragment fragment,
        SalaryMessageResolver salaryMessageResolver) {
        fragment.salaryMessageResolver = salaryMessageResolver;
    }

    public static void injectRatingViewInjector(PostAdFragment fragment,
        RatingViewInjector ratingViewInjector) {
        fragment.ratingViewInjector = ratingViewInjector;
    }

    public static void injectSellerSettingsRepository(PostAdFragment fragment,
        SellerSettingsRepository sellerSettingsRepository) {
        fragment.sellerSettingsRepository = sellerSettingsRepository;
    }

    /**
     * A null repository is stored as null; nothing here rejects it.
     */
    public static void injectAdRepository(PostAdFragment fragment, AdRepository adRepository) {
        fragment.adRepository = adRepository;
    }

    /**
     * Assigns the Tracker2 instance to the tracker field, replacing any earlier tracker.
     */
    public static void injectTracker(PostAdFragment fragment, Tracker2 tracker) {
        fragment.tracker = tracker;
    }

    public static void injectUserManager(PostAdFragment fragment, UserManager userManager) {
        fragment.userManager = userManager;
    }

    /**
     * Replaces any earlier session reference held by the fragment.
     */
    public static void injectUserSession(PostAdFragment fragment, UserSession userSession) {
        fragment.userSession = userSession;
    }

    public static void injectWidgetFactory(PostAdFragment fragment, WidgetFactory widgetFactory) {
        fragment.widgetFactory = widgetFactory;
    }

    /**
     * Primitive boolean, so the fragment keeps the value passed at this call; later changes to its
     * source are not seen.
     */
    public static void injectFeatureEnabled(PostAdFragment fragment, boolean featureEnabled) {
        fragment.featureEnabled = featureEnabled;
    }

    /**
     * Stored as given; an empty or null site code reaches the fragment unchanged.
     */
    public static void injectSiteCode(PostAdFragment fragment, String siteCode) {
        fragment.siteCode = siteCode;
    }

    public static void injectBugTracker(PostAdFragment fragment, BugTracker bugTracker) {
        fragment.bugTracker = bugTracker;
    }

    /**
     * Hands the fragment the same wrapper instance; nothing is copied or configured here.
     */
    public static void injectCarPartsPostingExperimentWrapper(PostAdFragment fragment,
        CarPartsPostingExperimentWrapper carPartsPostingExperimentWrapper) {
        fragment.carPartsPostingExperimentWrapper = carPartsPostingExperimentWrapper;
    }

    public static void injectCategories(PostAdFragment fragment, Categories categories) {
        fragment.categories = categories;
    }

    public static void injectWidgetComposableFactoryView(PostAdFragment fragment,
        WidgetComposableFactoryView widgetComposableFactoryView) {
        fragment.widgetComposableFactoryView = widgetComposableFactoryView;
    }

    public static void injectConfigurationPreference(PostAdFragment fragment,
        ConfigurationPreference configurationPreference) {
        fragment.configurationPreference = configurationPreference;
    }

    /**
     * Like siteCode, stored without checking format or emptiness.
     */
    public static void injectLanguageCode(PostAdFragment fragment, String languageCode) {
        fragment.languageCode = languageCode;
    }

    /**
     * Raw Optional; an empty Optional is stored as-is rather than skipped.
     */
    public static void injectDataCollectionUtils(PostAdFragment fragment, Optional dataCollectionUtils) {
        fragment.dataCollectionUtils = dataCollectionUtils;
    }

    /**
     * Also a raw Optional; whether a factory is present is left to the fragment.
     */
    public static void injectDeliveryPostingProviderFactory(PostAdFragment fragment,
        Optional deliveryPostingProviderFactory) {
        fragment.deliveryPostingProviderFactory = deliveryPostingProviderFactory;
    }

    public static void injectTrackerSession(PostAdFragment fragment, TrackerSession trackerSession) {
        fragment.trackerSession = trackerSession;
    }

    /**
     * Overwrites the dispatchers field; a second call replaces the first set.
     */
    public static void injectDispatchers(PostAdFragment fragment, AppCoroutineDispatchers dispatchers) {
        fragment.dispatchers = dispatchers;
    }

    public static void injectExperimentHelper(PostAdFragment fragment, ExperimentHelper experimentHelper) {
        fragment.experimentHelper = experimentHelper;
    }

    /**
     * Copied as a primitive; each of experimentEnabled, validationEnabled and previewEnabled is an
     * independent field.
     */
    public static void injectExperimentEnabled(PostAdFragment fragment, boolean experimentEnabled) {
        fragment.experimentEnabled = experimentEnabled;
    }

    /**
     * Separate from experimentEnabled; setting one never changes the other.
     */
    public static void injectValidationEnabled(PostAdFragment fragment, boolean validationEnabled) {
        fragment.validationEnabled = validationEnabled;
    }

    /**
     * Independent flag; false and true are both stored without further effect here.
     */
    public static void injectPreviewEnabled(PostAdFragment fragment, boolean previewEnabled) {
        fragment.previewEnabled = previewEnabled;
    }

    /**
     * Keeps the caller's RichTextState object, so state changes made through either reference are
     * shared.
     */
    public static void injectRichTextState(PostAdFragment fragment, RichTextState richTextState) {
        fragment.richTextState = richTextState;
    }

    public static void injectJobPostingController(PostAdFragment fragment,
        JobPostingController jobPostingController) {
        fragment.jobPostingController = jobPostingController;
    }

    /**
     * Only sets the reference; no fragment transaction or attach happens in this setter.
     */
    public static void injectChildFragment(PostAdFragment fragment, Fragment childFragment) {
        fragment.childFragment = childFragment;
    }

    /**
     * No range check: passing 0 sets maxPhotoCount to 0, and a negative count is stored unchanged.
     */
    public static void injectMaxPhotoCount(PostAdFragment fragment, int maxPhotoCount) {
        fragment.maxPhotoCount = maxPhotoCount;
    }

    public static void injectCurrencyParameterState(PostAdFragment fragment,
        CurrencyParameterState currencyParameterState) {
        // Shares the passed CurrencyParameterState object with the fragment.
        fragment.currencyParameterState = currencyParameterState;
    }

    public static void injectConfigurationRepository(PostAdFragment fragment,
        ConfigurationRepository configurationRepository) {
        fragment.configurationRepository = configurationRepository;
    }

    /**
     * Raw Optional stored even when empty, like the other Optional setters.
     */
    public static void injectOptionalLabel(PostAdFragment fragment, Optional optionalLabel) {
        fragment.optionalLabel = optionalLabel;
    }

    public static void injectAccountProvider(PostAdFragment fragment, AccountProvider accountProvider) {
        fragment.accountProvider = accountProvider;
    }

    /**
     * Assigns the helper reference; nothing is initialized here.
     */
    public static void injectPostAdFlowHelper(PostAdFragment fragment, PostAdFlowHelper postAdFlowHelper) {
        fragment.postAdFlowHelper = postAdFlowHelper;
    }

    /**
     * Last setter; like the rest it overwrites the field and returns nothing.
     */
    public static void injectPostingService(PostAdFragment fragment, PostingService postingService) {
        fragment.postingService = postingService;
    }
}
