package unnamed;

/** The owner of an animation that can be cancelled (CancellableAnimator). */
public class kf {
}
