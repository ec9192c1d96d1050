package pl.velvolin.di.hilt

/** Qualifiers of the shared posting client and the body-logging interceptor (PostingModule). */
object BaseDsModule {
    const val POSTING_CLIENT = "POSTING_CLIENT"
    const val LOGGING_INTERCEPTOR_TYPE_BODY = "LOGGING_INTERCEPTOR_TYPE_BODY"
}
