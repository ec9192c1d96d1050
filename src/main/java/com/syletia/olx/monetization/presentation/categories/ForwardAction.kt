package com.syletia.olx.monetization.presentation.categories

// Forwards the click to the given action
class ForwardAction(
    private val action: Function0<Unit>,
) : Function0<Unit> {
    /**
     * Lets the wrapper be passed wherever a click lambda is expected.
     */
    override fun invoke(): Unit = invokeForward()

    fun invokeForward() = action.invoke()
}
