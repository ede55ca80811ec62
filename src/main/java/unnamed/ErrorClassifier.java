/*
 * Sorts an error code and subcode into one of three ErrorContract categories (transient,
 * login-recoverable, other) and supplies a message per category. Each category is a map from error
 * code to a set of subcodes, where a null set matches every subcode of that code. getErrorType
 * honours the caller's transient flag first, then checks the maps in a fixed order and falls back
 * to OTHER. parseErrorCodes builds such a map from JSON, and getInstance lazily creates one shared
 * classifier from the built-in code tables.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ErrorClassifier {
    public static ErrorClassifier instance;
    public final Map<Integer, Set<Integer>> otherErrors;
    public final Map<Integer, Set<Integer>> transientErrors;
    public final Map<Integer, Set<Integer>> loginRecoverableErrors;
    public final String transientMessage;
    public final String loginRecoverableMessage;
    public final String otherMessage;

    public ErrorClassifier(final Map<Integer, Set<Integer>> otherErrors,
                           final Map<Integer, Set<Integer>> transientErrors,
                           final Map<Integer, Set<Integer>> loginRecoverableErrors,
                           final String transientMessage,
                           final String loginRecoverableMessage,
                           final String otherMessage) {
        this.otherErrors = otherErrors;
        this.transientErrors = transientErrors;
        this.loginRecoverableErrors = loginRecoverableErrors;
        this.transientMessage = transientMessage;
        this.loginRecoverableMessage = loginRecoverableMessage;
        this.otherMessage = otherMessage;
    }

    /**
     * Get the message for the given category of error.
     */
    public String getMessage(ErrorContract.ErrorCategory category) {
        // Dispatches on the enum's ordinal position rather than its constants, so the result
        // follows ErrorCategory's declaration order; any ordinal above 2 returns null.
        switch (category.ordinal()) {
            case 0:
                return otherMessage;
            case 1:
                return transientMessage;
            case 2:
                return loginRecoverableMessage;
        }
        return null;
    }

    /**
     * Get the type of error, based on an error code and subcode.
     */
    public ErrorContract.ErrorCategory getErrorType(final int errorCode, int errorSubCode, boolean isTransient) {

        // An error already flagged as transient is always transient.
        if (isTransient) {
            return ErrorContract.ErrorCategory.TRANSIENT;
        }

        // The maps are checked in the order other, login-recoverable, transient, so a code listed
        // in several maps gets the first match, and a null map is skipped. For example, with code
        // 190 mapped to {460} in the login map, subcode 460 gives LOGIN_RECOVERABLE, while subcode
        // 463 falls through to the transient map and then to OTHER.
        if (this.otherErrors != null && this.otherErrors.containsKey(errorCode)) {
            final Set<Integer> subErrors = this.otherErrors.get(errorCode);
            // A null subcode set matches the whole code; an empty set matches no subcode.
            if (subErrors == null || subErrors.contains(errorSubCode)) {
                return ErrorContract.ErrorCategory.OTHER;
            }
        }

        if (this.loginRecoverableErrors != null && this.loginRecoverableErrors.containsKey(errorCode)) {
            final Set<Integer> subErrors = this.loginRecoverableErrors.get(errorCode);
            if (subErrors == null || subErrors.contains(errorSubCode)) {
                return ErrorContract.ErrorCategory.LOGIN_RECOVERABLE;
            }
        }

        if (this.transientErrors != null && this.transientErrors.containsKey(errorCode)) {
            final Set<Integer> subErrors = this.transientErrors.get(errorCode);
            if (subErrors == null || subErrors.contains(errorSubCode)) {
                return ErrorContract.ErrorCategory.TRANSIENT;
            }
        }

        return ErrorContract.ErrorCategory.OTHER;
    }

    /**
     * Singleton with lazy loading.
     */
    public static synchronized ErrorClassifier getInstance() {
        // Runs under the class lock, so concurrent first calls build a single classifier. No
        // other-errors map and no messages are passed, so getMessage on this instance returns null
        // for every category.
        if (instance == null) {
            Map<Integer, Set<Integer>> transientErrors = new TransientErrorCodes();
            Map<Integer, Set<Integer>> loginRecoverableErrors = new LoginRecoverableErrorCodes();
            String transientMessage = null;
            String loginRecoverableMessage = null;
            String otherMessage = null;

            instance = new ErrorClassifier(
                    null,
                    transientErrors,
                    loginRecoverableErrors,
                    transientMessage,
                    loginRecoverableMessage,
                    otherMessage
            );
        }

        return instance;
    }

    public static Map<Integer, Set<Integer>> parseErrorCodes(JSONObject errorMap) {
        // Expects {"items":[{"code":N,"subcodes":[...]}]}; a missing or empty items array yields
        // null rather than an empty map.
        JSONArray itemsArray = errorMap.optJSONArray("items");
        if (itemsArray == null || itemsArray.length() == 0) {
            return null;
        }

        Map<Integer, Set<Integer>> result = new HashMap<>();
        for (int currentItem = 0; currentItem < itemsArray.length(); ++currentItem) {
            JSONObject item = itemsArray.optJSONObject(currentItem);
            if (item == null) {
                continue;
            }

            int code = item.optInt("code");
            // optInt returns 0 for a missing or non-numeric code, so such items are skipped, and
            // code 0 itself can never be listed.
            if (code == 0) {
                continue;
            }

            Set<Integer> subCodes = null;
            JSONArray subCodeArray = item.optJSONArray("subcodes");
            // Without subcodes the entry gets a null set, which matches any subcode. Zero subcodes
            // are dropped, so [0] alone gives an empty set that matches nothing.
            if (subCodeArray != null && subCodeArray.length() > 0) {
                subCodes = new HashSet<>();
                for (int i = 0; i < subCodeArray.length(); ++i) {
                    int subCode = subCodeArray.optInt(i);
                    if (subCode != 0) {
                        subCodes.add(subCode);
                    }
                }
            }

            // A repeated code replaces the earlier entry instead of merging its subcodes.
            result.put(code, subCodes);
        }

        return result;
    }

}
