package app.injection.parts

/* What the ratings and reviews screens provide to AppComponent and inject through it, scope by scope. */

interface RatingsAndReviewsSingletons : SingletonScope

interface RatingsAndReviewsScreens : ScreenScope

interface RatingsAndReviewsFragments : FragmentScopeBase

interface RatingsAndReviewsViews : ViewScopeBase

interface RatingsAndReviewsViewModels : ViewModelScopeBase, RateSellerViewModels {
    fun viewModelsRatingsAndReviews(): ViewModelCreators = viewModelsRateSeller()
}
