package deeplink

/** The deep-link actions of deeplink.action are the app's DeepLinkAction. */
typealias Action = deeplink2.DeepLinkAction
