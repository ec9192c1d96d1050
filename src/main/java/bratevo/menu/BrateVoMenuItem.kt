package bratevo.menu

/** An entry of the account menu (not a header): its title and an optional badge. */
interface BrateVoMenuItem : ListItem {
    val badge: BrateVoBadge?
}
