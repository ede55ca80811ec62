package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Logs app events for one application id through the Facebook SDK's event logger.
 */
public class SessionStore {
    public final AppEventsLogger logger;

    public SessionStore(Context context, String applicationId, AccessToken accessToken) {
        logger = AppEventsLogger.newLogger(context, applicationId, accessToken);
    }

    /** A named event whose value is the purchase amount, with the currency among its parameters. */
    public void logPurchaseEvent(String eventName, BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        Bundle params = parameters == null ? new Bundle() : new Bundle(parameters);
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency.getCurrencyCode());
        logger.logEvent(eventName, purchaseAmount.doubleValue(), params);
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        logger.logPurchase(purchaseAmount, currency, parameters);
    }

    /** A named event; a null value logs it without one. */
    public void logValueEvent(String eventName, Double valueToLog, Bundle parameters) {
        if (valueToLog == null) {
            logger.logEvent(eventName, parameters);
        } else {
            logger.logEvent(eventName, valueToLog, parameters);
        }
    }
}
