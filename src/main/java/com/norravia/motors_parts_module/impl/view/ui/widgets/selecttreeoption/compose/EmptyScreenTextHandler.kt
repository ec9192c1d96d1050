package com.norravia.motors_parts_module.impl.view.ui.widgets.selecttreeoption.compose

// The empty screen ignores the text it is given.
internal object EmptyScreenTextHandler : Function1<String, Unit> {
    /**
     * Any text passed in is dropped, so calling it has no effect beyond returning.
     */
    override fun invoke(p1: String) {}
}
