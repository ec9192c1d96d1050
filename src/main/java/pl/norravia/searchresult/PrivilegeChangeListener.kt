/*
 * ListChangeCallback whose added and removed notifications both ignore their lists and do nothing.
 */
package pl.norravia.searchresult

import app.listeners.ListChangeCallback

class PrivilegeChangeListener : ListChangeCallback {

    override fun notifyAdded(allowedPrivileges: List<*>, deniedPrivileges: List<*>) {
    }

    override fun notifyRemoved(allowedPrivileges: List<*>, deniedPrivileges: List<*>) {
    }
}
