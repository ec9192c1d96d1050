package listing.adapter

/** An ad list's adapter, to which each item class's delegate is registered. */
interface AdapterDelegateRegistry {
    fun registerFactory(type: Class<*>, factory: AdItemDelegate)
}
