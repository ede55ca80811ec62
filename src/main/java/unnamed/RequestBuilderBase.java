package unnamed;

/** The base of a typed image request builder (ut): CHILD is the builder's own type. */
public abstract class RequestBuilderBase<CHILD extends RequestBuilderBase<CHILD, TranscodeType>, TranscodeType> {

    /** The transition that shows a loaded resource (Glide's transition factory), if one is set. */
    public com.bumptech.glide.request.transition.TransitionFactory<? super TranscodeType> drawableTransform;
}
