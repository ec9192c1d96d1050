package com.norravia.onetrust

/** Something set up at the app's start only where consent has to be asked for. */
interface ConsentInitializer {
    fun initialize()
}
