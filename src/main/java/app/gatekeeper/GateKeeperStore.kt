/*
 * Holds the flags of each app id in its own map keyed by flag name. setGateKeepers swaps in a
 * whole new map, and getGateKeepers hands back a list copy, or null for an unknown app.
 */
package app.gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperStore {

    private val gateKeepersByApp = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    fun getGateKeepers(appId: String): List<GateKeeper>? {
        val map = gateKeepersByApp[appId] ?: return null
        return ArrayList(map.values)
    }

    fun setGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        val map = ConcurrentHashMap<String, GateKeeper>()
        // If two flags share a name, the later one in the list overwrites the earlier one.
        gateKeeperList.forEach { map[it.name] = it }
        gateKeepersByApp[appId] = map
    }
}
