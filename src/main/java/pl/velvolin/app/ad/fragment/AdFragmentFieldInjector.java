/*
 * Static setters that write dependencies into AdFragment's fields, one field per setter, so code
 * outside the class can fill the fragment. Each setter is a single assignment with no null check,
 * return value or side effect, so calls may come in any order and a later call overwrites an
 * earlier one. Setter names and field names differ in several cases; the assignment decides which
 * field is set. Two setters take a raw java.util.Optional, and one takes a primitive boolean.
 */
package pl.velvolin.app.ad.fragment;

import app.zaldalin.BaxterAdManagerFactory;
import core.util.ExperimentHelper;
import core.util.UserSession;
import app.datasource.ConfigurationRepository;
import dispatchers.AppCoroutineDispatchers;
import app.common.util.EnvironmentSettings;
import preferences.ConfigurationPreference;
import talvodor.ServicesMeldaVelHelper;

import com.norravia.ad.ui.AdDetailViewConfiguration;
import com.norravia.category.Categories;
import com.norravia.common.core.Country;
import com.norravia.common.parameter.ParamFieldsControllerHelper;
import com.norravia.common.util.BugTracker;
import com.norravia.common.util.Tracker2;
import com.norravia.listing.TargetingProvider;
import com.norravia.motors_parts_module.infrastructure.repository.CompatibilityDataSource;
import com.norravia.motors_parts_module.infrastructure.repository.SellerSettingsRepository;
import com.norravia.motors_parts_module.view.ui.interfaces.WidgetComposableFactoryView;
import com.norravia.motors_parts_module.view.ui.interfaces.WidgetFactory;
import com.norravia.myads.Initializer;

import java.util.Optional;

import pl.velvolin.app.ad.fragment.tooltip.FavoriteAdTooltipData;
import pl.velvolin.app.ad.tracking.AdPageTrackerHelper;
import pl.velvolin.fragments.postad.CarPartsCompatibilityAdDetailsPageExperimentWrapper;
import pl.velvolin.fragments.postad.CarPartsPostingExperimentWrapper;
import pl.velvolin.fragments.postad.CarsPostingPartnerLinkWrapper;

public abstract class AdFragmentFieldInjector {
    /**
     * Writes widgetComposableFactoryView, not widgetFactoryView; the next setter fills that one
     * from a WidgetFactory.
     */
    public static void setQuadaVanCallback(AdFragment adFragment, WidgetComposableFactoryView widgetComposableFactoryView) {
        adFragment.widgetComposableFactoryView = widgetComposableFactoryView;
    }

    /**
     * The WidgetFactory argument lands in widgetFactoryView, separate from the composable factory
     * above.
     */
    public static void setQuadaVanView(AdFragment adFragment, WidgetFactory widgetFactoryView) {
        adFragment.widgetFactoryView = widgetFactoryView;
    }

    /**
     * The AdDetailViewConfiguration goes into adDetailViewConfiguration; a null argument simply
     * leaves the field null.
     */
    public static void setAdUiCallback(AdFragment adFragment, AdDetailViewConfiguration adDetailViewConfiguration) {
        adFragment.adDetailViewConfiguration = adDetailViewConfiguration;
    }

    /**
     * Fills adTargeting with the TargetingProvider, whatever the setter name suggests.
     */
    public static void setListingCallback(AdFragment adFragment, TargetingProvider adTargeting) {
        adFragment.adTargeting = adTargeting;
    }

    /**
     * The raw Optional goes straight into askForDeliveryFragmentProvider; its element type is not
     * checked here, and an empty Optional is stored as it is.
     */
    public static void setOptionalItem(AdFragment adFragment, Optional optional) {
        adFragment.askForDeliveryFragmentProvider = optional;
    }

    /**
     * baxterAdManagerFactory is the field written, taken from the BaxterAdManagerFactory argument.
     */
    public static void setExtraProvider(AdFragment adFragment, BaxterAdManagerFactory baxterAdManagerFactory) {
        adFragment.baxterAdManagerFactory = baxterAdManagerFactory;
    }

    /**
     * The BugTracker lands in bugTracker.
     */
    public static void setUtilHelper(AdFragment adFragment, BugTracker bugTracker) {
        adFragment.bugTracker = bugTracker;
    }

    public static void setCarPartsCompatibilityWrapper(AdFragment adFragment, CarPartsCompatibilityAdDetailsPageExperimentWrapper carPartsCompatibilityAdDetailsPageExperimentWrapper) {
        adFragment.carPartsCompatibilityWrapper = carPartsCompatibilityAdDetailsPageExperimentWrapper;
    }

