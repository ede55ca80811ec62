package unnamed;

import android.transition.Transition;

/**
 * The profile's shared-element entrance: once it ends (or is cancelled) the profile counts as
 * loaded, so its details show.
 */
public class TransitionListener implements Transition.TransitionListener {
    public final ProfileFragment fragment;

    public TransitionListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        transition.removeListener(this);
        if (fragment.isAdded()) fragment.getViewModel().markUserLoaded();
    }

    @Override
    public void onTransitionCancel(Transition transition) {
        onTransitionEnd(transition);
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
