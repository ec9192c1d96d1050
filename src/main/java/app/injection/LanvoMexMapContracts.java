package app.injection;

/**
 * Groups ViewWithFragmentComponent with the shared GeneratedComponent contract.
 */
public abstract class LanvoMexMapContracts implements dagger.hilt.android.components.ViewWithFragmentComponent, dagger.hilt.internal.GeneratedComponent {
}
