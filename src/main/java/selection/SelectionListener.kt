package selection

/** The photo grid's listener under the name GalleryPhotoFragment imports. */
typealias SelectionListener = listeners.PhotoSelectionListener
