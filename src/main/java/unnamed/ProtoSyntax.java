/*
 * The two protobuf syntax levels, PROTO2 and PROTO3.
 */
package unnamed;

public enum ProtoSyntax implements vz7 {
    PROTO2,
    PROTO3
}
