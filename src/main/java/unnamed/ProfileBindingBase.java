/*
 * Abstract binding that holds the typed views of a layout, handed in by the concrete subclass that
 * found them, and the CreatePollViewModel that the subclass binds. The included ad layout's
 * binding is registered as a child, so its rebind requests are routed through this binding. The
 * subclass supplies setViewModel and the binding pass itself.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ProfileBindingBase extends ViewDataBinding {
    public final FloatingActionButton addChoice;
    public final AdLayoutBinding adLayout;
    public final ConstraintLayout adContainer;
    public final CoordinatorLayout rootLayout;
    public final LinearLayout imageView8;
    public final TextView infoText;
    public final RecyclerView items;
    public final ScrollView nestedScroll;
    public final MaterialButton postButton;
    public final SimpleDraweeView avatarView;
    public final TextView textView14;
    public final TextView textView18;
    public final TextView textView35;
    public final TextViewRichDrawable timestamp;
    public final EditText title;
    public final TextView titleCount;
    public final RoundedImageView view9;
    /**
     * Protected so that the subclass's setViewModel can store the model its binding pass reads.
     */
    protected CreatePollViewModel mViewModel;

    /**
     * Several TextView parameters share one type, so passing them in the wrong order still
     * compiles and puts a view in the wrong field.
     */
    public ProfileBindingBase(Object _bindingComponent, View _root, int _localFieldCount, FloatingActionButton addChoice, AdLayoutBinding adLayout, ConstraintLayout adContainer, CoordinatorLayout rootLayout, LinearLayout imageView8, TextView infoText, RecyclerView items, ScrollView nestedScroll, MaterialButton postButton, SimpleDraweeView avatarView, TextView textView14, TextView textView18, TextView textView35, TextViewRichDrawable timestamp, EditText title, TextView titleCount, RoundedImageView view9) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addChoice = addChoice;
        this.adLayout = adLayout;
        // Registered right after it is assigned, so the included ad layout is tied to this binding
        // from construction on.
        setContainedBinding(this.adLayout);
        this.adContainer = adContainer;
        this.rootLayout = rootLayout;
        this.imageView8 = imageView8;
        this.infoText = infoText;
        this.items = items;
        this.nestedScroll = nestedScroll;
        this.postButton = postButton;
        this.avatarView = avatarView;
        this.textView14 = textView14;
        this.textView18 = textView18;
        this.textView35 = textView35;
        this.timestamp = timestamp;
        this.title = title;
        this.titleCount = titleCount;
        this.view9 = view9;
    }

    public abstract void setViewModel(CreatePollViewModel ViewModel);
}
