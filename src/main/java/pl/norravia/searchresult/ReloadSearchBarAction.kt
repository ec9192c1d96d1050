/*
 * Function object; each call asks the search bar list controller to reload its data.
 */
package pl.norravia.searchresult

import pl.velvolin.app.newhomepage.controller.SearchBarListController

class ReloadSearchBarAction(
    private val receiver: SearchBarListController
) : () -> Unit {
    override operator fun invoke() {
        receiver.reloadData()
    }
}
