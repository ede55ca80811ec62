/*
 * Data binding for the book card layout: it maps the 25 views of the layout into BookCardBinding's
 * fields, watches the books model and the rate include for changes, and turns those changes into
 * dirty bits. Each setter or change event sets bits under the binding's own lock and requests a
 * rebind; executeBindings takes and clears the bits in one locked step, reads only the model
 * fields the bits call for, then writes only the views whose groups are dirty. The rate include is
 * invalidated, checked and flushed together with this binding.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.chip.ChipGroup;

import java.util.Date;

/**
 * Data binding for a book card. Dirty bits: 0x1 whole model, 0x2 rate include, 0x8 reviews, 0x10
 * publish, 0x20 views, 0x40 votes, 0x80 adult flag, 0x100 invalidate-all.
 */
public class BookItemLayoutBinding extends BookCardBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    
    public static final SparseIntArray sViewsWithIds;
    
    static {
        // 25 is the size of the array that mapBindings fills: slots 0 to 13 hold the tagged views
        // and the rate include, 14 to 24 the id-only views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        // The rate_layout include binds into slot 13 of the 25-entry bindings array.
        sIncludes.setIncludes(0, new String[] {"rate_layout"}, new int[] {13}, new int[] {R.layout.rate_layout});
        sViewsWithIds = new SparseIntArray();
        // Each index is the slot where mapBindings puts that view in the array the constructor
        // reads; these views have ids but no bound expressions.
        sViewsWithIds.put(R.id.creators, 14);
        sViewsWithIds.put(R.id.creator3, 15);
        sViewsWithIds.put(R.id.creator2, 16);
        sViewsWithIds.put(R.id.creator1, 17);
        sViewsWithIds.put(R.id.moreCreators, 18);
        sViewsWithIds.put(R.id.readProgress, 19);
        sViewsWithIds.put(R.id.pin, 20);
        sViewsWithIds.put(R.id.moreOption, 21);
        sViewsWithIds.put(R.id.startedRead, 22);
        sViewsWithIds.put(R.id.tag, 23);
        sViewsWithIds.put(R.id.flexy, 24);
    }

    /**
     * Starting at -1 sets every bit, so the binding counts as pending from construction;
     * invalidateAll then narrows it to 0x100.
     */
    public long mDirtyFlags = -1;

    public BookItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    
    /**
     * The casts pick each view by its slot in BookCardBinding's parameter order; for example slot
     * 0 is the root layout, 1 the cover and 13 the rate include.
     */
    private BookItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields: 0 for the books model and 1 for the rate
        // include.
        super(bindingComponent, root, 2
            , (ImageView) bindings[11], (ConstraintLayout) bindings[0], (TextViewRichDrawable) bindings[2]
            , (TextViewRichDrawable) bindings[6], (SimpleDraweeView) bindings[17]
            , (SimpleDraweeView) bindings[16], (SimpleDraweeView) bindings[15]
            , (FrameLayout) bindings[14], (FlexboxLayout) bindings[24], (SimpleDraweeView) bindings[1]
            , (ImageView) bindings[18], (ImageView) bindings[21], (ImageView) bindings[20]
            , (RateLayoutBinding) bindings[13], (RoundCornerProgressBar) bindings[19], (TextViewRichDrawable) bindings[9]
            , (TextViewRichDrawable) bindings[7], (AppCompatTextView) bindings[22], (ChipGroup) bindings[23]
            , (TextView) bindings[3], (TextView) bindings[5], (TextViewRichDrawable) bindings[4]
            , (ImageView) bindings[12], (TextViewRichDrawable) bindings[8], (TextViewRichDrawable) bindings[10]
            );
        // Clearing the tags of the bound views drops the markers mapBindings used to find them.
        this.adultBadge.setTag(null);
        this.rootLayout.setTag(null);
        this.chaptersLayout.setTag(null);
        this.chaptersView.setTag(null);
        this.coverImage.setTag(null);
        this.repostView.setTag(null);
        this.reviewView.setTag(null);
        this.dateView.setTag(null);
        this.creatorsView.setTag(null);
        this.titleView.setTag(null);
        this.actionButton.setTag(null);
        this.viewsView.setTag(null);
        this.votesView.setTag(null);
        // Tagging the root lets the framework find this binding again from its view.
        root.setTag(DataBindingIds.dataBinding, this);
        // Schedules a first full bind; before any model is set it writes the empty state, with
        // null texts, hidden comic, publish and adult views, and a hidden action button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 appears in every branch mask, so all views are rebound.
                mDirtyFlags = 0x100L;
        }
        // The include keeps its own dirty state, so it has to be invalidated separately.
        rateBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the rate include alone still counts, so the framework runs
        // executeBindings, which flushes the include.
        if (rateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setBooksModel(BooksModel BooksModel) {
        // The registration is replaced before the field is stored, so property changes from the
        // old model no longer mark this binding dirty.
        updateRegistration(0, BooksModel);
        this.mBooksModel = BooksModel;
        synchronized(this) {
            // 0x1 refreshes every model group, since each group's mask includes it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's property listeners, then asks for a rebind.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setVariableHandler(BookUtils VariableHandler) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the books model registered in setBooksModel and 1 the rate include; any
        // other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                BooksModel booksModelObject = (BooksModel) object;
                return onBooksModelChanged(fieldId);
            case 1 :
                RateLayoutBinding rateLayout = (RateLayoutBinding) object;
                return onRateModelChanged(fieldId);
        }
        return false;
    }
    /**
     * Returns true only for the field ids it knows, each setting one bit; for example fieldId 62
     * sets 0x20, and the next bind rewrites only the views counter.
     */
    public final boolean onBooksModelChanged(int fieldId) {
        // Field ids 92, 93, 62, 22 and 26 each dirty only their own view group; 0 means the whole
        // model changed.
        if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            else if (fieldId == 92) {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            else if (fieldId == 93) {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            else if (fieldId == 62) {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            else if (fieldId == 22) {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            else if (fieldId == 26) {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        return false;
    }
    /**
     * Only a whole-object change of the include (fieldId 0) sets 0x2; executeBindings flushes the
     * include whatever bits are set.
     */
    public final boolean onRateModelChanged(int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock means a change arriving during the bind sets
            // fresh bits and is applied by the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One local copy of the model is used for the whole pass, so a model set during the bind
        // cannot mix two books in one card.
        BooksModel booksModel = mBooksModel;
        String booksModelChaptersText = null;
        String booksModelRepostText = null;
        String booksModelReviewText = null;
        String booksModelVotesText = null;
        String booksModelViewsText = null;
        Date booksModelPublishDate = null;
        String booksModelTitle = null;
        String booksModelCreatorsNames = null;
        // These defaults are only applied when their group is dirty, and the same group's branch
        // always overwrites them first.
        int chaptersLayoutComicVisibility = 0;
        int publishVisibility = 0;
        int adultBadgeAdultDrawable = 0;
        int adultBadgeAdultVisibility = 0;

        // 0x1f9 is every model-related bit, leaving out 0x2, since rate changes only rerun the
        // nested binding.
        if ((dirtyFlags & 0x1f9L) != 0) {

            // 0x109 is the reviews bit 0x8 plus whole model and invalidate-all; in the same way
            // 0x141 is votes and 0x121 is views.
            if ((dirtyFlags & 0x109L) != 0) {
                // With no model the count defaults to 0 and the text stays null.
                long booksModelCommentsCount = booksModel != null ? booksModel.getCommentsCount() : 0L;
                if (booksModel != null) {
                    // read booksModel.formattedCount(booksModel.commentsCount, "Review")
                    booksModelReviewText = booksModel.formattedCount(booksModelCommentsCount, "Review");
                }
            }
            if ((dirtyFlags & 0x141L) != 0) {
                long booksModelVotesCount = booksModel != null ? booksModel.getVotesCount() : 0L;
                if (booksModel != null) {
                    // read booksModel.formattedCount(booksModel.votesCount, "UpVote")
                    booksModelVotesText = booksModel.formattedCount(booksModelVotesCount, "UpVote");
                }
            }
            if ((dirtyFlags & 0x121L) != 0) {
                long booksModelViewsCount = booksModel != null ? booksModel.getViewsCount() : 0L;
                if (booksModel != null) {
                    // read booksModel.formattedCount(booksModel.viewsCount, "View")
                    booksModelViewsText = booksModel.formattedCount(booksModelViewsCount, "View");
                }
            }
            // 0x101 holds the fields that have no per-field change event, so they refresh only on
            // a whole-model change or invalidate-all.
            if ((dirtyFlags & 0x101L) != 0) {
                // With no model these stay false and 0, so the chapters layout is hidden and the
                // texts stay null.
                boolean booksModelComic = false;
                long booksModelRepostCount = 0;
                long booksModelChapters = 0;
                if (booksModel != null) {
                    // read booksModel.publishDate
                    booksModelPublishDate = booksModel.getPublishDate();
                    // read booksModel.repostCount
                    booksModelRepostCount = booksModel.getRepostCount();
                    // read booksModel.comic
                    booksModelComic = booksModel.isComic();
                    // read booksModel.title
                    booksModelTitle = booksModel.getTitle();
                    // read booksModel.creatorsNames
                    booksModelCreatorsNames = booksModel.getCreatorsNames();
                    // read booksModel.chapters
                    booksModelChapters = booksModel.getChapters();
                }
                if((dirtyFlags & 0x101L) != 0) {
                        if((booksModelComic)) {
                                // These bits are set on the local copy only; nothing later tests
                                // them.
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                }
                // Repost and chapter counts go through formattedCount with their label, like the
                // other counters; with no model both texts stay null.
                if (booksModel != null) {
                    booksModelRepostText = booksModel.formattedCount(booksModelRepostCount, "Repost");
                    booksModelChaptersText = booksModel.formattedCount(booksModelChapters, "Chapter");
                }
                // read (booksModel.comic) ? View.VISIBLE : View.GONE
                chaptersLayoutComicVisibility = ((booksModelComic) ? (View.VISIBLE) : View.GONE);
            }
            // 0x111 is the publish bit 0x10 with the two full-refresh bits.
            if ((dirtyFlags & 0x111L) != 0) {
                boolean booksModelPublish = false;
                if (booksModel != null) {
                    // read booksModel.publish
                    booksModelPublish = booksModel.isPublish();
                }
                if((dirtyFlags & 0x111L) != 0) {
                        if((booksModelPublish)) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                }
                // read booksModel.publish ? View.VISIBLE : View.GONE
                publishVisibility = ((booksModelPublish) ? (View.VISIBLE) : View.GONE);
            }
            // 0x181 is the adult flag bit 0x80 with the two full-refresh bits.
            if ((dirtyFlags & 0x181L) != 0) {
                boolean booksModelAdultContent = false;
                if (booksModel != null) {
                    // read booksModel.adultContent
                    booksModelAdultContent = booksModel.isAdultContent();
                }
                if((dirtyFlags & 0x181L) != 0) {
                        if(booksModelAdultContent) {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x2000L;
                        }
                }
                // read booksModel.adultContent ? @drawable/ic_pg_18 : 0
                adultBadgeAdultDrawable = booksModelAdultContent ? R.drawable.ic_pg_18 : 0;
                // read booksModel.adultContent ? View.VISIBLE : View.GONE
                adultBadgeAdultVisibility = (booksModelAdultContent ? (View.VISIBLE) : View.GONE);
            }
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // Visibility and drawable are written together so a reused card does not keep the
            // previous book's badge.
            this.adultBadge.setVisibility(adultBadgeAdultVisibility);
            BindingAdapters.setDrawable(this.adultBadge, adultBadgeAdultDrawable);
        }
        // Fields without their own change event are written only here, so a votes change (0x40)
        // leaves title, date and cover untouched.
        if ((dirtyFlags & 0x101L) != 0) {
            this.chaptersLayout.setVisibility(chaptersLayoutComicVisibility);
            BindingAdapters.setText(this.chaptersView, booksModelChaptersText);
            // The cover and the action button both receive the model and may be bound with null.
            BookBindings.bindBook(this.coverImage, booksModel);
            BindingAdapters.setText(this.repostView, booksModelRepostText);
            BindingAdapters.setDate(this.dateView, booksModelPublishDate);
            BindingAdapters.setText(this.creatorsView, booksModelCreatorsNames);
            BindingAdapters.setText((TextView) this.titleView, (CharSequence) booksModelTitle);
            // With a null model the action button is hidden; with a book it keeps the visibility
            // the row holder set.
            BookBindings.bindBook(this.actionButton, booksModel);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            // Publish state hides the repost, review and views counters together; votes and
            // chapters do not depend on it.
            this.repostView.setVisibility(publishVisibility);
            this.reviewView.setVisibility(publishVisibility);
            this.viewsView.setVisibility(publishVisibility);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            // The review text is still written when the counter is hidden, so it is current once
            // the book is published and the view shows again.
            BindingAdapters.setText(this.reviewView, booksModelReviewText);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            // Views text follows bit 0x20 (field id 62) or a full refresh.
            BindingAdapters.setText(this.viewsView, booksModelViewsText);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            // Votes text follows bit 0x40 (field id 22) or a full refresh; unlike the other
            // counters, it is never hidden by the publish state.
            BindingAdapters.setText(this.votesView, booksModelVotesText);
        }
        // The nested rate binding is always flushed, even when only bit 0x2 was dirty.
        executeBindingsOn(rateBinding);
    }
}
