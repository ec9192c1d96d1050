/*
 * Declares which menu click handler factory supplies the logout action.
 */
package com.norravia.bratevo.impl.ui.content

import com.norravia.bratevo.impl.ui.handler.BrateVoMenuClickHandler

interface LogoutActionProvider {
    val logoutAction: BrateVoMenuClickHandler.Factory
}
