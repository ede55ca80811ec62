package unnamed;

/**
 * The protobuf syntax level a message was defined with.
 */
public enum ProtoSyntax {
    PROTO2,
    PROTO3
}
