package com.solrarel.plush

import com.solrarel.plush.di.PlushComponent
import com.solrarel.plush.di.PlushDependencies

/**
 * Holds the push library's state for the process: the configuration that [Plush.init] set and
 * the library's dependencies.
 */
object RepositoryModule {
    @Volatile
    var config: PlushConfig? = null

    private val plushDependencies: PlushComponent by lazy { PlushDependencies() }

    fun getDependencies(): PlushComponent = plushDependencies
}
