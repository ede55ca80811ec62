/*
 * Wraps a view's existing touch listener so that each finger lift on a bound view logs a codeless
 * analytics event, then passes the touch on. createListener builds an EventTouchListener, which
 * captures the prior listener through ViewHierarchy and holds the root and target views weakly.
 * onTouch builds parameters with CodelessMatcher, turns any _valueToSum text into a number, tags
 * the bundle and hands it to the shared executor.
 */
package unnamed;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.appevents.codeless.CodelessMatcher;
import com.facebook.appevents.codeless.internal.EventBinding;
import com.facebook.appevents.codeless.internal.ViewHierarchy;

import java.lang.ref.WeakReference;

public class EventTouchBinder {
    public static EventTouchListener createListener(EventBinding eventBindingSpec, View rootView,  View targetView) {
        return new EventTouchListener(eventBindingSpec, rootView, targetView);
    }

    public static class EventTouchListener implements View.OnTouchListener {
        /**
         * Set to true only when binding, root and target are all non-null; otherwise every other
         * field stays null, so onTouch skips logging and returns false.
         */
        public boolean isValid = false;
        public View.OnTouchListener existingListener;
        public EventBinding eventBinding;
        public WeakReference<View> targetViewRef;
        public WeakReference<View> hostViewRef;

        public EventTouchListener(EventBinding eventBinding, View rootView,  View targetView) {

            if (eventBinding != null && rootView != null && targetView != null) {
                existingListener = ViewHierarchy.getExistingOnTouchListener(targetView);
                this.eventBinding = eventBinding;

                targetViewRef = new WeakReference<View>(targetView);
                hostViewRef = new WeakReference<View>(rootView);

                isValid = true;
            }
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if(motionEvent.getAction() == MotionEvent.ACTION_UP && eventBinding != null) {
                final String eventName = eventBinding.getEventName();

                // Either weak reference may return null once its view has been collected.
                final Bundle params = CodelessMatcher.getParameters(eventBinding, hostViewRef.get(), targetViewRef.get());
                if(params.containsKey("_valueToSum")){
                    final String valueToSum = params.getString("_valueToSum");
                    final double parsedValue = AppUtils.parseFirstNumber(valueToSum);
                    params.putDouble("_valueToSum", parsedValue);
                }

                params.putString("_is_fb_codeless","1");
                AppDependencies.getExecutor().execute(new AnalyticsEventTask(eventName,params));
            }

            // Consumes the touch only if a prior listener exists and itself consumes it.
            return (existingListener != null && existingListener.onTouch(view, motionEvent));
        }
    }
}
