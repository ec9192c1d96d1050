/*
 * Adapts PostAdFragment.onActionInvoked to a no-argument Kotlin function, so the held fragment can
 * be passed wherever a Function0 callback is expected.
 */
package pl.velvolin.fragments.postad;

import kotlin.jvm.functions.Function0;

/** Calls PostAdFragment.onActionInvoked for the held fragment. */
public final class PostAdFragmentInvoker implements Function0 {
  public final PostAdFragment fragment;

  public PostAdFragmentInvoker(PostAdFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    PostAdFragment.onActionInvoked(fragment);
    return null;
  }
}
