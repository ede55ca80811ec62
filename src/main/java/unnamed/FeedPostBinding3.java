/*
 * Binds a FeedPost and its BooksModel to a feed post card, and drives two included layouts, an
 * upvoting bar and a rate bar. Setters and observed property callbacks OR bits into dirtyFlags
 * under the lock and request a rebind. executeBindings takes and clears the bits, recomputes only
 * the values whose masks are hit, writes those views, then runs the included bindings.
 * invalidateAll, called by the constructor, sets 0x400, which is in every mask, and also
 * invalidates both included layouts, so the first pass fills the whole card.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.feed.remote.FeedPost;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.facebook.drawee.view.SimpleDraweeView;

public class FeedPostBinding3 extends FeedPostBindingBase {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdIndices;
    /**
     * Pending bits: 0x1 is the post, 0x2 the rate layout, 0x4 the post's reference, 0x8 the
     * upvoting layout, 0x10 the book object, 0x20 to 0x200 five watched book properties, and 0x400
     * a full rebind. Higher bits are set only on the local copy inside executeBindings.
     */
    public long dirtyFlags = -1L;

    static {
        // The upvoting and rate layouts are included at binding indices 10 and 11.
        includedLayouts = new ViewDataBinding.IncludedLayouts(19);
        // Index 0, the root ConstraintLayout, holds both includes. The 19 slots cover indices 0 to
        // 18.
        includedLayouts.setIncludes(0, new String[]{"upvoting_layout", "rate_layout"}, new int[]{10, 11},
                new int[]{R.layout.upvoting_layout, R.layout.rate_layout});
        // Views with these ids get fixed slots 12 to 18 in the array the constructor reads.
        viewIdIndices = new SparseIntArray();
        viewIdIndices.put(R.id.user, 12);
        viewIdIndices.put(R.id.badge, 13);
        viewIdIndices.put(R.id.share, 14);
        viewIdIndices.put(R.id.barrier20, 15);
        viewIdIndices.put(com.agog.mathdisplay.R.id.image, 16);
        viewIdIndices.put(R.id.moreOption, 17);
        viewIdIndices.put(R.id.barrier19, 18);
    }

    public FeedPostBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, includedLayouts, viewIdIndices));
    }

    private FeedPostBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots, local field ids 0 to 4 as dispatched in
        // onFieldChange. The index order of these casts must match the layout's slots.
        super(bindingComponent, root, 5, (ImageView) bindings[6], (ImageView) bindings[13], (Barrier) bindings[18],
                (Barrier) bindings[15], (TextViewRichDrawable) bindings[3], (TextViewRichDrawable) bindings[5],
                (TextViewRichDrawable) bindings[4], (TextView) bindings[2], (SimpleDraweeView) bindings[16],
                (ImageView) bindings[17], (TextViewRichDrawable) bindings[8], (ConstraintLayout) bindings[0],
                (RateLayoutBinding) bindings[11], (TextViewRichDrawable) bindings[14], (ImageView) bindings[9],
                (TextView) bindings[1], (ImageView) bindings[7], (SimpleDraweeView) bindings[12],
                (UpvotingLayoutBinding) bindings[10]);
        // Bound views have their binding tags cleared, and the root is tagged with this binding so
        // it can be looked up from its view.
        adultContentIcon.setTag(null);
        reviewsCountText.setTag(null);
        contentStatsText.setTag(null);
        bodyText.setTag(null);
        postInfoText.setTag(null);
        genreLabel.setTag(null);
        postLayout.setTag(null);
        statusIndicator.setTag(null);
        customTitleText.setTag(null);
        bookDetailsView.setTag(null);
        root.setTag(BindingIds.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and resetting together under the lock keeps bits that arrive during the pass
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        long viewsCount = 0L;
        FeedPost post = this.post;
        BooksModel bookModel = this.bookModel;
        String postInfo = null;
        boolean canShowRepost;
        boolean hasProfession;
        String timeText;
        SpannableStringBuilder body;
        SpannableStringBuilder customTitle;
        String profession;
        // Outer mask 0x515 covers post, reference, book, property 0x100 and full rebind. The inner
        // checks narrow it per value, and anything not computed stays null or false.
        if ((dirtyFlags & 0x515L) != 0L) {
            // Body and custom title depend only on the post bit 0x1 or a full rebind.
            if ((dirtyFlags & 0x401L) != 0L && post != null) {
                customTitle = post.getCustomTitle();
                body = post.getBody();
            } else {
                customTitle = null;
                body = null;
            }
            // Post info also reacts to 0x4, so a change inside the post's reference refreshes its
            // time text.
            long postInfoFlags = dirtyFlags & 0x405L;
            if (postInfoFlags != 0L) {
                BaseFirestoreModel reference;
                if (post != null) {
                    reference = post.getReference();
                    canShowRepost = post.canShowRepost();
                    profession = post.getProfession();
                } else {
                    canShowRepost = false;
                    reference = null;
                    profession = null;
                }
                // Re-registers slot 2 on each pass so the card follows whatever reference the
                // current post holds. A null post or reference leaves the timestamp at 0.
                updateRegistration(2, reference);
                if (postInfoFlags != 0L) {
                    if (canShowRepost) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                long timestamp = reference != null ? reference.getUnixTimestamp() : 0L;
                boolean professionEmpty = TextUtils.isEmpty(profession);
                DateUtils relativeTime = DateUtils.getInstanceAtSeconds(timestamp);
                hasProfession = !professionEmpty;
                if ((dirtyFlags & 0x405L) != 0L) {
                    dirtyFlags |= hasProfession ? 0x40000L : 0x20000L;
                }
                timeText = String.valueOf(relativeTime != null ? relativeTime.formatRelativeTime() : null) + " ";
            } else {
                hasProfession = false;
                canShowRepost = false;
                timeText = null;
                profession = null;
            }
        } else {
            hasProfession = false;
            canShowRepost = false;
            profession = null;
            customTitle = null;
            timeText = null;
            body = null;
        }
        String reviewsCount;
        String genre;
        int adultVisibility;
        int adultIconRes;
        String contentStats;
        int statusVisibility;
        Bitmap contentBitmap;
        // Mask 0x7f1 covers post, book, all five book properties and full rebind. Each book value
        // below has its own narrower mask, so a single property change recomputes only its own
        // view.
        if ((dirtyFlags & 0x7f1L) != 0L) {
            // Mask 0x450 (book, property 0x40, full rebind): with formattedCount giving C for
            // chapters and V for views, the text becomes "C | V |". A null book gives null.
            if ((dirtyFlags & 0x450L) != 0L) {
                long chapters;
                if (bookModel != null) {
                    viewsCount = bookModel.getViewsCount();
                    chapters = bookModel.getChapters();
                } else {
                    chapters = 0L;
                }
                String views;
                String contents;
                if (bookModel != null) {
                    views = bookModel.formattedCount(viewsCount, "View");
                    contents = bookModel.formattedCount(chapters, "Content");
                } else {
                    views = null;
                    contents = null;
                }
                String contentsWithSeparator;
                if (contents != null) {
                    contentsWithSeparator = contents.concat(" | ");
                } else {
                    contentsWithSeparator = null;
                }
                String contentsAndViews;
                if (contentsWithSeparator != null) {
                    contentsAndViews = contentsWithSeparator.concat(views);
                } else {
                    contentsAndViews = null;
                }
                if (contentsAndViews != null) {
                    contentStats = contentsAndViews.concat(" |");
                } else {
                    contentStats = null;
                }
            } else {
                contentStats = null;
            }
            long adultFlags = dirtyFlags & 0x490L;
            // A book flagged adult shows the ic_pg_18 icon; otherwise the icon resource is 0 and
            // the view is GONE (8). A null book counts as not adult.
            if (adultFlags != 0L) {
                boolean adultContent;
                if (bookModel != null) {
                    adultContent = bookModel.isAdultContent();
                } else {
                    adultContent = false;
                }
                if (adultFlags != 0L) {
                    if (adultContent) {
                        dirtyFlags |= 0x10000L | 0x100000L;
                    } else {
                        dirtyFlags |= 0x8000L | 0x80000L;
                    }
                }
                adultIconRes = adultContent ? R.drawable.ic_pg_18 : 0;
                adultVisibility = adultContent ? 0 : 8;
            } else {
                adultVisibility = 0;
                adultIconRes = 0;
            }
            long statusFlags = dirtyFlags & 0x610L;
            // Only a status of exactly 3 hides the indicator (GONE). Any other status, including
            // the 0 used for a null book, leaves it visible.
            if (statusFlags != 0L) {
                boolean hideStatus = (bookModel != null ? bookModel.getStatus() : 0) == 3;
                if (statusFlags != 0L) {
                    dirtyFlags |= hideStatus ? 0x1000L : 0x800L;
                }
                if (hideStatus) {
                    statusVisibility = 8;
                } else {
                    statusVisibility = 0;
                }
            } else {
                statusVisibility = 0;
            }
            // The review count uses mask 0x430 (book, property 0x20, full rebind) and stays null
            // without a book.
            if ((dirtyFlags & 0x430L) != 0L) {
                long commentsCount = bookModel != null ? bookModel.getCommentsCount() : 0L;
                if (bookModel != null) {
                    reviewsCount = bookModel.formattedCount(commentsCount, "Review");
                } else {
                    reviewsCount = null;
                }
            } else {
                reviewsCount = null;
            }
            // Genre and content bitmap also react to the post bit 0x1, because the bitmap is built
            // from the post together with the genre. Without a post the bitmap is null even when
            // the genre is known.
            if ((dirtyFlags & 0x511L) != 0L) {
                if (bookModel != null) {
                    genre = bookModel.getGenre();
                } else {
                    genre = null;
                }
                if (post != null) {
                    contentBitmap = post.getContentBitmap(getRoot().getContext(), genre);
                } else {
                    contentBitmap = null;
                }
            } else {
                genre = null;
                contentBitmap = null;
            }
        } else {
            genre = null;
            contentStats = null;
            reviewsCount = null;
            contentBitmap = null;
            adultIconRes = 0;
            adultVisibility = 0;
            statusVisibility = 0;
        }
        String repostText;
        // 0x4000 is set above only when the post can show a repost, so the repost count is fetched
        // only then and prefixed with "| ".
        if ((dirtyFlags & 0x4000L) != 0L) {
            String repostCount;
            if (post != null) {
                repostCount = post.getRepostCount();
            } else {
                repostCount = null;
            }
            repostText = StringConcat.concat("| ", repostCount);
        } else {
            repostText = null;
        }
        // Likewise, 0x40000 marks a non-empty profession.
        String professionText = (dirtyFlags & 0x40000L) != 0L ? StringConcat.concat("| ", profession) : null;
        long postInfoFlags = dirtyFlags & 0x405L;
        // Post info is joined with StringConcat.concat in this order: time text, the repost part
        // or "" when reposts are hidden, a space, then the profession part or "" when the
        // profession is empty.
        if (postInfoFlags != 0L) {
            String professionPart = !hasProfession ? "" : professionText;
            postInfo = StringConcat.concat(StringConcat.concat(
                    StringConcat.concat(timeText, !canShowRepost ? "" : repostText), " "), professionPart);
        }
        // Each view is written only when its own mask is hit. For example, a change to property
        // 0x80 alone updates just the adult icon among this card's views.
        if ((dirtyFlags & 0x490L) != 0L) {
            BindingAdapters.bind(adultContentIcon, adultIconRes);
            adultContentIcon.setVisibility(adultVisibility);
        }
        if ((dirtyFlags & 0x430L) != 0L) {
            TextBindingAdapter.setText(reviewsCountText, reviewsCount);
        }
        if ((dirtyFlags & 0x450L) != 0L) {
            TextBindingAdapter.setText(contentStatsText, contentStats);
        }
        if ((dirtyFlags & 0x401L) != 0L) {
            BindingAdapters.bind(bodyText, body);
            BindingAdapters.bind(customTitleText, customTitle);
        }
        if (postInfoFlags != 0L) {
            BindingAdapters.bind(postInfoText, (CharSequence) postInfo);
        }
        // Genre text is rewritten only for book-side bits, while the genre label's bitmap also
        // follows post changes (0x511).
        if ((dirtyFlags & 0x510L) != 0L) {
            TextBindingAdapter.setText(genreLabel, genre);
        }
        if ((dirtyFlags & 0x511L) != 0L) {
            BindingAdapters.bind(genreLabel, contentBitmap);
        }
        if ((dirtyFlags & 0x610L) != 0L) {
            statusIndicator.setVisibility(statusVisibility);
        }
        // The book object itself (0x10) or a full rebind pushes the book to the details view and
        // the upvoting layout.
        if ((dirtyFlags & 0x410L) != 0L) {
            BookBindings.bindBook(bookDetailsView, bookModel);
            upvotingLayout.setBookModel(bookModel);
        }
        // The included layouts run their own pending bindings on every pass, independent of this
        // binding's flags.
        executeBindingsOn(upvotingLayout);
        executeBindingsOn(rateLayout);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Besides setting 0x400, the included layouts are invalidated directly, because their
            // bits live in their own bindings and not in this dirtyFlags.
            dirtyFlags = 0x400L;
        }
        upvotingLayout.invalidateAll();
        rateLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (upvotingLayout.hasPendingBindings()) {
            return true;
        }
        if (rateLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded so the included layouts observe with the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        upvotingLayout.setLifecycleOwner(lifecycleOwner);
        rateLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the post, 2 its reference and 4 the book model, as registered in setPost,
        // executeBindings and setBookModel. Slots 1 and 3 route to the rate and upvoting handlers.
        switch (localFieldId) {
            case 0: {
                return onChangePost(fieldId);
            }
            case 1: {
                return onChangeRateLayout(fieldId);
            }
            case 2: {
                return onChangeReference(fieldId);
            }
            case 3: {
                return onChangeUpvotingLayout(fieldId);
            }
            case 4: {
                return onChangeBookModel(fieldId);
            }
        }
        return false;
    }

    public final boolean onChangePost(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    public final boolean onChangeRateLayout(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    public final boolean onChangeReference(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    public final boolean onChangeUpvotingLayout(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    public final boolean onChangeBookModel(int fieldId) {
        // Field id 0 marks the whole book (0x10). Fields 92, 62, 26, 29 and 21 each mark one bit
        // from 0x20 to 0x200, which select reviews, content stats, adult icon, genre and status
        // respectively.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x10L;
                }
                return true;
            case 92:
                synchronized (this) {
                    this.dirtyFlags |= 0x20L;
                }
                return true;
            case 62:
                synchronized (this) {
                    this.dirtyFlags |= 0x40L;
                }
                return true;
            case 26:
                synchronized (this) {
                    this.dirtyFlags |= 0x80L;
                }
                return true;
            case 29:
                synchronized (this) {
                    this.dirtyFlags |= 0x100L;
                }
                return true;
            case 21:
                synchronized (this) {
                    this.dirtyFlags |= 0x200L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setPost(FeedPost post) {
        // The slot 0 registration makes later post changes reach onChangePost. The setter then
        // marks 0x1 and requests a rebind.
        updateRegistration(0, post);
        this.post = post;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setBookModel(BooksModel newValue) {
        // Registering the book in slot 4 routes its property changes to onChangeBookModel.
        updateRegistration(4, newValue);
        this.bookModel = newValue;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
}
