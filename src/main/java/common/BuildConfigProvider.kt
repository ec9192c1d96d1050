package common

/** The shared jobs code's build config holder, as JobsSharedCommonModule declares it (no member is called). */
class BuildConfigProvider
