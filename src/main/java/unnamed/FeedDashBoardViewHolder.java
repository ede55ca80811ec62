/*
 * Binds one dashboard feed entry, either an image item or a native ad, and drives its slide
 * animations and tap actions. The constructor wires the click handlers and one property-change
 * callback per holder. bind attaches that callback to the ad model and sets the binding's model,
 * and unbind detaches it and clears the model, so the two calls must come in pairs. Tapping the
 * title shows the entry's description in a dialog. Tapping the image opens an edit/delete bottom
 * sheet when a menu listener was given, and otherwise follows the entry's URI.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.deeplink.DeepLinkActivity;
import com.evrovan.erudirereader.dialogs.bottomsheetmenu.BottomSheetItemBinder;
import com.evrovan.erudirereader.model.feed.remote.FeedDashBoardModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.ArrayList;
import java.util.List;
import androidx.databinding.Observable;
import androidx.fragment.app.FragmentManager;

public class FeedDashBoardViewHolder extends BaseBindingHolder<FeedDashBoardModel>
{

    /**
     * Its model field is the entry currently shown; every handler reads it at tap time, not at
     * construction.
     */
    public final FeedDashboardItemBinding binding;
    /**
     * Created once in the constructor and reused for every bound ad model, so unbind can remove
     * the same instance that bind added.
     */
    public Observable.OnPropertyChangedCallback videoPlaybackListener;

    public FeedDashBoardViewHolder(final FeedDashboardItemBinding binding, final AdapterMenuListener onAdapterMenuListener,
                                   final AdapterContract<?> adapterContract)
    {
        super(binding.getRoot());
        this.binding = binding;

        AvatarLoader.configure(this.binding.imageView, false);

        // One theme-coloured drawable serves as both the placeholder while loading and the failure
        // image, so a missing picture shows as an empty preview.
        ColorDrawable emptyColorDrawable = new ColorDrawable(HelperMethodUtil.resolveThemeColor((getContext()),
                R.attr.imagePreviewColor));
        this.binding.imageView.getHierarchy()
                .setPlaceholderImage(emptyColorDrawable);
        this.binding.imageView.getHierarchy().setFailureImage(emptyColorDrawable);

        this.binding.titleView.setOnClickListener(v ->
        {
            // The description is read when the tap happens, so the dialog reflects whichever entry
            // is bound at that moment.
            FragmentManager dialogManager = getActivity().getSupportFragmentManager();
            InfoDialog.InfoDialogBuilder dataDialogBuilder = new InfoDialog.InfoDialogBuilder();
            InfoDialog.InfoDialogBuilder.setMessage(dataDialogBuilder, this.binding.model.getDescription());
            InfoDialog dialog = new InfoDialog();
            InfoDialog.setBuilder(dialog, dataDialogBuilder);
            dialog.setCancelable(InfoDialog.InfoDialogBuilder.isCancelable(dataDialogBuilder));
            // Any exception from show is swallowed, so a failed show leaves the screen unchanged.
            try
            {
                dialog.show(dialogManager, dialog.getTag());
            }
            catch (Exception ignored)
            {
            }
        });

        this.binding.imageView.setOnClickListener(v ->
        {
            // A non-null menu listener makes the entry editable, and its Edit/Delete choices go to
            // onMenuItemSelected. Without a listener the tap navigates instead: a null or empty
            // URI does nothing, a deep-link URI opens inside the app, and any other URI is parsed
            // and handed to the system.
            if (onAdapterMenuListener != null)
            {
                List<BottomSheetItemBinder> menuItems = new ArrayList<>();
                menuItems.add(new BottomSheetItemBinder(getContext().getResources().getString(R.string.Edit),
                        R.drawable.ic_edit, R.id.edit));
                menuItems.add(new BottomSheetItemBinder(getContext().getResources().getString(R.string.delete),
                        R.drawable.ic_delete_outline, R.id.delete));

                BottomSheetMenu.show(getActivity().getSupportFragmentManager(),
                        (position, item, context) -> onMenuItemSelected(onAdapterMenuListener,
                                adapterContract, position, item, context),
                        menuItems);
            }
            else if (!TextUtils.isEmpty(this.binding.model.getUri()))
            {
                if (DeepLinkHelper.isDeepLinkUrl(this.binding.model.getUri()))
                    DeepLinkActivity.start(getContext(), this.binding.model.getUri());
                else
                    AppUtils.openUri(getContext(), Uri.parse(this.binding.model.getUri()));
            }
        });

        // Both layouts begin in their hidden position; the offset uses the view's current height
        // and width, which are 0 before the first layout pass.
        animateTitleLayout(false);
        animateAdLayout(false);

        videoPlaybackListener = new Observable.OnPropertyChangedCallback()
        {
            @Override
            public void onPropertyChanged(Observable observable, int i)
            {
                // Only property id 99 is handled; every other change on the ad model is ignored.
                if (i == 99)
                {
                    FeedDashBoardModel dashBoardModel = binding.model;
                    // A null model, meaning nothing is bound, ends the callback early.
                    if (dashBoardModel == null) return;
                    boolean isVideoPlaying = dashBoardModel.getAdModel().isVideoPlaying();
                    // The ad body is hidden while video plays or when the ad has no body text, and
                    // the ad layout slides out during playback and back in when it stops.
                    binding.adBodyView.setVisibility(isVideoPlaying ||
                            TextUtils.isEmpty(binding.model.getAdModel().getUnifiedNativeAd().getBody())
                            ? View.GONE : View.VISIBLE);
                    animateAdLayout(!isVideoPlaying);
                }
            }
        };
    }

    /**
     * Cancels any running animation on the ad layout first, so calls in quick succession don't
     * fight. Showing jumps the layout down by its own height and animates TRANSLATION_Y back to 0
     * over 500 ms. Hiding animates it down to its height with the animator's default duration.
     * Example: a 120 px tall layout being shown starts at translationY 120 and ends at 0.
     */
    public final void animateAdLayout(boolean show)
    {
        PropertyAnimator.cancel(binding.adLayout);
        if (show)

        {
            binding.adLayout.setTranslationY(binding.adLayout.getHeight());
            PropertyAnimator animator = new PropertyAnimator<>(binding.adLayout);
            animator.animate(View.TRANSLATION_Y, 0.0F);
            animator.setDuration(500L);
            animator.start();
        }
        else
        {
            PropertyAnimator animator = new PropertyAnimator<>(binding.adLayout);
            animator.animate(View.TRANSLATION_Y, (float) binding.adLayout.getHeight());
            animator.start();
        }
    }

    /**
     * Same pattern as animateAdLayout, but on the title view and horizontally: show starts one
     * width to the right and slides to 0 in 500 ms, and hide slides right by its width.
     */
    public final void animateTitleLayout(boolean show)
    {
        PropertyAnimator.cancel(binding.titleView);
        if (show)
        {
            binding.titleView.setTranslationX(binding.titleView.getWidth());
            PropertyAnimator animator = new PropertyAnimator<>(binding.titleView);
            animator.animate(View.TRANSLATION_X, 0.0F);
            animator.setDuration(500L);
            animator.start();
        }
        else
        {
            PropertyAnimator animator = new PropertyAnimator<>(binding.titleView);
            animator.animate(View.TRANSLATION_X, (float) binding.titleView.getWidth());
            animator.start();
        }
    }

    /**
     * An entry without an ad model, or no bound entry, animates the title view; an ad entry
     * animates the ad layout instead.
     */
    public void slideIn()
    {
        FeedDashBoardModel dashBoardModel = binding.model;
        if (dashBoardModel == null || dashBoardModel.getAdModel() == null)
        {
            animateTitleLayout(true);
        }
        else
        {
            animateAdLayout(true);
        }
    }

    /**
     * Mirrors slideIn, using the hide direction of the same layout.
     */
    public void slideOut()
    {
        FeedDashBoardModel dashBoardModel = binding.model;
        if (dashBoardModel == null || dashBoardModel.getAdModel() == null)
        {
            animateTitleLayout(false);
        }
        else
        {
            animateAdLayout(false);
        }
    }

    /**
     * Image entries load their picture at the view's current size. Ad entries instead register the
     * playback callback, show the body view only when the ad has body text, and bind the native ad
     * into its view. Executing pending bindings right after setModel runs the layout's binding
     * expressions now rather than on the next frame.
     */
    @Override
    public void bind(FeedDashBoardModel dashBoardModel)
    {
        if (dashBoardModel.getAdModel() == null)
        {
            AvatarLoader.load(binding.imageView, Uri.parse(dashBoardModel.getImageUri()),
                    binding.imageView.getWidth(), binding.imageView.getHeight(), true, true);
        }
        else
        {
            dashBoardModel.getAdModel().addOnPropertyChangedCallback(videoPlaybackListener);
            binding.adBodyView.setVisibility(TextUtils.isEmpty(dashBoardModel.getAdModel().getUnifiedNativeAd().getBody())
                    ? View.GONE : View.VISIBLE);
            BindingAdapters.bindNativeAd(dashBoardModel.getAdModel().getUnifiedNativeAd(),
                    binding.nativeAdView);
        }
        this.binding.setModel(dashBoardModel);
        this.binding.executePendingBindings();
    }

    /**
     * Removes the callback that bind added, so a recycled holder stops reacting to the old ad,
     * then clears the model. It reads binding.model without a check, so a model must be bound.
     */
    @Override
    public void unbind()
    {
        if (binding.model.getAdModel() != null)
        {
            binding.model.getAdModel().removeOnPropertyChangedCallback(videoPlaybackListener);
        }
        this.binding.setModel((FeedDashBoardModel) null);
        this.binding.executePendingBindings();
    }

    /**
     * Handles the bottom-sheet choice; the id and context arguments are not read. Edit passes the
     * bound entry to the listener. Delete first retitles the entry by its 1-based adapter position
     * (position 2 becomes "Item No.3") so that the confirmation and the posted message name it. On
     * confirmation it removes the entry through the listener and drops the row from the adapter.
     * Always returns true.
     */
    public boolean onMenuItemSelected(AdapterMenuListener activityContract,
                                      AdapterContract adapterContract,
                                      int id, BottomSheetItemBinder menu, Context context)
    {
        if (menu.getId() == R.id.edit)
        {
            activityContract.setSelectedPost(this.binding.model);
        }
        else if (menu.getId() == R.id.delete)
        {
            this.binding.model.setTitle("Item No." + (this.getAdapterPosition() + 1));
            HelperMethodUtil.confirmDelete(getActivity(), this.binding.model, new BaseViewHolder<FeedDashBoardModel>() { public void onDeleteConfirmed(FeedDashBoardModel deleted)
            {
                if (activityContract != null)
                {
                    activityContract.deleteDashboard(FeedDashBoardViewHolder.this.binding.model);
                    activityContract.postMessage(FeedDashBoardViewHolder.this.binding.model.getTitle() + " deleted. Please sync to upload your changes to remote");
                }
                // The position is read when the confirmation arrives, not when the menu was
                // opened.
                adapterContract.removeItem(FeedDashBoardViewHolder.this.getAdapterPosition());
            }});
        }
        return true;
    }
}
