package unnamed;

import android.view.View;

import androidx.core.view.OneShotPreDrawListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs an action once, just before the view is next drawn (its size is known then).
 */
public final class PreDrawHelper {
    private PreDrawHelper() {
    }

    public static void doOnPreDraw(View view, Function1<View, Unit> action) {
        OneShotPreDrawListener.add(view, () -> action.invoke(view));
    }
}
