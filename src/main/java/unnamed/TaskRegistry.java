/*
 * Process-wide registry of ValueProvider2 objects keyed by their delegate's id, held on the shared
 * instance in one ordered and two hash-based concurrent maps. The static register and unregister
 * methods work on whichever map the caller passes. The nested HandshakeInfo reads an SSLSession's
 * cipher suite and certificates, and HandshakeValidator requires a non-null HandshakeInfo.
 */
package unnamed;

import java.security.cert.Certificate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

public final class TaskRegistry {

    public static final Logger logger = Logger.getLogger(TaskRegistry.class.getName());

    public static final TaskRegistry instance = new TaskRegistry();

    /**
     * Skip-list map, so iteration runs in ascending id order.
     */
    public final ConcurrentNavigableMap<Long, ValueProvider2<Object>> sortedRegistry;

    public final ConcurrentMap<Long, ValueProvider2<Object>> registry;

    public final ConcurrentMap<Long, ValueProvider2<Object>> activeRegistry;

    public TaskRegistry() {
        new ConcurrentSkipListMap<>();
        sortedRegistry = new ConcurrentSkipListMap<>();
        registry = new ConcurrentHashMap<>();
        activeRegistry = new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
    }

    public static <T extends ValueProvider2<?>> void register(
            Map<Long, T> registry, T stream) {
        // A second stream with the same id replaces the first.
        registry.put(stream.getDelegate().id, stream);
    }

    public static <T extends ValueProvider2<?>> void unregister(
            Map<Long, T> registry, T stream) {
        // Removes whatever is stored under that id, even a different stream that has the same id.
        registry.remove(stream.getDelegate().id);
    }

    public static final class HandshakeInfo {
        public HandshakeInfo(SSLSession session) {
            session.getCipherSuite();
            Certificate[] tmp = session.getLocalCertificates();
            if (tmp != null) {
                Certificate localCert = tmp[0];
            }
            try {
                // getPeerCertificates throws SSLPeerUnverifiedException when the peer was not
                // authenticated; that case is logged at FINE and construction still completes.
                Certificate[] peerCertificates = session.getPeerCertificates();
                if (peerCertificates != null) {
                    Certificate peerCert = peerCertificates[0];
                }
            } catch (SSLPeerUnverifiedException e) {
                logger.log(
                        Level.FINE,
                        String.format("Peer cert not available for peerHost=%s", session.getPeerHost()),
                        e);
            }
        }
    }

    public static final class HandshakeValidator {
        public HandshakeValidator(HandshakeInfo handshakeInfo) {
            if (handshakeInfo == null) {
                // Fails fast on null; nothing else is checked.
                throw new NullPointerException();
            }
        }
    }
}
