/*
 * Value wrapper around a non-null PendingIntent. Its equality, hash and
 * ReviewInfo{pendingIntent=...} string are all derived from that intent.
 */
package unnamed;

import android.app.PendingIntent;

public final class PendingActionImpl extends PendingAction {
    public final PendingIntent pendingIntent;

    public PendingActionImpl(PendingIntent pendingIntent) {
        if (pendingIntent == null) {
            throw new NullPointerException("Null pendingIntent");
        } else {
            this.pendingIntent = pendingIntent;
        }
    }

    @Override
    public final String toString() {
        String intentText = String.valueOf(this.pendingIntent);
        // 26 is the length of the fixed text, 25 for "ReviewInfo{pendingIntent=" plus 1 for "}",
        // so the builder is sized exactly and never grows.
        return (new StringBuilder(26 + intentText.length())).append("ReviewInfo{pendingIntent=").append(intentText).append("}").toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof PendingAction) {
            PendingActionImpl that = (PendingActionImpl)other;
            return this.pendingIntent.equals(that.pendingIntent);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // XOR with the constant 1000003 flips fixed bits of the intent's hash, so equal intents
        // still give equal hashes.
        return this.pendingIntent.hashCode() ^ 1000003;
    }
}
