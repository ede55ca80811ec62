package unnamed;

import io.grpc.Attributes;
import io.grpc.EquivalentAddressGroup;
import io.grpc.SecurityLevel;

import java.util.List;
import java.util.Map;

/**
 * Attribute keys for gRPC metadata.
 */
public final class GrpcAttributeKeys {

    /**
     * Service config. Attribute value type: {@code Map<String, ?>}.
     */
    @Deprecated
    public static final Attributes.Key<Map<String, ?>> SERVICE_CONFIG = Attributes.Key.create("service-config");

    /**
     * Load balancer addresses. The type of the value is {@code List<EquivalentAddressGroup>}.
     */
    @Deprecated
    public static final Attributes.Key<List<EquivalentAddressGroup>> LB_ADDRESSES = Attributes.Key.create("io.grpc.grpclb.lbAddrs");

    /**
     * Security level of the transport.
     */
    public static final Attributes.Key<SecurityLevel> SECURITY_LEVEL =
            Attributes.Key.create("io.grpc.internal.GrpcAttributes.securityLevel");

    /**
     * Attributes of the client's EquivalentAddressGroup.
     */
    public static final Attributes.Key<Attributes> CLIENT_EAG_ATTRS =
            Attributes.Key.create("io.grpc.internal.GrpcAttributes.clientEagAttrs");
}