    public static void setCarPartsPostingWrapper(AdFragment adFragment, CarPartsPostingExperimentWrapper carPartsPostingExperimentWrapper) {
        adFragment.carPartsExperimentWrapper = carPartsPostingExperimentWrapper;
    }

    public static void setCarsPostingPartnerLink(AdFragment adFragment, CarsPostingPartnerLinkWrapper carsPostingPartnerLinkWrapper) {
        adFragment.carsPostingPartnerLink = carsPostingPartnerLinkWrapper;
    }

    public static void setCategories(AdFragment adFragment, Categories categories) {
        adFragment.categories = categories;
    }

    /**
     * Stores the CompatibilityDataSource into compatibilityPartsRepository.
     */
    public static void setQuadaVanRepository(AdFragment adFragment, CompatibilityDataSource compatibilityDataSource) {
        adFragment.compatibilityPartsRepository = compatibilityDataSource;
    }

    /**
     * Writes configurationPreference from the ConfigurationPreference argument.
     */
    public static void setSecondaryProvider(AdFragment adFragment, ConfigurationPreference configurationPreference) {
        adFragment.configurationPreference = configurationPreference;
    }

    public static void setCountry(AdFragment adFragment, Country country) {
        adFragment.country = country;
    }

    /**
     * A primitive boolean, so the field holds true or false and can never be null.
     */
    public static void setFlagEnabled(AdFragment adFragment, boolean flagEnabled) {
        adFragment.flagEnabled = flagEnabled;
    }

    /**
     * Sets devUtils, typed EnvironmentSettings, rather than any tracker field.
     */
    public static void setTrackingHelper(AdFragment adFragment, EnvironmentSettings environmentSettings) {
        adFragment.devUtils = environmentSettings;
    }

    /**
     * Sets dispatchers from the AppCoroutineDispatchers argument.
     */
    public static void setDataSource(AdFragment adFragment, AppCoroutineDispatchers appCoroutineDispatchers) {
        adFragment.dispatchers = appCoroutineDispatchers;
    }

    public static void setExperimentHelper(AdFragment adFragment, ExperimentHelper experimentHelper) {
        adFragment.experimentHelper = experimentHelper;
    }

    public static void setFavoriteTooltipData(AdFragment adFragment, FavoriteAdTooltipData.Supplier supplier) {
        adFragment.favoriteAdTooltipDataSupplier = supplier;
    }

    /**
     * Writes myAdsWidgetsProvider from an Initializer.
     */
    public static void setMyAdsHelper(AdFragment adFragment, Initializer initializer) {
        adFragment.myAdsWidgetsProvider = initializer;
    }

    public static void setParameterHelper(AdFragment adFragment, ParamFieldsControllerHelper paramFieldsControllerHelper) {
        adFragment.paramFieldsControllerHelper = paramFieldsControllerHelper;
    }

    /**
     * Fills partsConfigurationManagementRepository from the ConfigurationRepository.
     */
    public static void setPartsConfigurationRepository(AdFragment adFragment, ConfigurationRepository configurationRepository) {
        adFragment.partsConfigurationManagementRepository = configurationRepository;
    }

    /**
     * Second raw-Optional setter, writing roAdDeliveryViewFactory; its element type is just as
     * unchecked as in setOptionalItem.
     */
    public static void setOptionalCallback(AdFragment adFragment, Optional optional) {
        adFragment.roAdDeliveryViewFactory = optional;
    }

    /**
     * The SellerSettingsRepository is written to sellerSettingsRepository.
     */
    public static void setQuadaVanDataSource(AdFragment adFragment, SellerSettingsRepository sellerSettingsRepository) {
        adFragment.sellerSettingsRepository = sellerSettingsRepository;
    }

    public static void setServicesMeldaVelHelper(AdFragment adFragment, ServicesMeldaVelHelper servicesMeldaVelHelper) {
        adFragment.servicesMeldaVelHelper = servicesMeldaVelHelper;
    }

    /**
     * Stores the Tracker2 into tracker.
     */
    public static void setCommonUtil(AdFragment adFragment, Tracker2 tracker) {
        adFragment.tracker = tracker;
    }

    /**
     * Stores a factory for AdPageTrackerHelper in trackerHelperFactory, not a helper instance.
     */
    public static void setPageTracker(AdFragment adFragment, AdPageTrackerHelper.Factory adPageTrackerHelperFactory) {
        adFragment.trackerHelperFactory = adPageTrackerHelperFactory;
    }

    public static void setUserSession(AdFragment adFragment, UserSession userSession) {
        adFragment.userSession = userSession;
    }
}
