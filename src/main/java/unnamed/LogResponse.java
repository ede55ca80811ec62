/*
 * Value object for the wait in milliseconds before the next request, with equality, hashing and
 * string form all based on that one field.
 */
package unnamed;

public final class LogResponse extends ResponseBase {
    public final long nextRequestWaitMillis;

    public LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ResponseBase) {
            return this.nextRequestWaitMillis == ((LogResponse) object).nextRequestWaitMillis;
        }

        return false;
    }

    @Override
    public int hashCode() {
        long millis = this.nextRequestWaitMillis;
        // Folds the 64-bit value into an int by XORing its high and low halves, then mixes in
        // 1000003; e.g. 1 gives 1000003 ^ 1 = 1000002.
        return 1000003 ^ ((int) (millis ^ (millis >>> 32)));
    }

    @Override
    public String toString() {
        // E.g. 500 gives "LogResponse{nextRequestWaitMillis=500}".
        long millis = this.nextRequestWaitMillis;
        StringBuilder sb = new StringBuilder();
        sb.append("LogResponse{nextRequestWaitMillis=");
        sb.append(millis);
        sb.append("}");
        return sb.toString();
    }
}
