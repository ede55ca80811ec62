/*
 * Binds a BooksModel to a wide book card, pushing the book's title, author, counts, summary,
 * badges and dates into the card's views, and binds two included layouts (rating and upvoting)
 * alongside. Changes are tracked as bits in dirtyFlags, set by setBook, by invalidateAll and by
 * observable-field callbacks. executeBindings reads and clears those bits, then refreshes only the
 * views whose bits are set. Each view group has a mask combining the whole-book bit 0x1, the
 * full-refresh bit 0x400 and the bit of its own book field, so a single field change updates only
 * its own views.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.Date;

public class BookItemWideBindingImpl extends BookItemWideBinding {

    /**
     * Declares one view slot per index 0–30; slots 17 and 18, inside the view at index 1, are
     * filled with the rate_layout and upvoting_layout bindings.
     */
    public static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps view ids to slots 19–30 for views that are located by id rather than by binding tag.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        includes = new ViewDataBinding.IncludedLayouts(31);
        includes.setIncludes(1,
                new String[]{"rate_layout", "upvoting_layout"},
                new int[]{17, 18},
                new int[]{R.layout.rate_layout,
                        R.layout.upvoting_layout});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.pin, 19);
        viewsWithIds.put(R.id.share, 20);
        viewsWithIds.put(R.id.cardCover, 21);
        viewsWithIds.put(R.id.coverRoot, 22);
        viewsWithIds.put(R.id.moreOption, 23);
        viewsWithIds.put(R.id.creators, 24);
        viewsWithIds.put(R.id.creator3, 25);
        viewsWithIds.put(R.id.creator2, 26);
        viewsWithIds.put(R.id.creator1, 27);
        viewsWithIds.put(R.id.moreCreators, 28);
        viewsWithIds.put(R.id.barrier17, 29);
        viewsWithIds.put(R.id.flexy, 30);
    }

    /**
     * Bits: 0x1 book replaced, 0x2 rate layout, 0x4 upvoting layout, 0x8–0x200 single book fields,
     * 0x400 full refresh. Starting at -1 marks every bit dirty until invalidateAll sets the value
     * to 0x400.
     */
    public long dirtyFlags = -1L;

    public BookItemWideBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns the 31 slots that the private
        // constructor casts into typed fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, includes, viewsWithIds));
    }

    // Receives the views found by mapBindings and hands them to the superclass.
    private BookItemWideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots this binding can register: the book (0) and the
        // two included bindings (1 and 2), matching the cases in onFieldChange.
        super(bindingComponent, root, 3,
                (ImageView) bindings[12], (Barrier) bindings[29], (TextViewRichDrawable) bindings[3],
                (FrameLayout) bindings[0], (MaterialCardView) bindings[21], (TextViewRichDrawable) bindings[11],
                (ConstraintLayout) bindings[22], (SimpleDraweeView) bindings[27], (SimpleDraweeView) bindings[26],
                (SimpleDraweeView) bindings[25], (FrameLayout) bindings[24], (FlexboxLayout) bindings[30],
                (TextViewRichDrawable) bindings[14], (SimpleDraweeView) bindings[2], (ImageView) bindings[28],
                (ImageView) bindings[23], (ImageView) bindings[19], (RateLayoutBinding) bindings[17],
                (MaterialButton) bindings[16], (TextViewRichDrawable) bindings[10], (TextViewRichDrawable) bindings[8],
                (ConstraintLayout) bindings[1], (ImageView) bindings[20], (TextViewRichDrawable) bindings[7],
                (TextView) bindings[15], (TextViewRichDrawable) bindings[4], (TextViewRichDrawable) bindings[5],
                (ImageView) bindings[13], (TextView) bindings[6], (TextViewRichDrawable) bindings[9],
                (UpvotingLayoutBinding) bindings[18]);
        // Clears the binding tags that mapBindings used to locate slots 0–16.
        adultBadge.setTag(null);
        comicBadge.setTag(null);
        rootLayout.setTag(null);
        chaptersCount.setTag(null);
        genre.setTag(null);
        cover.setTag(null);
        actionButton.setTag(null);
        repostsCount.setTag(null);
        reviewsCount.setTag(null);
        contentLayout.setTag(null);
        status.setTag(null);
        summary.setTag(null);
        publishDate.setTag(null);
        title.setTag(null);
        bookIcon.setTag(null);
        author.setTag(null);
        viewsCount.setTag(null);
        // Stores this binding on the root so it can be found from the view, then schedules a first
        // full bind.
        root.setTag(DataBindingIds.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the full-refresh bit rather than adding to them;
            // every mask tested in executeBindings includes 0x400, so all views are rebound.
            dirtyFlags = 1024L;
        }
        // The included bindings keep their own dirty state and must be invalidated separately.
        rateLayout.invalidateAll();
        upvotingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included layout counts as pending for the whole card.
        if (rateLayout.hasPendingBindings()) {
            return true;
        }
        if (upvotingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the observable was registered under, and fieldId names the
        // property that changed inside it. Returning true tells the framework a rebind is needed.
        switch (localFieldId) {
            case 0:
                BooksModel changedBook = (BooksModel) object;
                return onBookFieldChanged(
                        fieldId);
            case 1:
                RateLayoutBinding changedRateLayout = (RateLayoutBinding) object;
                return onRateLayoutChanged(
                        fieldId);
            case 2:
                UpvotingLayoutBinding changedUpvotingLayout = (UpvotingLayoutBinding) object;
                return onUpvotingLayoutChanged(
                        fieldId);
        }
        return false;
    }

    public final boolean onBookFieldChanged(int fieldId) {
        // Field id 0 is the data-binding catch-all for any change and marks bit 0x1, which every
        // mask contains. Each other recognised id sets one bit that feeds a single view group;
        // e.g. 62 sets 0x40, which only the views-count mask 0x441 tests.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 102) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 92) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 93) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 62) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 26) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 29) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 86) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        // Unrecognised field ids return false and schedule nothing.
        return false;
    }

    public final boolean onRateLayoutChanged(int fieldId) {
        // Only a catch-all change counts and sets 0x2; the included layout's own views are
        // refreshed by its executeBindingsInternal call at the end of executeBindings.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onUpvotingLayoutChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setBook(BooksModel Book) {
        // Registering under slot 0 moves observation from the previous book to this one, so later
        // field changes on it arrive in onFieldChange case 0.
        updateRegistration(0, Book);
        this.book = Book;
        synchronized (this) {
            // Setting 0x1 makes every book-dependent view group rebind, because each mask includes
            // it.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        // Notifies observers of this binding's own property before scheduling the rebind.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change that arrives while views are being
        // updated sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        BooksModel book = this.book;
        int adultBadgeVisibility = 0;
        String bookSummaryText = null;
        String bookRepostFormattedCountRepost;
        String bookChaptersFormattedCountChapter;
        int comicBadgeVisibility;
        int adultBadgeIcon;
        String bookCommentsCountFormattedCountReview;
        String authorText;
        String viewsFormattedCountView;
        int publishVisibility;
        String bookStringStatus;
        String bookTitle;
        String bookGenre;
        Date bookPublishDate;
        // 0x7f9 is the union of the book bits 0x1 and 0x8–0x400. When none of them is set, every
        // value keeps its default and no view block below runs, because each block tests a subset
        // of this mask.
        if ((dirtyFlags & 0x7f9L) != 0L) {
            // The review count follows bit 0x10 (field 92).
            if ((dirtyFlags & 0x411L) != 0L) {
                long commentsCount = book != null ? book.getCommentsCount() : 0L;
                if (book != null) {
                    bookCommentsCountFormattedCountReview = book.formattedCount(commentsCount, "Review");
                } else {
                    bookCommentsCountFormattedCountReview = null;
                }
            } else {
                bookCommentsCountFormattedCountReview = null;
            }
            // The author text follows bit 0x8 (field 102) and is the username prefixed with "By ".
            authorText = (dirtyFlags & 0x409L) != 0L
                    ? StringUtils2.concat("By ", book != null ? book.getUsername() : null) : null;
            // 0x401 covers only a replaced book or a full refresh; the title, status, publish
            // date, chapter and repost counts and the comic badge have no single-field bit of
            // their own.
            long bookDirtyFlags = dirtyFlags & 0x401L;
            if (bookDirtyFlags != 0L) {
                boolean bookIsComic;
                long chapters;
                long repostCount;
                if (book != null) {
                    bookStringStatus = book.getStringStatus();
                    bookPublishDate = book.getPublishDate();
                    repostCount = book.getRepostCount();
                    bookIsComic = book.isComic();
                    bookTitle = book.getTitle();
                    chapters = book.getChapters();
                } else {
                    bookIsComic = false;
                    chapters = 0L;
                    repostCount = 0L;
                    bookStringStatus = null;
                    bookTitle = null;
                    bookPublishDate = null;
                }
                if (bookDirtyFlags != 0L) {
                    // Records the chosen branch in a bit of the local copy only; the field was
                    // already cleared above, so this schedules nothing.
                    dirtyFlags |= bookIsComic ? 0x4000L : 0x2000L;
                }
                if (book != null) {
                    bookRepostFormattedCountRepost = book.formattedCount(repostCount, "Repost");
                    bookChaptersFormattedCountChapter = book.formattedCount(chapters, "Chapter");
                } else {
                    bookChaptersFormattedCountChapter = null;
                    bookRepostFormattedCountRepost = null;
                }
                // A non-comic book hides the badge with GONE, so the badge takes no space in the
                // layout.
                if (!bookIsComic) {
                    comicBadgeVisibility = View.GONE;
                } else {
                    comicBadgeVisibility = View.VISIBLE;
                }
            } else {
                bookChaptersFormattedCountChapter = null;
                bookRepostFormattedCountRepost = null;
                bookStringStatus = null;
                bookTitle = null;
                bookPublishDate = null;
                comicBadgeVisibility = 0;
            }
            // The genre follows bit 0x100 (field 29).
            bookGenre = (dirtyFlags & 0x501L) != 0L && book != null ? book.getGenre() : null;
            // The views count follows bit 0x40 (field 62).
            if ((dirtyFlags & 0x441L) != 0L) {
                long bookViewsCount = book != null ? book.getViewsCount() : 0L;
                if (book != null) {
                    viewsFormattedCountView = book.formattedCount(bookViewsCount, "View");
                } else {
                    viewsFormattedCountView = null;
                }
            } else {
                viewsFormattedCountView = null;
            }
            // The summary follows bit 0x200 (field 86).
            if ((dirtyFlags & 0x601L) != 0L) {
                String bookSummary;
                if (book != null) {
                    bookSummary = book.getSummary();
                } else {
                    bookSummary = null;
                }
                // The summary is trimmed and capitalised, then each '\n' in the result becomes
                // '.', so a break between two sentences reads as a period. A null summary, or a
                // null capitalised result, leaves the text null.
                String capitalizedSummary = HelperMethodUtil.capitalize(bookSummary != null ? bookSummary.trim() : null);
                if (capitalizedSummary != null) {
                    bookSummaryText = capitalizedSummary.replace('\n', '.');
                }
            }
            // The publish state follows bit 0x20 (field 93) and drives the visibility of the
            // repost, review and views counts together.
            long publishDirtyFlags = dirtyFlags & 0x421L;
            if (publishDirtyFlags != 0L) {
                boolean bookIsPublish;
                if (book != null) {
                    bookIsPublish = book.isPublish();
                } else {
                    bookIsPublish = false;
                }
                if (publishDirtyFlags != 0L) {
                    dirtyFlags |= bookIsPublish ? 0x40000L : 0x20000L;
                }
                if (!bookIsPublish) {
                    publishVisibility = View.GONE;
                } else {
                    publishVisibility = View.VISIBLE;
                }
            } else {
                publishVisibility = 0;
            }
            // The adult flag follows bit 0x80 (field 26).
            long adultDirtyFlags = dirtyFlags & 0x481L;
            if (adultDirtyFlags != 0L) {
                boolean bookIsAdultContent;
                if (book != null) {
                    bookIsAdultContent = book.isAdultContent();
                } else {
                    bookIsAdultContent = false;
                }
                if (adultDirtyFlags != 0L) {
                    long iconFlags;
                    long visibilityFlag;
                    if (bookIsAdultContent) {
                        iconFlags = dirtyFlags | 0x1000L;
                        visibilityFlag = 0x10000L;
                    } else {
                        iconFlags = dirtyFlags | 0x800L;
                        visibilityFlag = 0x8000L;
                    }
                    dirtyFlags = iconFlags | visibilityFlag;
                }
                // Without adult content the icon resource is 0.
                adultBadgeIcon = bookIsAdultContent ? R.drawable.ic_pg_18 : 0;
                // Adult books keep the initial visibility 0, which equals View.VISIBLE, so only
                // the false case needs assigning.
                if (!bookIsAdultContent) {
                    adultBadgeVisibility = View.GONE;
                }
            } else {
                adultBadgeVisibility = 0;
                adultBadgeIcon = 0;
            }
        } else {
            // Nothing book-related is dirty here. These defaults are never applied, because every
            // view block below tests a bit from 0x7f9.
            comicBadgeVisibility = 0;
            adultBadgeIcon = 0;
            bookStringStatus = null;
            bookPublishDate = null;
            bookTitle = null;
            bookChaptersFormattedCountChapter = null;
            bookRepostFormattedCountRepost = null;
            bookGenre = null;
            bookCommentsCountFormattedCountReview = null;
            bookSummaryText = null;
            authorText = null;
            viewsFormattedCountView = null;
            adultBadgeVisibility = 0;
            publishVisibility = 0;
        }
        // Each block applies only the values whose bits were dirty, using the same mask that
        // guarded their computation, so values left at their defaults are never pushed to views.
        if ((dirtyFlags & 0x481L) != 0L) {
            this.adultBadge.setVisibility(adultBadgeVisibility);
            BindingAdapters.setIconRes(this.adultBadge, adultBadgeIcon);
        }
        if ((dirtyFlags & 0x401L) != 0L) {
            this.comicBadge.setVisibility(comicBadgeVisibility);
            BindingAdapters.setText(this.chaptersCount, bookChaptersFormattedCountChapter);
            // The cover, action button and book icon receive the whole model rather than a single
            // field, so they refresh only on a replaced book or a full refresh.
            AppUtils.bindBook(this.cover, book);
            AppUtils.bindBook(this.actionButton, book);
            BindingAdapters.setText(this.repostsCount, bookRepostFormattedCountRepost);
            BindingAdapters.setText(this.status, bookStringStatus);
            BindingAdapters.setDateText(this.publishDate, bookPublishDate);
            BindingAdapters.setText(this.title, bookTitle);
            AppUtils.bindBook(this.bookIcon, book);
        }
        if ((dirtyFlags & 0x501L) != 0L) {
            BindingAdapters.setText(this.genre, bookGenre);
        }
        if ((dirtyFlags & 0x421L) != 0L) {
            // The three count views share one visibility, driven by the publish flag.
            this.repostsCount.setVisibility(publishVisibility);
            this.reviewsCount.setVisibility(publishVisibility);
            this.viewsCount.setVisibility(publishVisibility);
        }
        if ((dirtyFlags & 0x411L) != 0L) {
            BindingAdapters.setText(this.reviewsCount, bookCommentsCountFormattedCountReview);
        }
        if ((dirtyFlags & 0x601L) != 0L) {
            // The summary goes through the asynchronous text setter rather than the plain one.
            BindingAdapters.setTextAsync(this.summary, (CharSequence) bookSummaryText);
        }
        if ((dirtyFlags & 0x409L) != 0L) {
            BindingAdapters.setText(this.author, authorText);
        }
        if ((dirtyFlags & 0x441L) != 0L) {
            BindingAdapters.setText(this.viewsCount, viewsFormattedCountView);
        }
        // The included layouts are bound on every pass, whatever bits were set here.
        rateLayout.executeBindingsInternal();
        upvotingLayout.executeBindingsInternal();
    }
}
