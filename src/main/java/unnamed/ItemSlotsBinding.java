/*
 * Binding that holds three nested user-layout bindings and a frame layout. Each nested binding
 * that is not null is registered with setContainedBinding as part of this binding; null slots are
 * simply stored as null.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemSlotsBinding extends ViewDataBinding {
    public final UserLayoutBinding firstSlot;
    public final UserLayoutBinding secondSlot;
    public final UserLayoutBinding thirdSlot;
    public final FrameLayout frameLayout;

    /**
     * The imageView argument is accepted in the same positional order as the layout's views.
     */
    public ItemSlotsBinding(Object bindingComponent, View root, int localFieldCount,
                               UserLayoutBinding first,
                               UserLayoutBinding second,
                               UserLayoutBinding third,
                               FrameLayout layout,
                               ImageView imageView){
        super(bindingComponent, root, localFieldCount);
        firstSlot = first;
        if(firstSlot != null){
            setContainedBinding(firstSlot);
        }
        secondSlot = second;
        if(secondSlot != null){
            setContainedBinding(secondSlot);
        }
        thirdSlot = third;
        if(thirdSlot != null){
            setContainedBinding(thirdSlot);
        }
        frameLayout = layout;
    }
}
