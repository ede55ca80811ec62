/*
 * Immutable value object for an installation response: the constructor stores the URI, fid,
 * refresh token, auth token config and response code, and equals, hashCode and toString all work
 * over those same five fields in that order.
 */
package unnamed;

public final class InstallationResponseImpl extends InstallationResponse {

    public final String uri;
    public final String fid;
    public final String refreshToken;
    public final ClientConfig authToken;
    public final InstallationResponse.ResponseCode responseCode;


    public InstallationResponseImpl(String uri, String fid, String refreshToken, ClientConfig authToken,
                             InstallationResponse.ResponseCode responseCode) {
        this.uri = uri;
        this.fid = fid;
        this.refreshToken = refreshToken;
        this.authToken = authToken;
        this.responseCode = responseCode;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Each pair of fields is compared null-safely: two nulls match, otherwise the field's own
        // equals decides.
        if (o instanceof InstallationResponse) {
            InstallationResponseImpl that = (InstallationResponseImpl) o;
            return (this.uri == null ? that.uri == null : this.uri.equals(that.uri))
                    && (this.fid == null ? that.fid == null : this.fid.equals(that.fid))
                    && (this.refreshToken == null ? that.refreshToken == null : this.refreshToken.equals(that.refreshToken))
                    && (this.authToken == null ? that.authToken == null : this.authToken.equals(that.authToken))
                    && (this.responseCode == null ? that.responseCode == null : this.responseCode.equals(that.responseCode));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1000003, XORs in each field's hash (0 for a null field) and multiplies by
        // 1000003 between fields, wrapping on int overflow; because it uses the same fields equals
        // compares, equal objects hash alike.
        int h = 1000003;
        h ^= uri == null ? 0 : uri.hashCode();
        h *= 1000003;
        h ^= fid == null ? 0 : fid.hashCode();
        h *= 1000003;
        h ^= refreshToken == null ? 0 : refreshToken.hashCode();
        h *= 1000003;
        h ^= authToken == null ? 0 : authToken.hashCode();
        h *= 1000003;
        h ^= responseCode == null ? 0 : responseCode.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // Prints all five fields by name in constructor order.
        return "InstallationResponse{"
                + "uri=" + uri
                + ", fid=" + fid
                + ", refreshToken=" + refreshToken
                + ", authToken=" + authToken
                + ", responseCode=" + responseCode
                + "}";
    }
}
