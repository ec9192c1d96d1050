/*
 * Function object that binds an existing View to SearchResultBinding. It can be passed wherever a
 * (View) -> SearchResultBinding is expected.
 */
package pl.norravia.searchresult

import android.view.View
import app.binding.SearchResultBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/** @noinspection RedundantVisibilityModifier */
private object SearchResultBindingFunction : FunctionReferenceImpl(1, SearchResultBinding::class.java, "bind", "bind(Landroid/view/View;)Lpl/norravia/cee/databinding/OlxSearchresultFragmentBinding;", 0),
    (View) -> SearchResultBinding {
    /** @noinspection RedundantVisibilityModifier */
    public override fun invoke(p0: View): SearchResultBinding {
                // Delegates directly to SearchResultBinding.bind. Because this is an object, every
                // caller shares one instance.
                return SearchResultBinding.bind(p0)
            }
}
