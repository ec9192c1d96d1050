package cell

/**
 * One cell of a custom push layout (up to three, tagged "1" to "3"): an image, a title over it,
 * and a button or tap target with its link. Empty values count as absent.
 */
data class CellConfig(
    val text: String? = null,
    val buttonText: String? = null,
    val deeplink: String? = null,
    val imageUrl: String? = null,
    val titleBgColor: String? = null,
    val titleTextColor: String? = null,
) {
    val hasTitle: Boolean get() = !text.isNullOrEmpty()
    val hasDeeplink: Boolean get() = !deeplink.isNullOrEmpty()
    val hasImage: Boolean get() = !imageUrl.isNullOrEmpty()
    val hasTitleBgColor: Boolean get() = !titleBgColor.isNullOrEmpty()
    val hasTitleTextColor: Boolean get() = !titleTextColor.isNullOrEmpty()
}
