package app.injection;

/**
 * Groups the price-related contracts with the shared GeneratedComponent contract.
 */
public abstract class LanvoMexPriceContracts implements dagger.hilt.android.components.ViewModelComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
