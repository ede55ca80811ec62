/*
 * Binds one book list item: a BooksModel's counts, title, genre, summary, timestamp, cover and its
 * publish, adult and comic flags are written into the item's views, and an included rate layout is
 * bound alongside them. Changes arrive through setModel or through observed property
 * notifications. Both set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits and refreshes only the views whose mask overlaps them. The constructor
 * must end with invalidateAll so that the first pass writes every view.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;

public class MyBookItemLayoutBinding extends MyBookItemBindingBase {

    /**
     * Sixteen binding slots; the view in slot 0 holds one include, the rate_layout, placed at slot
     * 14.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts( 16);
    
    /**
     * Maps view ids that have no binding expression to slots; only the flexbox, slot 15, is looked
     * up this way.
     */
    public static final SparseIntArray viewsWithIds;
    
    /**
     * Starts at -1, with all bits set, until invalidateAll in the constructor replaces it with
     * 512.
     */
    public long mDirtyFlags = -1L;
    
    
    public MyBookItemLayoutBinding( DataBindingComponent bindingComponent,  View root) {
        // mapBindings walks the inflated tree and returns the 16-element array that the private
        // constructor unpacks by slot index.
        this( bindingComponent, root, mapBindings( bindingComponent, root, 16, includes, viewsWithIds));
    }

    static {
        includes.setIncludes( 0, new String[]{"rate_layout"}, new int[]{14}, new int[]{R.layout.rate_layout});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put( R.id.flexy, 15);
    }

    private MyBookItemLayoutBinding( DataBindingComponent bindingComponent,  View root, Object[] bindings) {
        // The 2 is the number of observed local fields: 0 for the model and 1 for the included
        // rate layout, matching the cases in onFieldChange.
        super( bindingComponent,  root, 2
                , (ImageView) bindings[9]
                , (ConstraintLayout) bindings[0]
                , (TextViewRichDrawable) bindings[2]
                , (TextViewRichDrawable) bindings[4]
                , (TextView) bindings[11]
                , (TextViewRichDrawable) bindings[5]
                , (FlexboxLayout) bindings[15]
                , (TextView) bindings[12]
                , (SimpleDraweeView) bindings[1]
                , (ItemBinding) bindings[14]
                , (TextViewRichDrawable) bindings[8]
                , (TextViewRichDrawable) bindings[6]
                , (ImageView) bindings[10]
                , (TextView) bindings[13]
                , (TextViewRichDrawable) bindings[3]
                , (TextViewRichDrawable) bindings[7]
        );
        adultIcon.setTag( null);
        rootLayout.setTag( null);
        chaptersIndicator.setTag( null);
        publishedChapters.setTag( null);
        summaryText.setTag( null);
        draftText.setTag( null);
        genreText.setTag( null);
        coverImage.setTag( null);
        repostText.setTag( null);
        reviewText.setTag( null);
        publishBadge.setTag( null);
        timeText.setTag( null);
        titleText.setTag( null);
        viewText.setTag( null);
        // Tagging the root with this binding lets the binding be recovered later from its view.
        root.setTag( BindingIds.dataBinding, this);
        // Marks everything dirty so that the first executeBindings fills every view.
        invalidateAll();
    }
    
    @Override
    public void setModel(BooksModel model) {
        // Registers the model as observed local field 0, so its property notifications come back
        // through onFieldChange.
        updateRegistration( 0, model);
        this.book = model;
        synchronized (this) {
            // Bit 1 is in every mask that executeBindings checks, so a new model refreshes every
            // model-driven view.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged( 9);
        // requestRebind schedules executeBindings instead of running it now, so several setters
        // coalesce into one pass.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner( LifecycleOwner lifecycleOwner) {
    }

    @Override
    public boolean onFieldChange( int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; only fieldId decides which dirty
        // bit gets set.
        switch (localFieldId) {
            case 0:
                BooksModel changedModel = (BooksModel) object;
                return onChangeModel( fieldId);
            case 1:
                ItemBinding changedRateLayout = (ItemBinding) object;
                return onChangeRateLayout( fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeModel( int fieldId) {
        // fieldId 0 means the whole object changed, so bit 1 refreshes everything. Each other
        // recognised id sets one bit, and that bit is matched by one mask in executeBindings. For
        // example, id 62 sets 32, which mask 545 (512+32+1) picks up to redo the view count.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 93) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 92) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 62) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 26) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == 86) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        } else if (fieldId != 29) {
            // Unrecognised ids return false, so no rebind is requested for properties this item
            // does not show.
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        }
    }

    public final boolean onChangeRateLayout( int fieldId) {
        // Only a whole-object change of the include marks bit 2; no model mask contains bit 2, and
        // the include is refreshed by executeBindingsOn regardless.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    // Bit 512 forces a full rebind; bit 1 is the model, bit 2 the rate layout, bits 8..256 single model properties.
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BooksModel model = this.book;
        String draftFormatted = null;
        String commentsFormatted;
        String genre;
        String viewFormatted;
        String summary;
        String repostFormatted;
        String publishedFormatted;
        String title;
        long unixTimestampBooks;
        int chapterVisibility;
        boolean isPublish;
        int publishVisibility;
        int iconRes;
        int adultVisibility;
        // 1017 is 512 plus bit 1 and bits 8 through 256, which are all the model bits; if none is
        // set, no model value is read and every local takes a default.
        if ((dirtyFlags & 1017) != 0) {
            if ((dirtyFlags & 529) != 0) {
                // With a null model the count falls back to 0, but the formatted text stays null,
                // so the view gets null text rather than a zero count.
                long commentsCount = model != null ? model.getCommentsCount() : 0;
                if (model != null) {
                    commentsFormatted = model.formattedCount( commentsCount, "Review");
                } else {
                    commentsFormatted = null;
                }
            } else {
                commentsFormatted = null;
            }
            // 769 = 512+256+1, so the genre is reread on field id 29 or on a full model change.
            if ((dirtyFlags & 769) != 0 && model != null) {
                genre = model.getGenre();
            } else {
                genre = null;
            }
            if ((dirtyFlags & 545) != 0) {
                long views = model != null ? model.getViewsCount() : 0;
                if (model != null) {
                    viewFormatted = model.formattedCount( views, "View");
                } else {
                    viewFormatted = null;
                }
            } else {
                viewFormatted = null;
            }
            // Mask 641 = 512+128+1 ties the summary to field id 86.
            summary = (dirtyFlags & 641) != 0 && model != null ? model.getSummary() : null;
            // Mask 513, meaning a full refresh or a new model, rereads the fields that have no
            // property bit of their own: title, timestamp, repost and draft counts, chapters and
            // the comic flag.
            if ((dirtyFlags & 513) != 0) {
                long repostCount;
                boolean isComic;
                long chapters;
                long draftChapter;
                if (model != null) {
                    repostCount = model.getRepostCount();
                    unixTimestampBooks = model.getUnixTimestamp();
                    isComic = model.isComic();
                    title = model.getTitle();
                    chapters = model.getChapters();
                    draftChapter = model.getDraftChapter();
                } else {
                    repostCount = 0;
                    draftChapter = 0;
                    chapters = 0;
                    unixTimestampBooks = 0;
                    title = null;
                    isComic = false;
                }
                if ((dirtyFlags & 513) != 0) {
                    dirtyFlags |= isComic ? 8192 : 4096;
                }
                if (model != null) {
                    repostFormatted = model.formattedCount( repostCount, "Repost");
                    draftFormatted = model.formattedCount( draftChapter, "Draft");
                } else {
                    repostFormatted = null;
                    draftFormatted = null;
                }
                // Android visibility 0 is VISIBLE and 8 is GONE, so the chapters indicator shows
                // only for comics.
                chapterVisibility = isComic ? 0 : 8;
                String chaptersText = HelperMethodUtil.formatCompactNumber( chapters);
                publishedFormatted = null;
                // The suffix is appended only when formatCompactNumber returns text; otherwise the
                // published view gets null.
                if (chaptersText != null) {
                    publishedFormatted = chaptersText.concat(" Published");
                }
            } else {
                // These defaults never reach a view, because every view that uses them is gated on
                // the same mask 513.
                unixTimestampBooks = 0;
                repostFormatted = null;
                publishedFormatted = null;
                title = null;
                chapterVisibility = 0;
            }
            // 521 = 512+8+1: the published state follows field id 93.
            if ((dirtyFlags & 521) != 0) {
                if (model != null) {
                    isPublish = model.isPublish();
                } else {
                    isPublish = false;
                }
                if ((dirtyFlags & 521) != 0) {
                    dirtyFlags |= isPublish ? 131072 : 65536;
                }
                // Unpublished items hide the rating, repost, review and view counts; published
                // items show them.
                if (isPublish) {
                    publishVisibility = 0;
                } else {
                    publishVisibility = 8;
                }
            } else {
                publishVisibility = 0;
                isPublish = false;
            }
            if ((dirtyFlags & 577) != 0) {
                boolean isAdultContent;
                if (model != null) {
                    isAdultContent = model.isAdultContent();
                } else {
                    isAdultContent = false;
                }
                if ((dirtyFlags & 577) != 0) {
                    dirtyFlags = dirtyFlags | (isAdultContent ? 2048 : 1024) | (isAdultContent ? 32768 : 16384);
                }
                // Adult content shows the ic_pg_18 drawable; otherwise resource 0 is passed while
                // the icon is hidden.
                if (isAdultContent) {
                    iconRes = R.drawable.ic_pg_18;
                } else {
                    iconRes = 0;
                }
                if (!isAdultContent) {
                    adultVisibility = 8;
                } else {
                    adultVisibility = 0;
                }
            } else {
                adultVisibility = 0;
                iconRes = 0;
            }
        } else {
            // No model bit is set, so at most the rate-layout bit is dirty; no model view below is
            // touched and these values are never applied.
            unixTimestampBooks = 0;
            repostFormatted = null;
            publishedFormatted = null;
            title = null;
            summary = null;
            genre = null;
            commentsFormatted = null;
            viewFormatted = null;
            adultVisibility = 0;
            chapterVisibility = 0;
            iconRes = 0;
            publishVisibility = 0;
            isPublish = false;
        }
        if ((dirtyFlags & 577) != 0) {
            BindingAdapters.setDrawableRes( this.adultIcon, iconRes);
            this.adultIcon.setVisibility( adultVisibility);
        }
        if ((dirtyFlags & 513) != 0) {
            this.chaptersIndicator.setVisibility( chapterVisibility);
            BindingAdapters.setText( this.publishedChapters, publishedFormatted);
            BindingAdapters.setText( this.draftText, draftFormatted);
            // The cover loader receives the model itself, so the cover is refreshed only on a full
            // or new-model change.
            AppUtils.loadBookCover( this.coverImage, model);
            BindingAdapters.setText( this.repostText, repostFormatted);
            BindingAdapters.setTimestamp( this.timeText, unixTimestampBooks);
            BindingAdapters.setText( this.titleText, title);
        }
        if ((dirtyFlags & 641) != 0) {
            BindingAdapters.setText( this.summaryText, summary);
        }
        if ((dirtyFlags & 769) != 0) {
            BindingAdapters.setText( this.genreText, genre);
        }
        if ((dirtyFlags & 521) != 0) {
            // One visibility value drives four views, while the badge takes the boolean through
            // setShown.
            this.rateLayout.getRoot().setVisibility( publishVisibility);
            this.repostText.setVisibility( publishVisibility);
            this.reviewText.setVisibility( publishVisibility);
            BindingAdapters.setShown( this.publishBadge, isPublish);
            this.viewText.setVisibility( publishVisibility);
        }
        if ((dirtyFlags & 529) != 0) {
            // Review text is set here under 529 and its visibility under 521, so a change to
            // either property leaves the other setting in place.
            BindingAdapters.setText( this.reviewText, commentsFormatted);
        }
        if ((dirtyFlags & 545) != 0) {
            BindingAdapters.setText( this.viewText, viewFormatted);
        }
        // The included rate layout binds on every pass, whatever flags were set here.
        executeBindingsOn( this.rateLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if any own bit remains or if the include still has work to bind.
        if (this.rateLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough because 512 falls inside every mask that executeBindings
            // checks.
            this.mDirtyFlags = 512;
        }
        // The include is invalidated too, because this binding's flags do not cover its views.
        this.rateLayout.invalidateAll();
        requestRebind();
    }
}
