/*
 * Shows one ecoins history entry in a list row and opens the related screen when the row is
 * tapped. bindItem stores the entry in the binding, then either sets a local drawable or has Glide
 * load the string that the shared icons map holds for the entry's category. This holder is the
 * Glide listener and shows or hides the placeholder as the load ends. unbindItem clears the item
 * and cancels the Glide request for the icon view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.evrovan.erudirereader.model.user.remote.EcoinsHistory;
import com.evrovan.erudirereader.paths.insight.insight_detail.TopicDetailActivity;
import com.evrovan.erudirereader.paths.library.read_books.ReadBookActivity;
import com.evrovan.erudirereader.paths.library.review.BookReviewActivity;

import java.util.Map;

public class EcoinsHistoryHolder extends BaseBindingHolder implements RequestListener {
    public final EcoinHistoryBindingBase binding;
    public Map<String, String> icons;

    public EcoinsHistoryHolder(EcoinHistoryBindingBase binding, Map<String, String> icons) {
        super(binding.mRoot);
        this.binding = binding;
        this.icons = icons;

        // The click reads whichever item is bound at tap time, so it follows rebinding. A null
        // source or an unknown value does nothing. Books and Insights open by the context uid, and
        // BookChapters opens by the content uid.
        this.binding.itemLayout.setOnClickListener(view -> {
            String source = this.binding.item.getContentSource();
            if (source == null) return;

            switch (source) {
                case "Books":
                    BookReviewActivity.openBook(getActivity(), this.binding.item.getContextUid(), true);
                    break;
                case "BookChapters":
                    ReadBookActivity.start(ReadBookActivity.createChapterExtra(this.binding.item.getContentUid()), getContext());
                    break;
                case "Insights":
                    TopicDetailActivity.startWithUid((HostActivity) getContext(), this.binding.item.getContextUid(), (Bundle) null);
                default:
                    break;
            }
        });
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap = (Bitmap) resource;
        binding.placeholderView.setVisibility(View.GONE);
        // Returning false lets Glide go on with its default handling and put the bitmap into
        // iconView, so this listener only hides the placeholder.
        return false;
    }

    @Override
    public void bindItem(Object itemObject) {
        EcoinsHistory item = (EcoinsHistory) itemObject;
        binding.setItem(item);
        // A missing content source overrides the gift icon, so a gift with no source shows the
        // ecoins outline drawable. An iconRes of 0 means there is no local icon, so the category
        // icon is loaded instead.
        int iconRes = item.isGift() ? com.evrovan.erudirereader.R.drawable.ic_gift : 0;
        if (item.getContentSource() == null)
            iconRes = com.evrovan.erudirereader.R.drawable.ic_ecoins_outline;
        // A local drawable hides the placeholder right away, since no Glide load will call back
        // for it.
        if (iconRes != 0) {
            binding.placeholderView.setVisibility(View.GONE);
            binding.iconView.setImageResource(iconRes);
        } else
            Glide.with(getContext())
                    .asBitmap()
                    .load(icons.get(item.getCategory()))
                    .listener(this)
                    .apply(RequestOptions.overrideOf(300))
                    .into(binding.iconView);

        binding.executePendingBindings();
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        binding.placeholderView.setVisibility(View.VISIBLE);
        return false;
    }


    @Override
    public void unbindItem() {
        binding.setItem((EcoinsHistory) null);
        binding.executePendingBindings();
        Glide.with(getContext()).clear(binding.iconView);
    }
}
