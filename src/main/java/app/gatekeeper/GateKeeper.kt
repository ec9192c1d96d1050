/*
 * A single named on/off flag; GateKeeperStore files these by name.
 */
package app.gatekeeper

data class GateKeeper(
    val name: String,
    val value: Boolean
)
