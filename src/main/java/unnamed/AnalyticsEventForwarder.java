/*
 * Routes analytics messages to one of two sinks. onMessage reads the event name and its parameter
 * bundle, picks primaryForwarder when the parameters' "_o" entry equals "clx" and
 * secondaryForwarder otherwise, and hands both on. onMessageTriggered just calls onMessage.
 */
package unnamed;

import android.os.Bundle;

import java.util.Locale;

/**
 * 将收到的分析事件按来源（clx）转发给对应的接收器
 */
public class AnalyticsEventForwarder implements AnalyticsBridge.MessageListener {


    public AnalyticsSink primaryForwarder;

    public AnalyticsSink secondaryForwarder;

    private  static final String NAME_KEY = "name";
    private  static final String PARAM_KEY = "params";
    private  static final String APP_KEY = "_o";

    @Override
    public void onMessage(int id, Bundle extras) {
        CrashlyticsLogger.logger
                .logVerbose(String.format(Locale.US,
                        "Analytics listener received message. ID: %d, Extras: %s",
                        id, extras));
        if(null == extras)
            return;

        String eventName = extras.getString(NAME_KEY);
        Bundle params = extras.getBundle(PARAM_KEY);
        // A missing params bundle becomes an empty one, so the origin check sees null and the
        // event goes to secondaryForwarder.
        if(null == params)
            params = new Bundle();

        if(null != eventName)
        {
            AnalyticsSink forwarder;
        if ("clx".equals(params.getString(APP_KEY)))
            forwarder = primaryForwarder;
        else
            forwarder = secondaryForwarder;

            // An unset sink drops the event.
            if (forwarder != null)
                forwarder.onAnalyticsEvent(eventName, params);
        }
    }

    /** A message from the analytics event stream: handled as {@link #onMessage}. */
    public void onMessageTriggered(int id, Bundle extras) {
        onMessage(id, extras);
    }
}
