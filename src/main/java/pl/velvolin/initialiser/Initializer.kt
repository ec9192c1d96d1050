package pl.velvolin.initialiser

/** The initializers that InitializerRunner runs are ApplicationInitialisers. */
typealias Initializer = ApplicationInitialiser
