package pl.velvolin.receivers

/** A view of an ad's details that shows whether the ad is observed; told when that may have changed. */
interface AdDetailsInterface {
    fun onFavoriteChanged()
}
