/*
 * Wraps a caller-supplied delegate factory for an activity or fragment into a ViewModelFactory
 * that also carries a factory map and a ViewModelComponentBuilder. Each static getter looks up an
 * entry point for the given activity or fragment through ServiceLocator, takes its
 * ViewModelFactoryWrapper and wraps the delegate. wrapActivity and wrapFragment both ignore their
 * first argument and reach the same wrap call.
 */
package viewmodel;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.y0_2;

import builders.ViewModelComponentBuilder;
import checks.Preconditions;
import entrypoints.ServiceLocator;

import java.util.Map;

public abstract class HiltViewModelFactories {

  public static y0_2.c_2 getActivityFactory(
      ComponentActivity activity, y0_2.c_2 delegateFactory) {
    return ((HiltViewModelFactories.ActivityEntryPoint) ServiceLocator.get(activity, HiltViewModelFactories.ActivityEntryPoint.class))
        .getWrapper()
        .wrapActivity(activity, delegateFactory);
  }

  public static y0_2.c_2 getFragmentFactory(
      Fragment fragment, y0_2.c_2 delegateFactory) {
    return ((HiltViewModelFactories.FragmentEntryPoint) ServiceLocator.get(fragment, HiltViewModelFactories.FragmentEntryPoint.class))
        .getWrapper()
        .wrapFragment(fragment, delegateFactory);
  }

  /** An interface for getting an {@link ViewModelFactoryWrapper}. */
  public interface ActivityEntryPoint {
    ViewModelFactoryWrapper getWrapper();
  }

  /** An interface for getting an {@link ViewModelFactoryWrapper}. */
  public interface FragmentEntryPoint {
    ViewModelFactoryWrapper getWrapper();
  }

  /** Wrapper class for providing an {@link y0_2.c_2} for an activity or fragment. */
  public static final class ViewModelFactoryWrapper {
    /**
     * Stored as given in the constructor, with no null check, and passed on to every
     * ViewModelFactory this wrapper creates.
     */
    public final Map
        factories;
    public final ViewModelComponentBuilder delegate;

    public ViewModelFactoryWrapper(
        Map
            factories,
        ViewModelComponentBuilder delegate) {
      this.factories = factories;
      this.delegate = delegate;
    }

    public y0_2.c_2 wrapActivity(
        ComponentActivity activity, y0_2.c_2 delegateFactory) {
      // The activity is not used; the result depends only on the delegate and this wrapper's two
      // fields.
      return wrap(delegateFactory);
    }

    public y0_2.c_2 wrapFragment(
        Fragment fragment, y0_2.c_2 delegateFactory) {
      return wrap(delegateFactory);
    }

    public final y0_2.c_2 wrap(y0_2.c_2 delegateFactory) {
      // Only the delegate passes through Preconditions.checkNotNull; factories and delegate are
      // passed on unchecked.
      return new ViewModelFactory(
          factories, Preconditions.checkNotNull(delegateFactory), delegate);
    }
  }
}
