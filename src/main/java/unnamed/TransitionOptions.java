package unnamed;

/** The base of the transition options of a typed image request (GenericTransitionOptions): CHILD is the options' own type. */
public abstract class TransitionOptions<CHILD extends TransitionOptions<CHILD, TranscodeType>, TranscodeType> {

    /** The transition that shows a loaded resource (Glide's transition factory), if one is set. */
    public com.bumptech.glide.request.transition.TransitionFactory<? super TranscodeType> transitionFactory;
}
