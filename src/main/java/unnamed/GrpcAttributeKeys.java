package unnamed;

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
    public static final Attributes.Key<Map<String, ?>> SERVICE_CONFIG = new Attributes.Key<>("service-config");

    /**
     * Load balancer addresses. The type of the value is {@code List<LbAddress>}.
     */
    @Deprecated
    public static final Attributes.Key<List<LbAddress>> LB_ADDRESSES = new Attributes.Key<>("io.grpc.grpclb.lbAddrs");

    /**
     * Security level of the transport.
     */
    public static final Attributes.Key<SecurityLevel> SECURITY_LEVEL =
            new Attributes.Key<>("io.grpc.internal.GrpcAttributes.securityLevel");

    /**
     * Attributes of the client's EquivalentAddressGroup.
     */
    public static final Attributes.Key<Attributes> CLIENT_EAG_ATTRS =
            new Attributes.Key<>("io.grpc.internal.GrpcAttributes.clientEagAttrs");
}
