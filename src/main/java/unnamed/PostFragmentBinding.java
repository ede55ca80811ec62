/*
 * Declares the post composer's writing page views as final fields, which a concrete subclass
 * passes in already found, along with the PostViewModel bound to them. The constructor only stores
 * its arguments. The ad layout, the one included binding, is registered with setContainedBinding
 * so this binding is recorded as its container. The charCounter view is stored a second time at
 * the end.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.evrovan.erudirereader.customviews.StyleableEditText;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class PostFragmentBinding extends ViewDataBinding {
    /**
     * Set through setViewModel; PostFragment calls that in onViewCreated, before it sets the
     * lifecycle owner.
     */
    protected PostViewModel viewModel;

    public final LinearLayout adContainer;
    public final AdUnifiedMediumItemsBindingBase adLayout;
    public final StyleableEditText altInput;
    public final ImageView badge;
    public final ImageView photoPreview;
    public final ImageView closeInfo;
    public final ConstraintLayout container;
    public final TextView charCounter;
    public final SwitchMaterial creatorsOnlySwitch;
    /**
     * The editor that PostFragment reads the text from (editorOf) and attaches its watcher and
     * mention callbacks to.
     */
    public final StyleableEditText mainInput;
    public final TextView guide;
    public final ConstraintLayout guideline;
    public final SimpleDraweeView image;
    public final ImageView info;
    public final RecyclerView links;
    public final RecyclerView respondList;
    public final NestedScrollView scrollRoot;
    public final TextView textView;
    public final TextView textView20;
    public final SimpleDraweeView user;
    public final TextView username;
    public final RoundedImageView view9;
    /** The writing page's name for charCounter (PostMentionWatcher writes the count there). */
    public final TextView charCount;

    /**
     * Arguments must follow field order. Many share a type (five TextViews, four ImageViews, two
     * StyleableEditTexts), so a swapped pair would compile and wire the wrong view.
     */
    public PostFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout adContainer, AdUnifiedMediumItemsBindingBase adLayout, StyleableEditText altInput, ImageView badge, ImageView photoPreview, ImageView closeInfo, ConstraintLayout container, TextView charCounter, SwitchMaterial creatorsOnlySwitch, StyleableEditText mainInput, TextView guide, ConstraintLayout guideline, SimpleDraweeView image, ImageView info, RecyclerView links, RecyclerView respondList, NestedScrollView scrollRoot, TextView textView, TextView textView20, SimpleDraweeView user, TextView username, RoundedImageView view9) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.adLayout = adLayout;
        // Registered as soon as it is stored; it is the only contained binding here.
        setContainedBinding(this.adLayout);
        this.altInput = altInput;
        this.badge = badge;
        this.photoPreview = photoPreview;
        this.closeInfo = closeInfo;
        this.container = container;
        this.charCounter = charCounter;
        this.creatorsOnlySwitch = creatorsOnlySwitch;
        this.mainInput = mainInput;
        this.guide = guide;
        this.guideline = guideline;
        this.image = image;
        this.info = info;
        this.links = links;
        this.respondList = respondList;
        this.scrollRoot = scrollRoot;
        this.textView = textView;
        this.textView20 = textView20;
        this.user = user;
        this.username = username;
        this.view9 = view9;
        this.charCount = charCounter;
    }

    /**
     * Abstract; PostFragment passes in its PostViewModel, taken from the parent fragment's
     * ViewModelProvider.
     */
    public abstract void setViewModel(PostViewModel viewModel);
}
