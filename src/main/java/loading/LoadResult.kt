package loading

/**
 * What a result loader delivers: the loaded value, or the exception that stopped the load
 * (written from resultloader's AsyncResultLoader and ResultLoaderCallbacks, which build and read it).
 */
class LoadResult private constructor(val value: Any?, val throwable: Throwable?) {
    constructor(value: Any?) : this(value, null)
    constructor(throwable: Exception) : this(null, throwable)
}
