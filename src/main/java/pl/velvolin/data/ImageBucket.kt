package pl.velvolin.data

/** A folder of device images offered by the photo chooser: its display name and directory (none for "all photos"). */
class ImageBucket(val name: String, val path: String? = null)
