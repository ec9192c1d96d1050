package aldelix

/** Where the CV parsing (AldeLix) service is reached (written from its API module's call). */
interface AldeLixConfig {
    fun url(): String
}
