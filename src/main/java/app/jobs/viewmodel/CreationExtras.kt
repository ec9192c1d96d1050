package app.jobs.viewmodel

abstract class CreationExtras {
    /**
     * MutableCreationExtras reads this map directly when copying. Empty never adds entries, so
     * copying it yields nothing.
     */
    internal val map: MutableMap<Key, Any?> = mutableMapOf()

    abstract operator fun <T> get(key: Key): T?

    /**
     * Keys of [CreationExtras] that are used to pass information to [ViewModelProvider.Factory]
     * to create [ViewModel] instances.
     *
     * @see [CreationExtras.Key]
     */
    interface Key

    /**
     * [Empty] is a [CreationExtras] without any elements.
     *
     * @see [CreationExtras]
     */
    object Empty : CreationExtras() {

        override fun <T> get(key: Key): T? = null
    }
}
