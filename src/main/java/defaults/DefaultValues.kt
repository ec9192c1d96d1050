package defaults

/** The default values DefaultsModule provides; nothing reads a member of it, so it declares none. */
class DefaultValues
