package deeplink2

/** A group of deep-link targets ("index:index", "myaccount:settings", ...) with their factories. */
interface DeepLinkRegistry {
    val handlers: HashMap<String, DeepLinkFactory>
}
