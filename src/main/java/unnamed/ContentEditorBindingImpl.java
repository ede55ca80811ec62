/*
 * Connects a book-editing form to a BookEditViewModel through the AndroidX data binding runtime,
 * and writes four text fields back into the view model as the user types. When an observed
 * LiveData or object changes, onFieldChange maps its registration id to one bit of dirtyFlags and
 * asks for a rebind; setViewModel and invalidateAll set bits of their own. executeBindings then
 * takes and clears those bits under the lock, recomputes only the values whose masks overlap them,
 * re-registers the sources it reads, and pushes the results to the views. The included ad layout
 * is invalidated, given the lifecycle owner and bound together with this binding.
 */
package unnamed;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.hootsuite.nachos.NachoTextView;

import java.util.List;

/**
 * vm and the views passed to the super constructor are held by CreateBookFragmentBinding; the
 * views the parent does not take are kept in the four fields below.
 */
public class ContentEditorBindingImpl extends CreateBookFragmentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout mainLayout;
    public final Group menuGroup;
    public final TextViewRichDrawable pickFeatureImage;
    public final TextViewRichDrawable pickImageHint;

    /**
     * Two-way path for the title: reads the current text of topicTitle and stores it in the view
     * model's title LiveData. Nothing is stored when vm or its LiveData is null, so text typed
     * before setViewModel is not kept.
     */
    public InverseBindingListener titleAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = BindingAdapters.getTextString(topicTitle);
            BookEditViewModel vm = ContentEditorBindingImpl.this.vm;
            if (vm != null) {
                MutableLiveData<String> title = vm.getTitle();
                if (title != null) {
                    // Setting the value reaches the observer registered under id 9 in
                    // executeBindings, which can flag bit 0x200 and write the same text back into
                    // topicTitle.
                    title.setValue(text);
                }
            }
        }
    };
    /**
     * Same pattern as titleAttrChanged, for genreInput and the genre LiveData.
     */
    public InverseBindingListener genreAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = BindingAdapters.getTextString(genreInput);
            BookEditViewModel vm = ContentEditorBindingImpl.this.vm;
            if (vm != null) {
                MutableLiveData<String> genre = vm.getGenre();
                if (genre != null) {
                    genre.setValue(text);
                }
            }
        }
    };
    /**
     * Same pattern as titleAttrChanged, for topicSummary and the summary LiveData.
     */
    public InverseBindingListener summaryAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = BindingAdapters.getTextString(topicSummary);
            BookEditViewModel vm = ContentEditorBindingImpl.this.vm;
            if (vm != null) {
                MutableLiveData<String> summary = vm.getSummary();
                if (summary != null) {
                    summary.setValue(text);
                }
            }
        }
    };
    /**
     * Same pattern as titleAttrChanged, for topicSubTitle and the subtitle LiveData.
     */
    public InverseBindingListener subtitleAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = BindingAdapters.getTextString(topicSubTitle);
            BookEditViewModel vm = ContentEditorBindingImpl.this.vm;
            if (vm != null) {
                MutableLiveData<String> subtitle = vm.getSubtitle();
                if (subtitle != null) {
                    subtitle.setValue(text);
                }
            }
        }
    };
    // One bit per observed source; -1 until the first invalidateAll()
    public long dirtyFlags = -1L;

    static {
        // The 48 slots match the array size given to mapBindings. The view in slot 1 (mainLayout)
        // includes the ad layout, whose binding is stored in slot 18.
        sIncludes = new ViewDataBinding.IncludedLayouts(48);
        sIncludes.setIncludes(1, new String[]{"ad_unified_medium_items"}, new int[]{18},
                new int[]{R.layout.ad_unified_medium_items});
        // Views in slots 19 through 47 are located by their id and carry no bound expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nestedScroll, 19);
        sViewsWithIds.put(R.id.featuredCoverCard, 20);
        sViewsWithIds.put(R.id.featuredCover, 21);
        sViewsWithIds.put(R.id.coverCard, 22);
        sViewsWithIds.put(R.id.coverImage, 23);
        sViewsWithIds.put(R.id.titleCount, 24);
        sViewsWithIds.put(R.id.summaryCount, 25);
        sViewsWithIds.put(R.id.textView47, 26);
        sViewsWithIds.put(R.id.addGenre, 27);
        sViewsWithIds.put(R.id.addStatus, 28);
        sViewsWithIds.put(R.id.bookType, 29);
        sViewsWithIds.put(R.id.bookTypeInfo, 30);
        sViewsWithIds.put(R.id.adultContent, 31);
        sViewsWithIds.put(R.id.textView45, 32);
        sViewsWithIds.put(R.id.adultContentInfo, 33);
        sViewsWithIds.put(R.id.enablePBC, 34);
        sViewsWithIds.put(R.id.textView31, 35);
        sViewsWithIds.put(R.id.pbcInfo, 36);
        sViewsWithIds.put(R.id.thoughtsCount, 37);
        sViewsWithIds.put(R.id.tagCount, 38);
        sViewsWithIds.put(R.id.addAudience, 39);
        sViewsWithIds.put(R.id.textView17, 40);
        sViewsWithIds.put(R.id.textView43, 41);
        sViewsWithIds.put(R.id.textView44, 42);
        sViewsWithIds.put(R.id.imageView8, 43);
        sViewsWithIds.put(R.id.textView20, 44);
        sViewsWithIds.put(R.id.textView, 45);
        sViewsWithIds.put(R.id.guide, 46);
        sViewsWithIds.put(R.id.view9, 47);
    }

    /**
     * mapBindings walks the inflated root once and fills a 48-slot array, indexed by binding tag
     * or by sViewsWithIds, before the private constructor casts the slots.
     */
    public ContentEditorBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }

    private ContentEditorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 17 is the number of local observation ids, 0 through 16, that onFieldChange dispatches
        // on. The slot order below must match the parent constructor's parameters; a wrong index
        // passes the wrong view or throws ClassCastException.
        super(bindingComponent, root, 17
                , (android.widget.ImageButton) bindings[39]
                , (android.widget.ImageButton) bindings[27]
                , (android.widget.ImageButton) bindings[28]
                , (AdUnifiedMediumItemsBindingBase) bindings[18]
                , (com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable) bindings[31]
                , (android.widget.ImageView) bindings[33]
                , (android.widget.TextView) bindings[8]
                , (com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable) bindings[29]
                , (android.widget.TextView) bindings[10]
                , (android.widget.ImageView) bindings[30]
                , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[11]
                , (com.google.android.material.card.MaterialCardView) bindings[22]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[23]
                , (EditText) bindings[15]
                , (android.widget.ImageView) bindings[3]
                , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[13]
                , (com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable) bindings[34]
                , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[14]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[21]
                , (com.google.android.material.card.MaterialCardView) bindings[20]
                , (com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable) bindings[7]
                , (android.widget.TextView) bindings[46]
                , (android.widget.LinearLayout) bindings[43]
                , (androidx.core.widget.NestedScrollView) bindings[19]
                , (android.widget.ImageView) bindings[36]
                , (com.google.android.material.button.MaterialButton) bindings[17]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (android.widget.TextView) bindings[9]
                , (EditText) bindings[6]
                , (android.widget.TextView) bindings[25]
                , (com.hootsuite.nachos.NachoTextView) bindings[16]
                , (android.widget.TextView) bindings[38]
                , (android.widget.TextView) bindings[45]
                , (android.widget.TextView) bindings[40]
                , (android.widget.TextView) bindings[44]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[41]
                , (android.widget.TextView) bindings[42]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[37]
                , (EditText) bindings[5]
                , (android.widget.TextView) bindings[24]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[47]
        );
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.addAudienceAudience.setTag(null);
        this.bookGenre.setTag(null);
        this.bookGenreHolder.setTag(null);
        this.topicTitle.setTag(null);
        this.coverImageInfo.setTag(null);
        this.enableNSFW.setTag(null);
        this.enablePBCOption.setTag(null);
        this.genreInput.setTag(null);
        // The four views the parent does not take are cast from their slots here.
        this.mainLayout = (ConstraintLayout) bindings[1];
        this.mainLayout.setTag(null);
        this.menuGroup = (Group) bindings[12];
        this.menuGroup.setTag(null);
        this.pickFeatureImage = (TextViewRichDrawable) bindings[2];
        this.pickFeatureImage.setTag(null);
        // pickBackgroundButton and pickFeatureImage are the same view, so visibility set through
        // one shows through the other.
        this.pickBackgroundButton = this.pickFeatureImage;
        this.pickImageHint = (TextViewRichDrawable) bindings[4];
        this.pickImageHint.setTag(null);
        this.saveButton.setTag(null);
        this.rootLayout.setTag(null);
        this.addStatusInfo.setTag(null);
        this.topicSummary.setTag(null);
        this.tropesList.setTag(null);
        this.topicSubTitle.setTag(null);
        // Storing this binding on the root under the dataBinding id lets the binding be looked up
        // from the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Runs last so that every field and listener is assigned before the first pass reads them;
        // it sets bit 0x80000 and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Every mask tested in executeBindings includes 0x80000, so
            // one full pass covers any bits dropped here, and it is the only bit that attaches the
            // text watchers.
            dirtyFlags = 0x80000L;
        }
        // The ad layout keeps its own flags, so it is invalidated separately.
        adLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or the included ad binding has any flag set. The
        // constructor leaves 0x80000 set, so a new binding reports true until its first pass.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (adLayout.hasPendingBindings())
            return true;
        return false;
    }

    @Override
    public void setViewModel(BookEditViewModel vm) {
        // vm is read once at the start of executeBindings, so assigning it before setting bit
        // 0x20000 makes the next pass use the new model. Every view-model mask includes 0x20000,
        // so a new model refreshes every value but does not re-attach the text watchers, which
        // need 0x80000.
        this.vm = vm;
        synchronized (this) {
            dirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The ad binding gets the same owner, so its LiveData observations follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        adLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAdBinding(fieldId);
            case 1:
                return onChangeNewContent(fieldId);
            case 2:
                return onChangeBook(fieldId);
            case 3:
                return onChangeCoverUri(fieldId);
            case 4:
                return onChangeAdultContent(fieldId);
            case 5:
                return onChangeSubtitleText(fieldId);
            case 6:
                return onChangeTags(fieldId);
            case 7:
                return onChangeType(fieldId);
            case 8:
                return onChangeGenre(fieldId);
            case 9:
                return onChangeTitleText(fieldId);
            case 10:
                return onChangeStatus(fieldId);
            case 11:
                return onChangePbcEnabled(fieldId);
            case 12:
                return onChangeAudience(fieldId);
            case 13:
                return onChangeSummaryText(fieldId);
            case 14:
                return onChangeCurrentBook(fieldId);
            case 15:
                return onChangeFeaturedImage(fieldId);
            case 16:
                return onChangeBookModel(fieldId);
        }
        return false;
    }

    /**
     * Each onChange handler below follows one rule: fieldId 0, the id for a change of the whole
     * source, sets bit 1 << localFieldId and returns true; other field ids are ignored. Example:
     * id 9 (title) sets 0x200. No mask in executeBindings tests 0x1; the ad layout is bound on
     * every pass anyway.
     */
    public final boolean onChangeAdBinding(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeAdultContent(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeAudience(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeBook(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeBookModel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeType(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeCoverUri(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangePbcEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFeaturedImage(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeGenre(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeNewContent(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeCurrentBook(int fieldId) {
        // currentBook is the only source with a second field id. Field 93 sets 0x40000, which
        // besides the outer gate only the notPublished mask 0xe4000 tests, so that change
        // refreshes just the enabled state of bookGenreHolder.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == 93) {
            synchronized (this) {
                dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTitleText(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeStatus(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSummaryText(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTags(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSubtitleText(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The snapshot is taken and cleared under the lock. Bits set while views are being updated
        // stay in the field and are handled by the next pass, not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BookEditViewModel vm = this.vm;
        // Defaults used when a block is skipped or vm is null. A skipped value is never written,
        // because each view write below tests the same mask as the block that computes its value.
        String saveText = null;
        int menuVisibility = 0;
        int coverHintVisibility = 0;
        boolean adultContent = false;
        String subtitle = null;
        List<String> stringList = null;
        boolean bookType = false;
        String typeText = null;
        String genre = null;
        String title = null;
        String statusText = null;
        boolean pbcEnabled = false;
        String audience = null;
        String summary = null;
        boolean notPublished = false;
        int featureImageVisibility = 0;
        int pickFeatureVisibility = 0;
        // 0xffffe is every bit up to 0x80000 except 0x1, so a change reported only by the ad
        // binding skips all view-model reads.
        if ((dirtyFlags & 0xffffeL) != 0L) {
            // Mask 0xa0002 is newContent's own bit 0x2 plus 0x20000 (new view model) and 0x80000
            // (full invalidation). Every block uses this own bit plus 0xa0000 pattern unless
            // another mask is noted.
            if ((dirtyFlags & 0xa0002L) != 0L) {
                LiveData<Boolean> newContent;
                if (vm != null) {
                    newContent = vm.getNewContent();
                } else {
                    newContent = null;
                }
                // Re-registering on each pass moves the observer to whichever LiveData the current
                // vm returns, and drops id 1 when there is none.
                updateLiveDataRegistration(1, newContent);
                // safeUnbox turns a missing LiveData or a null value into false. With no model the
                // form therefore hides the menu and labels the button Update.
                boolean isNewContent = ViewDataBinding.safeUnbox(newContent != null ? newContent.getValue() : null);

                if ((dirtyFlags & 0xa0002L) != 0L) {
                    if (isNewContent) {
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x10000000L;
                    }
                }

                // 0 and 8 are View.VISIBLE and View.GONE; new content shows menuGroup and labels
                // the button Save.
                if (isNewContent) {
                    menuVisibility = 0;
                    saveText = "Save";
                } else {
                    menuVisibility = 8;
                    saveText = "Update";
                }
            }
            BooksModel book = null;
            // 0xb1404 is the union of the status mask 0xb0404 and the audience mask 0xb1004, so
            // book is loaded whenever either text needs it. This block must stay ahead of both.
            if ((dirtyFlags & 0xb1404L) != 0L) {
                LiveData<BooksModel> bookData;
                if (vm != null) {
                    bookData = vm.getBook();
                } else {
                    bookData = null;
                }
                // Id 2 follows which BooksModel the LiveData holds, and id 16 below follows
                // changes inside that object; a null book leaves id 16 with nothing to observe.
                updateLiveDataRegistration(2, bookData);
                if (bookData != null) {
                    book = bookData.getValue();
                }
                updateRegistration(16, book);
            }
            if ((dirtyFlags & 0xa0008L) != 0L) {
                LiveData<Event<Uri>> coverImage;
                if (vm != null) {
                    coverImage = vm.getCoverImage();
                } else {
                    coverImage = null;
                }
                updateLiveDataRegistration(3, coverImage);
                // True when vm or its LiveData is missing and when the LiveData holds no event;
                // only the presence of the event matters, not its Uri.
                boolean noCoverImage = (coverImage != null ? coverImage.getValue() : null) == null;

                if ((dirtyFlags & 0xa0008L) != 0L) {
                    if (noCoverImage) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }

                // Example: with no cover yet this gives 0, so pickImageHint is shown; once an
                // event is posted it becomes 8 and the hint is removed.
                if (noCoverImage) {
                    coverHintVisibility = 0;
                } else {
                    coverHintVisibility = 8;
                }
            }
            if ((dirtyFlags & 0xa0010L) != 0L) {
                LiveData<Boolean> adultContentData;
                if (vm != null) {
                    adultContentData = vm.getAdultContent();
                } else {
                    adultContentData = null;
                }
                updateLiveDataRegistration(4, adultContentData);
                adultContent = ViewDataBinding.safeUnbox(adultContentData != null ? adultContentData.getValue() : null);
            }
            if ((dirtyFlags & 0xa0020L) != 0L) {
                LiveData<String> subtitleData;
                if (vm != null) {
                    subtitleData = vm.getSubtitle();
                } else {
                    subtitleData = null;
                }
                updateLiveDataRegistration(5, subtitleData);
                if (subtitleData != null) {
                    subtitle = subtitleData.getValue();
                }
            }
            if ((dirtyFlags & 0xa0040L) != 0L) {
                LiveData<List<String>> tagsData;
                if (vm != null) {
                    tagsData = vm.getTags();
                } else {
                    tagsData = null;
                }
                updateLiveDataRegistration(6, tagsData);
                if (tagsData != null) {
                    stringList = tagsData.getValue();
                }
            }
            if ((dirtyFlags & 0xa0080L) != 0L) {
                LiveData<Integer> typeData;
                if (vm != null) {
                    typeData = vm.getType();
                } else {
                    typeData = null;
                }
                updateLiveDataRegistration(7, typeData);
                // A missing or null type unboxes to 0, so only the value 1 selects comic panels
                // and checks bookGenreHolder; any other number gives Written Chapters.
                bookType = ViewDataBinding.safeUnbox(typeData != null ? typeData.getValue() : null) == 1;

                if ((dirtyFlags & 0xa0080L) != 0L) {
                    if (bookType) {
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x40000000L;
                    }
                }

                typeText = bookType ? "Comic Panels" : "Written Chapters";
            }
            if ((dirtyFlags & 0xa0100L) != 0L) {
                LiveData<String> genreData;
                if (vm != null) {
                    genreData = vm.getGenre();
                } else {
                    genreData = null;
                }
                updateLiveDataRegistration(8, genreData);
                if (genreData != null) {
                    genre = genreData.getValue();
                }
            }
            if ((dirtyFlags & 0xa0200L) != 0L) {
                LiveData<String> titleData;
                if (vm != null) {
                    titleData = vm.getTitle();
                } else {
                    titleData = null;
                }
                updateLiveDataRegistration(9, titleData);
                if (titleData != null) {
                    title = titleData.getValue();
                }
            }
            // Mask 0xb0404 adds 0x4 and 0x10000, so the status text is also recomputed when the
            // book reference or the book's contents change.
            if ((dirtyFlags & 0xb0404L) != 0L) {
                LiveData<Integer> statusData;
                if (vm != null) {
                    statusData = vm.getStatus();
                } else {
                    statusData = null;
                }
                updateLiveDataRegistration(10, statusData);
                int status = ViewDataBinding.safeUnbox(statusData != null ? statusData.getValue() : null);
                // Without a book, statusText stays null and null is passed to addStatusInfo,
                // whatever the status value.
                if (book != null) {
                    statusText = book.getStringStatus(status);
                }
            }
            if ((dirtyFlags & 0xa0800L) != 0L) {
                LiveData<Boolean> pbcData;
                if (vm != null) {
                    pbcData = vm.getPbcEnabled();
                } else {
                    pbcData = null;
                }
                updateLiveDataRegistration(11, pbcData);
                pbcEnabled = ViewDataBinding.safeUnbox(pbcData != null ? pbcData.getValue() : null);
            }
            // Mask 0xb1004 likewise adds the book bits 0x4 and 0x10000 to the audience bit 0x1000.
            if ((dirtyFlags & 0xb1004L) != 0L) {
                LiveData<Integer> audienceData;
                if (vm != null) {
                    audienceData = vm.getAudience();
                } else {
                    audienceData = null;
                }
                updateLiveDataRegistration(12, audienceData);
                int audienceValue = ViewDataBinding.safeUnbox(audienceData != null ? audienceData.getValue() : null);
                // Without a book, audience stays null and null is passed to addAudienceAudience.
                if (book != null) {
                    audience = book.getStringAudience(audienceValue);
                }
            }
            if ((dirtyFlags & 0xa2000L) != 0L) {
                LiveData<String> summaryData;
                if (vm != null) {
                    summaryData = vm.getSummary();
                } else {
                    summaryData = null;
                }
                updateLiveDataRegistration(13, summaryData);
                if (summaryData != null) {
                    summary = summaryData.getValue();
                }
            }
            // 0xe4000 combines currentBook's bit 0x4000, its field-93 bit 0x40000, 0x20000 and
            // 0x80000.
            if ((dirtyFlags & 0xe4000L) != 0L) {
                BooksModel currentBook;
                if (vm != null) {
                    currentBook = vm.getCurrentBook();
                } else {
                    currentBook = null;
                }
                // currentBook is registered as an observable object under id 14, so both
                // whole-object changes and field 93 reach onChangeCurrentBook.
                updateRegistration(14, currentBook);
                // A null currentBook counts as unpublished, so the type switch stays enabled; a
                // published book disables it.
                notPublished = !(currentBook != null ? currentBook.isPublish() : false);
            }
            if ((dirtyFlags & 0xa8000L) != 0L) {
                LiveData<Event<Uri>> featuredImage;
                if (vm != null) {
                    featuredImage = vm.getFeaturedImage();
                } else {
                    featuredImage = null;
                }
                updateLiveDataRegistration(15, featuredImage);
                Event<Uri> uriEvent = null;
                if (featuredImage != null) {
                    uriEvent = featuredImage.getValue();
                }
                boolean hasFeatureImage = uriEvent != null;
                // The two flags are complements, so this block makes exactly one of coverImageInfo
                // and pickFeatureImage visible.
                boolean noFeatureImage = uriEvent == null;

                if ((dirtyFlags & 0xa8000L) != 0L) {
                    if (hasFeatureImage) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }

                if ((dirtyFlags & 0xa8000L) != 0L) {
                    if (noFeatureImage) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }

                // Example: with no featured image, pickFeatureImage gets 0 (shown) and
                // coverImageInfo gets 8 (gone); once an event arrives the two swap.
                pickFeatureVisibility = noFeatureImage ? 0 : 8;
                featureImageVisibility = hasFeatureImage ? 0 : 8;
            }
        }
        // View writes follow; each runs only when its mask overlaps the snapshot, so a view whose
        // sources did not change is not touched.
        if ((dirtyFlags & 0xb1004L) != 0) {
            BindingAdapters.setText(addAudienceAudience, audience);
        }
        if ((dirtyFlags & 0xa0080L) != 0) {
            BindingAdapters.setText(bookGenre, typeText);
            BindingAdapters.setChecked(bookGenreHolder, bookType);
        }
        if ((dirtyFlags & 0xe4000L) != 0) {
            BindingAdapters.setEnabled(bookGenreHolder, notPublished);
        }
        if ((dirtyFlags & 0xa0200L) != 0) {
            BindingAdapters.setText(topicTitle, title);
        }
        if ((dirtyFlags & 0x80000L) != 0) {
            // Attached only on a full invalidation, which the constructor triggers. The four
            // listeners carry typed text into the view model.
            BindingAdapters.setTextWatcher(topicTitle, null, null, null, titleAttrChanged);
            BindingAdapters.setTextWatcher(genreInput, null, null, null, genreAttrChanged);
            BindingAdapters.setTextWatcher(topicSummary, null, null, null, summaryAttrChanged);
            BindingAdapters.setTextWatcher(topicSubTitle, null, null, null, subtitleAttrChanged);
        }
        if ((dirtyFlags & 0xa8000L) != 0) {
            coverImageInfo.setVisibility(featureImageVisibility);
            pickFeatureImage.setVisibility(pickFeatureVisibility);
        }
        if ((dirtyFlags & 0xa0010L) != 0) {
            BindingAdapters.setChecked(enableNSFW, adultContent);
        }
        if ((dirtyFlags & 0xa0800L) != 0) {
            BindingAdapters.setChecked(enablePBCOption, pbcEnabled);
        }
        if ((dirtyFlags & 0xa0100L) != 0) {
            BindingAdapters.setText(genreInput, genre);
        }
        if ((dirtyFlags & 0xa0002L) != 0) {
            menuGroup.setVisibility(menuVisibility);
            BindingAdapters.setText(saveButton, saveText);
        }
        if ((dirtyFlags & 0xa0008L) != 0) {
            pickImageHint.setVisibility(coverHintVisibility);
        }
        if ((dirtyFlags & 0xb0404L) != 0) {
            BindingAdapters.setText(addStatusInfo, statusText);
        }
        if ((dirtyFlags & 0xa2000L) != 0) {
            BindingAdapters.setText(topicSummary, summary);
        }
        // A null or empty list leaves the tags already shown in place instead of clearing them.
        if ((dirtyFlags & 0xa0040L) != 0) {
            NachoTextView tags = this.tropesList;
            if (stringList != null && !stringList.isEmpty()) {
                tags.setText(stringList);
            }
        }
        if ((dirtyFlags & 0xa0020L) != 0) {
            BindingAdapters.setText(topicSubTitle, subtitle);
        }
        // The ad binding runs its own pending work after this binding's views are set.
        executeBindingsOn(adLayout);
    }
}
