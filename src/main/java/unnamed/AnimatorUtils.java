package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.os.Build;
import android.view.View;

/**
 * Creates position animators, drawing a path when a custom motion path is given.
 */
public class AnimatorUtils {

    public static final BaseImpl IMPL;

    static {
        int sdkInt = Build.VERSION.SDK_INT;
        // PathImpl is always chosen whatever the SDK level, so every level in the chain is
        // available.
        IMPL = new PathImpl();
    }

    /**
     * Creates an animator moving the target from the start point to the end point. A motion path
     * other than the default one makes the animator follow a path; returns null when the start and
     * end points are equal.
     */
    public static <T> Animator createAnimator(
            T target,
            PositionProperty<T> property,
            MotionPath path,
            float startX, float startY,
            float endX, float endY) {
        if (startX == endX && startY == endY) {
            // No need for an animation if target of animation is not moving.
            return null;
        }
        // A custom path draws its own curve from start to end, and the animator follows it.
        if (path != null && !path.equals(MotionPath.DEFAULT)) {
            MotionPath customPath = (MotionPath.Custom) path;
            // Create an ObjectAnimator that animates along a path.
            Path animatorPath = customPath.getPath(startX, startY, endX, endY);
            return IMPL.createPathAnimator(target, property, animatorPath);
        }
        return IMPL.createAnimator(target, property, startX, startY, endX, endY);
    }

    /**
     * Each method throws until a subclass overrides it, and each subclass adds one group of
     * abilities.
     */
    public static class BaseImpl {

        public <T> Animator createAnimator(
                T target, PositionProperty<T> property, float startX, float startY, float endX, float endY) {
            throw null;
        }

        public <T> Animator createPathAnimator(T target, PositionProperty<T> property, Path animatorPath) {
            throw null;
        }

        public void addPauseListener(
                Animator animator, Animator.AnimatorPauseListener animatorPauseListener) {
            throw null;
        }

        public boolean isStarted(Animator animator) {
            throw null;
        }

        public boolean hasOverlappingRendering(View view) {
            throw null;
        }

        public void pause(Animator animator) {
            throw null;
        }

        public void resume(Animator animator) {
            throw null;
        }
    }

    public static class BasicImpl extends BaseImpl {

        @Override
        public <T> Animator createAnimator(
                T target,
                PositionProperty<T> property,
                float startX, float startY,
                float endX, float endY) {
            return PositionAnimators.create(target, property, startX, startY, endX, endY);
        }

        @Override
        public boolean isStarted(Animator animator) {
            return animator.isStarted();
        }
    }

    public static class OverlapImpl extends BasicImpl {

        @Override
        public boolean hasOverlappingRendering(View view) {
            return view.hasOverlappingRendering();
        }
    }

    public static class PauseImpl extends OverlapImpl {

        @Override
        public void addPauseListener(Animator animator, Animator.AnimatorPauseListener animatorPauseListener) {
            animator.addPauseListener(animatorPauseListener);
        }

        @Override
        public void pause(Animator animator) {
            animator.pause();
        }

        @Override
        public void resume(Animator animator) {
            animator.resume();
        }
    }

    public static class PathImpl extends PauseImpl {

        @Override
        public <T> Animator createPathAnimator(T target, PositionProperty<T> property, Path path) {
            // Animates the property along the path's points; the null converter means the property
            // must accept the path's point values.
            return ObjectAnimator.ofObject(target, property, null, path);
        }
    }
}
