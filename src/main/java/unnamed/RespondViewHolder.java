/*
 * Binds a respond item row: it shows the item's image when there is one, sends taps to a custom
 * URL, a configured click listener or an event bus post, and clears text and link state when the
 * row is recycled. The second constructor also sets image placeholders and an optional dismiss
 * button from a ViewConfig. Partial updates arrive through bindPayloads, which accepts a
 * RespondData object or a JSON string and then reuses bindData.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.miscellaneous.RespondData;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.List;
import org.greenrobot.eventbus.EventBus;

/**
 * Item view holder representing respond items in recyclerview
 * this item view holder contains all views used in a single respond item row
 *
 */

public class RespondViewHolder extends BaseBindingHolder implements View.OnClickListener,View.OnLongClickListener {

    public RespondItemBinding binding;
    public ViewConfig config;
    /**
     * Not assigned in this class, so the link steps in unbind and bindData run only when something
     * else sets it.
     */
    public DeepLinkViewHolder listener;

    /**
     * Sets up click handling only; config stays null, so taps without a custom URL are posted to
     * the event bus.
     */
    public RespondViewHolder(RespondItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.binding.layout.setOnClickListener(this);
        this.binding.layout.setOnLongClickListener(this);

    }

    public RespondViewHolder(RespondItemBinding binding, ViewConfig config, AdapterContract adapterContract) {
        super(binding.getRoot());
        this.binding = binding;
        this.config = config;

        AvatarLoader.setCircular(this.binding.draweeView, false);



        // One theme-resolved color drawable serves as both placeholder and failure image, so a
        // failed load looks the same as a pending one.
        ColorDrawable placeHolderDrawable = new ColorDrawable(HelperMethodUtil.resolveThemeColor(getContext(), R.attr.imagePreviewColor));
        this.binding.draweeView.getHierarchy().setPlaceholderImage(placeHolderDrawable);
        this.binding.draweeView.getHierarchy().setFailureImage(placeHolderDrawable);


        if (config != null) {
            if (config.showDismiss) {
                binding.imageView.setVisibility(View.VISIBLE);
                // The item position is read when the button is tapped, not at construction, so the
                // removal targets the row's current place in the adapter.
                binding.imageView.setOnClickListener(v -> {

                    if (adapterContract != null) {
                        adapterContract.removeItem(getAdapterPosition());
                    }
                });
            }
        }
        this.binding.layout.setOnClickListener(this);
        this.binding.layout.setOnLongClickListener(this);

    }

    @Override
    public void unbind() {
        // Clearing the text keeps a recycled row from briefly showing the previous respond's text.
        binding.richTextView.setText(null);

        if (listener != null) {
            listener.clear();
        }
    }

    @Override
    public void bindPayloads(List payloads) {
        if (!payloads.isEmpty()) {

            RespondData respondData = null;
            // Only the first payload is examined; any later ones are ignored.
            if (payloads.get(0) instanceof RespondData) {
                respondData = (RespondData) payloads.get(0);
            } else if (payloads.get(0) instanceof String) {
                String spossibleJsonModel = (String) payloads.get(0);
                // A string counts as a respond model only if it contains "responds"; any other
                // string, or another payload type, leaves the row unchanged.
                if (spossibleJsonModel.contains("responds")) {
                    respondData = RespondData.getRespondData(spossibleJsonModel);
                }
            }

            if (respondData != null) {
                bindData(respondData);
            }

        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.layout.getId()) {
            // A tap with no custom URL goes to the configured listener or, lacking one, to an
            // event bus post; a tap with a custom URL opens that URL instead.
            if (binding.respondData.getCustomUrl() == null) {
                if (config != null && config.clickListener != null) {
                    config.clickListener.onItemClick(v, getAdapterPosition(), binding.respondData);
                } else {
                    EventBus.getDefault().post(new RespondNavigator(binding.respondData, getActivity()));

                }
            } else {
                ViewUtils.openUrl(v.getContext(), Uri.parse(binding.respondData.getCustomUrl()));
            }
        }

    }

    @Override
    public boolean onLongClick(View v) {
        if (v.getId() == binding.layout.getId()) {
            // Returns true, consuming the long press, only when the item has a custom URL;
            // otherwise false lets the event continue.
            if (binding.respondData.getCustomUrl() != null) {
                if (config != null && config.clickListener != null) {
                    config.clickListener.onItemClick(v, getAdapterPosition(), binding.respondData);
                } else {
                    EventBus.getDefault().post(new RespondNavigator(binding.respondData, getActivity()));

                }
                return true;

            }
        }
        return false;
    }


    public void bindData(RespondData respondData) {
        binding.setRespondData(respondData);

        if (respondData.getImage() != null) {
            binding.draweeView.setVisibility(View.VISIBLE);
            // The image is requested at 70 dp converted to pixels in both dimensions, for example
            // 210 px on a 3x density screen.
            int imageSize = ViewUtils.dpToPx(getContext(), 70);
            AvatarLoader.load(this.binding.draweeView, Uri.parse(respondData.getImage()), imageSize, imageSize, true, false);

        } else {
            // GONE rather than INVISIBLE removes the image's space, so rows without an image
            // collapse.
            binding.draweeView.setVisibility(View.GONE);
        }


        if (listener != null && respondData.getShareLink() != null) {
            listener.bindLink(respondData.getShareLink());
        }


    }

    /**
     * showDismiss reveals the dismiss button; clickListener, when set, takes taps that would
     * otherwise be posted to the event bus.
     */
    public static class ViewConfig {
        public boolean showDismiss;
        public OnItemClickListener<RespondData> clickListener;
        public ViewConfig() {

        }

        public ViewConfig(boolean showRead, boolean showDismiss) {
            this.showDismiss = showDismiss;

        }

        public ViewConfig(boolean showRead, boolean showDismiss, OnItemClickListener<RespondData> clickListener) {
            this.showDismiss = showDismiss;

            this.clickListener = clickListener;
        }
    }
}
