package unnamed;

import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.AwaitKt;
import kotlinx.coroutines.Deferred;

import me.everything.android.ui.overscroll.IOverScrollDecor;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * The screens' scrolling lists and pages get the bouncing over-scroll effect.
 */
public final class RecyclerViewUtils {

    private RecyclerViewUtils() {
    }

    /** The check's description when the function fails it; null when it passes. */
    public static String describe(FunctionChecker check, FunctionDescriptor functionDescriptor) {
        return check.check(functionDescriptor) ? null : check.getDescription();
    }

    /** The list's row view at the index; a list without that row yet gives the list itself. */
    public static android.view.View getChild(RecyclerView recyclerView, int index) {
        return recyclerView.getChildCount() > index ? recyclerView.getChildAt(index) : recyclerView;
    }

    public static IOverScrollDecor setup(ScrollView scrollView) {
        return OverScrollDecoratorHelper.setUpOverScroll(scrollView);
    }

    public static IOverScrollDecor setup(RecyclerView recyclerView) {
        return setUpOverScroll(recyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
    }

    /** The same as setUpOverScroll (the content preview's name). */
    public static IOverScrollDecor configure(RecyclerView recyclerView, int orientation) {
        return setUpOverScroll(recyclerView, orientation);
    }

    /** orientation: OverScrollDecoratorHelper's ORIENTATION_VERTICAL (0) or ORIENTATION_HORIZONTAL (1). */
    public static IOverScrollDecor setUpOverScroll(RecyclerView recyclerView, int orientation) {
        return OverScrollDecoratorHelper.setUpOverScroll(recyclerView, orientation);
    }

    /** The lists' default over-scroll in the given orientation (= setUpOverScroll). */
    public static IOverScrollDecor applyDefaults(RecyclerView recyclerView, int orientation) {
        return setUpOverScroll(recyclerView, orientation);
    }

    /** The object's identity hash in hex, as coroutine nodes show themselves. */
    public static String hexAddress(Object o) {
        return Integer.toHexString(System.identityHashCode(o));
    }

    /**
     * kotlinx's awaitAll in compiled form: waits for every deferred; its AwaitAllContinuation re-enters here
     * with the values once they are all there.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object awaitAll(Collection<? extends Deferred<?>> deferreds, Continuation<?> continuation) {
        AwaitAllContinuation frame;
        if (continuation instanceof AwaitAllContinuation
                && (((AwaitAllContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (AwaitAllContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new AwaitAllContinuation((Continuation<Object>) continuation);
        }
        Object result = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                frame.spilledValue = deferreds;
                frame.label = 1;
                return AwaitKt.awaitAll((Collection) deferreds, (Continuation) frame);
            case 1:
                ResultKt.throwOnFailure(result);
                frame.spilledValue = null;
                return result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
