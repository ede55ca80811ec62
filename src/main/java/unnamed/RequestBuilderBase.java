package unnamed;

/** The base of a typed image request builder (ut): CHILD is the builder's own type. */
public abstract class RequestBuilderBase<CHILD extends RequestBuilderBase<CHILD, TranscodeType>, TranscodeType> {
}
