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

public class RespondViewHolder extends BaseViewHolder implements View.OnClickListener,View.OnLongClickListener {

    public RespondItemBinding binding;
    public ViewConfig config;
    public DeeplinkViewHolder listener;

    public RespondViewHolder(RespondItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.binding.container.setOnClickListener(this);
        this.binding.container.setOnLongClickListener(this);

    }

    /**
     * This constructor also applies config: styling the avatar and optionally showing a dismiss
     * icon.
     */
    public RespondViewHolder(RespondItemBinding binding, ViewConfig config, AdapterContract adapterContract) {
        super(binding.getRoot());
        this.binding = binding;
        this.config = config;

        AvatarLoader.setCircular(this.binding.avatar, false);



        ColorDrawable placeHolderDrawable = new ColorDrawable(HelperMethodUtil.resolveThemeColor(getContext(), R.attr.imagePreviewColor));
        // The same colour drawable is set at hierarchy slots 1 and 5.
        this.binding.avatar.getHierarchy().a(1, placeHolderDrawable);
        this.binding.avatar.getHierarchy().a(5, placeHolderDrawable);


        if (config != null) {
            if (config.showDismiss) {
                binding.icon.setVisibility(View.VISIBLE);
                binding.icon.setOnClickListener(v -> {

                    if (adapterContract != null) {
                        adapterContract.onItemDismissed(getAdapterPosition());
                    }
                });
            }
        }
        this.binding.container.setOnClickListener(this);
        this.binding.container.setOnLongClickListener(this);

    }

    @Override
    public void unbind() {
        binding.title.setText(null);

        if (listener != null) {
            listener.clear();
        }
    }

    @Override
    public void bindPayloads(List payloads) {
        // Only the first payload is used. It is either a RespondData or a JSON string, which is
        // parsed only when it mentions "responds".
        if (!payloads.isEmpty()) {

            RespondData respondData = null;
            if (payloads.get(0) instanceof RespondData) {
                respondData = (RespondData) payloads.get(0);
            } else if (payloads.get(0) instanceof String) {
                String spossibleJsonModel = (String) payloads.get(0);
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
        if (v.getId() == binding.container.getId()) {
            // A plain click opens the custom url when one is set; otherwise it goes to the
            // configured click listener or to an EventBus navigation event.
            if (binding.mRespondData.getCustomUrl() == null) {
                if (config != null && config.clickListener != null) {
                    config.clickListener.onItemClick(v, getAdapterPosition(), binding.mRespondData);
                } else {
                    EventBus.getDefault().post(new RespondNavigator(binding.mRespondData, getSource()));

                }
            } else {
                ViewUtils.openUrl(v.getContext(), Uri.parse(binding.mRespondData.getCustomUrl()));
            }
        }

    }

    @Override
    public boolean onLongClick(View v) {
        if (v.getId() == binding.container.getId()) {
            // A long click is consumed only for items that have a custom url. It then performs the
            // click action that a plain click skips for them.
            if (binding.mRespondData.getCustomUrl() != null) {
                if (config != null && config.clickListener != null) {
                    config.clickListener.onItemClick(v, getAdapterPosition(), binding.mRespondData);
                } else {
                    EventBus.getDefault().post(new RespondNavigator(binding.mRespondData, getSource()));

                }
                return true;

            }
        }
        return false;
    }


    public void bindData(RespondData respondData) {
        binding.setRespondData(respondData);

        if (respondData.getImage() != null) {
            binding.avatar.setVisibility(View.VISIBLE);
            int imageSize = ViewUtils.dpToPx(getContext(), 70);
            AvatarLoader.load(this.binding.avatar, Uri.parse(respondData.getImage()), imageSize, imageSize, true, false);

        } else {
            binding.avatar.setVisibility(View.GONE);
        }


        if (listener != null && respondData.getShareLink() != null) {
            listener.loadLink(respondData.getShareLink());
        }


    }

    public static class ViewConfig {
        public boolean showDismiss;
        public OnItemClickListener<RespondData> clickListener;
        public ViewConfig() {

        }

        /**
         * The showRead argument is accepted but ignored.
         */
        public ViewConfig(boolean showRead, boolean showDismiss) {
            this.showDismiss = showDismiss;

        }

        public ViewConfig(boolean showRead, boolean showDismiss, OnItemClickListener<RespondData> clickListener) {
            this.showDismiss = showDismiss;

            this.clickListener = clickListener;
        }
    }
}
