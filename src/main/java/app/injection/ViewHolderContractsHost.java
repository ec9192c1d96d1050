/*
 * Abstract class with no body that implements a long list of dependency contracts for listing view
 * holders, tiles, dialogs, loaders, formatters and analytics, plus ApplicationInjector and a
 * singleton entry point. A concrete subclass must implement every method of all these interfaces.
 * One instance can then be handed to any code expecting any one of these contracts.
 */
package app.injection;

import com.norravia.listing.recycler.viewholder.GalleryAd;
import com.norravia.listing.recycler.viewholder.GalleryAdExperiment;
import com.norravia.listing.recycler.viewholder.GridAd;
import com.norravia.listing.recycler.viewholder.GridAdExperiment;
import com.norravia.listing.recycler.viewholder.SmallAd;
import com.norravia.listing.recycler.viewholder.SmallAdExperiment;
import com.norravia.listing.tile.ExtendedSearchResultTile;

import pl.velvolin.features.lanvomex.controller.DeliveryPostController;
import pl.velvolin.fragments.postad.dialogs.DeleteMultiplePhotoDialogFragmentStyled;
import pl.velvolin.fragments.postad.dialogs.DeletePhotoDialogFragmentStyled;
import pl.velvolin.logic.loaders.bratevo.settings.ConfirmVerificationLoader;
import pl.velvolin.logic.loaders.bratevo.settings.RequestVerificationLoader;

/**
 * Because ApplicationInjector is among these interfaces, an instance fits the cast BaseApplication
 * applies to its generated component before calling inject; as the class is abstract, no interface
 * method is implemented here.
 */
public abstract class ViewHolderContractsHost implements com.norravia.common.data.openapi.parameters.ParamView.ParamSettings, images.ImageLoaderProvider, com.norravia.design.core.compose.FeatureFlagProvider, GalleryAd.Dependencies, GalleryAdExperiment.Dependencies, GridAd.GridDependencies, GridAdExperiment.Dependencies, SmallAd.Dependencies, SmallAdExperiment.ExperimentDependencies, ExtendedSearchResultTile.Dependencies, com.norravia.listing.tile.TileDelegate.ClickListenerProvider, com.norravia.bratevo.impl.ui.content.LogoutActionProvider, sellerrating.SellerRatingCacheProvider, app.jobs.di.JobsComponentHolder.Component, t90.a_2.a_3, x90.b_2.b_3, ca0.a_2, pl.velvolin.app.ad.views.AdViewDependencies, ApplicationInjector, entrypoints.AppEntryPoints.SingletonEntryPoint, DeliveryPostController.Dependencies, DeleteMultiplePhotoDialogFragmentStyled.MultiplePhotoDependencies, DeletePhotoDialogFragmentStyled.PhotoDependencies, app.common.util.DistanceFormatter.DistanceDependencies, app.common.util.AdUserDateFormatterImpl.LocaleProvider, ConfirmVerificationLoader.ServiceProvider, RequestVerificationLoader.ServiceProvider, app.analytics.ParameterHolder, app.analytics.TrackingEnvironment {
}
