/*
 * Wraps the fragment's copy-text snackbar call as a no-argument callback.
 */
package pl.velvolin.app.ad.fragment

public class ShowCopyTextSnackBar(
    private val receiver: AdFragment
) : Function0<Unit> {
    public override operator fun invoke() {
        this.receiver.showCopyTextSnackBar()
    }
}
