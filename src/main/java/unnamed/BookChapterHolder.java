/*
 * List row holder for one book chapter. The constructor removes the checkbox, hides the lock icon,
 * wires a click to the item listener and a long click to sharing, and creates a single property
 * callback. bind attaches that callback to the chapter being shown and unbind detaches it, so the
 * two must stay paired. Otherwise a recycled row keeps reacting to an old chapter. While attached,
 * the callback keeps the subtitle colour and status icon in step with the chapter.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.Observable;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.List;

public class BookChapterHolder extends BaseBindingHolder {

    public final BookChapterBinding binding;
    public Observable.OnPropertyChangedCallback propertyCallback;
    public final BooksModel book;
    public AdapterContract<BooksChaptersModel> selector;

    public BookChapterHolder(BookChapterBinding binding, AdapterContract<BooksChaptersModel> selector, BooksModel book, ItemClickListener<BooksChaptersModel> onClickListener) {
        super(binding.getRoot());
        this.binding = binding;
        this.selector = selector;
        // The checkbox is removed from the container once per holder, so no chapter bound later
        // can show it.
        this.binding.container.removeView(binding.checkBox);
        this.binding.lockIcon.setVisibility(View.GONE);

        this.book = book;
        AvatarLoader.setup(this.binding.coverImage, false);
        // Passes the container, the current adapter position and the currently bound chapter.
        // Nothing happens when no listener was given.
        this.binding.container.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onItemClick(this.binding.container, getAdapterPosition(), this.binding.chapter);
            }
        });
        // The long click is consumed only when the activity can show a dialog. Returning false
        // otherwise lets the normal long-press handling continue.
        this.binding.container.setOnLongClickListener(v -> {
            if (getActivity().canShowDialog()) {
                BookmarkShareHelper.share(binding.chapter, getActivity());
                return true;
            }
            return false;
        });
        propertyCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Only property ids 52 and 68 are handled. 52 recolours the subtitle (accent when
                // selected, theme text colour otherwise), and 68 rebinds the status icon; every
                // other id is ignored.
                if (propertyId == 52) {
                    binding.subtitleText.setTextColor(binding.chapter.isSelected() ? getResources().getColor(R.color.colorAccent) : HelperMethodUtil.getAttrColor(getContext(), R.attr.textColor));
                } else if (propertyId == 68) {
                    AppUtils.bindChapter(binding.statusIcon, binding.chapter);
                }
            }
        };
    }

    @Override
    public void bind(Object subject) {
        BooksChaptersModel chapter = (BooksChaptersModel) subject;

        // The same callback instance is added on every bind so that unbind can remove exactly it.
        chapter.addOnPropertyChangedCallback(propertyCallback);

        binding.setChapter(chapter);
        // Without a thumbnail the cover is cleared.
        if (!TextUtils.isEmpty(chapter.getThumbnail())) {
            AvatarLoader.load(binding.coverImage, chapter.getThumbnail(), binding.coverImage.getWidth(), binding.coverImage.getHeight(), false);
        } else {
            binding.coverImage.setImageDrawable(null);
        }
        // Sets the starting colour with the same rule the callback uses, so the row is correct
        // before any property change arrives.
        binding.subtitleText.setTextColor(chapter.isSelected() ? getResources().getColor(R.color.colorAccent) : HelperMethodUtil.getAttrColor(getContext(), R.attr.textColor));
        binding.setBook(book);
        ChapterSelectionHelper.update(this, binding, selector.getSelectionState(), chapter);
        // Flushes the bindings immediately so a recycled row does not draw the previous chapter
        // for one frame.
        binding.executePendingBindings();
    }

    @Override
    public void bindPayloads(List payloads) {
        if (!payloads.isEmpty()) {
            // Only an "unlock" payload forces a full rebind. An empty list or other payloads leave
            // the row untouched.
            if (payloads.contains("unlock")) {
                binding.invalidateAll();
            }
        }
    }

    @Override
    public void unbind() {
        // Has to run while binding.chapter still points at the old chapter, so it comes before
        // setChapter(null).
        binding.chapter.removeOnPropertyChangedCallback(propertyCallback);
        binding.setChapter(null);
        binding.subtitleText.setText(null);
        binding.executePendingBindings();

    }
}
