/*
 * Listens to an animation and hides the given view once it finishes.
 */
package app.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HideOnAnimationEnd extends AnimatorListenerAdapter {
    /**
     * This view is hidden on every end event the listener receives.
     */
    public final View view;

    public HideOnAnimationEnd(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // The view is hidden but keeps its layout space.
        this.view.setVisibility(View.INVISIBLE);
    }
}
