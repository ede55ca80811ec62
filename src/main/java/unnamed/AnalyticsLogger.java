package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Wraps SessionStore so that every event is gated on AppDependencies.isEnabled(). While it is
 * disabled, events are dropped, not queued.
 */
public class AnalyticsLogger {

    public SessionStore logger;

    public AnalyticsLogger(Context context) {
        // Passes a null application id. Use the two-argument constructor to supply one.
        logger = new SessionStore(context, null, null);
    }

    public AnalyticsLogger(Context context, String applicationId) {
        logger = new SessionStore(context, applicationId, null);
    }
    
    /**
     * Logs a named app event that tracks the specified purchase amount and Currency.
     *
     * @param eventName name of the event
     * @param purchaseAmount {@link BigDecimal} to be logged, e.g. 9.99 for $9.99
     * @param currency {@link Currency} object to logged
     * @param parameters A {@link Bundle} of parameters to log with the event
     */
    public void logPurchaseEvent(String eventName, BigDecimal purchaseAmount, Currency currency,
                         Bundle parameters) {
        // The flag is checked on every call, so enabling or disabling takes effect from the next
        // event.
        if (AppDependencies.isEnabled()) {
            logger.logPurchaseEvent(eventName, purchaseAmount, currency, parameters);
        }
    }


    /**
     * Logs an app event that tracks the specified purchase amount and Currency.
     *
     * @param purchaseAmount {@link BigDecimal} to be logged, e.g. 9.99 for $9.99
     * @param currency {@link Currency} object to logged
     * @param parameters A {@link Bundle} of parameters to log with the event
     */
    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        if (AppDependencies.isEnabled()) {
            logger.logPurchase(purchaseAmount, currency, parameters);
        }
    }

    /**
     * Logs a named app event with a value.
     *
     * @param eventName name of the event
     * @param valueToLog Custom value to be added to the event.
     * @param parameters A {@link Bundle} of parameters to log with the event
     */
    public void logValueEvent(String eventName, Double valueToLog, Bundle parameters) {
        if (AppDependencies.isEnabled()) {
            logger.logValueEvent(eventName, valueToLog, parameters);
        }
    }

    /**
     * Logs an app event with the specified name and parameters.
     *
     * @param eventName the name of the event to record.
     * @param params a Bundle of parameters.
     */
    public void logEvent(String eventName, Bundle params) {
        if (AppDependencies.isEnabled()) {
            // This is logValueEvent with a null value. Callers that need a numeric value should
            // use logValueEvent.
            logger.logValueEvent(eventName, null, params);
        }
    }
}
