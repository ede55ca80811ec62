package unnamed;

/**
 * Describes a remote method that takes RequestT messages and answers with ResponseT.
 */
public final class MethodDescriptor<RequestT, ResponseT> {
}
