/*
 * Binds a book-detail view model to a layout of book intro and review views, including four nested
 * layout bindings. The view model's user, book, chapter-resource, owner and comments LiveData,
 * plus the user, book and owner objects, are each registered in a numbered slot. Changes to them
 * reach onFieldChange, which sets bits in mDirtyFlags; setViewModel and invalidateAll set bits of
 * their own. executeBindings takes and clears those bits under the lock and recomputes only the
 * values whose masks overlap them. It then writes texts and visibilities to the views and runs the
 * nested bindings.
 */
package unnamed;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.google.android.material.chip.ChipGroup;

import java.util.List;

/**
 * The superclass holds the view fields and mViewModel; this class fills them from the mapped array
 * and tracks which of them must be refreshed.
 */
public class BookReviewIntroLayoutBinding extends BookReviewIntroBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression are placed by id into slots 16 to 24 of the
     * mapped array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Pending-change bits. Bit n marks that the object registered in slot n (0 to 11) was
     * replaced. Bit 12 marks a new view model, bits 13 to 16 mark specific property ids on the
     * book and user, and bit 17 asks for a full refresh. The bits are read and written only while
     * holding this object's lock.
     */
    public long mDirtyFlags;

    static {
        // 25 is the total slot count, the same number passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        // Under the root (slot 0), three included layouts get nested bindings in slots 12, 14 and
        // 15; under the view in slot 3, user_layout gets slot 13.
        sIncludes.setIncludes(0, new String[]{"ad_unified_large_itemsx3", "user_handler_layout", "footer_menu_layout"}, new int[]{12, 14, 15}, new int[]{R.layout.ad_unified_large_itemsx3, R.layout.user_handler_layout, R.layout.footer_menu_layout});
        sIncludes.setIncludes(3, new String[]{"user_layout"}, new int[]{13}, new int[]{R.layout.user_layout});
        sViewsWithIds.put(R.id.summary, 16);
        sViewsWithIds.put(R.id.tag, 17);
        sViewsWithIds.put(R.id.comment_edit_text, 18);
        sViewsWithIds.put(R.id.contentBg, 19);
        sViewsWithIds.put(R.id.contentList, 20);
        sViewsWithIds.put(com.agog.mathdisplay.R.id.info, 21);
        sViewsWithIds.put(R.id.textView42, 22);
        sViewsWithIds.put(R.id.authors, 23);
        sViewsWithIds.put(R.id.remark_header, 24);
    }

    public BookReviewIntroLayoutBinding(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings walks the view tree with the two tables and returns the views and nested
        // bindings indexed by slot.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 25, sIncludes, sViewsWithIds));
    }

    private BookReviewIntroLayoutBinding(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        // The 12 passed to the superclass is the number of observable slots, matching cases 0 to
        // 11 in onFieldChange; slots 12 to 15 are the nested bindings.
        super(dataBindingComponent, view, 12, (UserLayoutBinding) objects[13], (ConstraintLayout) objects[3], (AdLayoutBinding) objects[12], (RecyclerView) objects[23], (TextView) objects[18], (LinearLayout) objects[2], (TextView) objects[5], (ImageView) objects[19], (TextView) objects[6], (RecyclerView) objects[20], (LinearLayout) objects[8], (FooterMenuBinding) objects[15], (UserHandlerBinding) objects[14], (TextView) objects[21], (RecyclerView) objects[4], (TextViewRichDrawable) objects[9], (TextView) objects[24], (ConstraintLayout) objects[0], (TextView) objects[16], (ChipGroup) objects[17], (TextView) objects[11], (TextView) objects[1], (TextView) objects[22], (TextViewRichDrawable) objects[10], (TextView) objects[7]);
        // This value does not survive, because invalidateAll at the end of the constructor
        // replaces it with the full-refresh bit.
        this.mDirtyFlags = -1;
        // Clears the tags by which mapBindings found the views that carry bindings.
        this.aboutContainer.setTag(null);
        this.publishedLayout.setTag(null);
        this.contentsTitle.setTag(null);
        this.statusLabel.setTag(null);
        this.authorMessageLayout.setTag(null);
        this.commentsList.setTag(null);
        this.authorMessageText.setTag(null);
        this.rootLayout.setTag(null);
        this.shortBioText.setTag(null);
        this.titleText.setTag(null);
        this.aboutHeader.setTag(null);
        this.chaptersAction.setTag(null);
        // Stores this binding on the root view under that key, so it can be looked up from the
        // view.
        view.setTag(BindingTags.dataBinding, this);
        // Nothing is written to the views here; this schedules the first full pass.
        invalidateAll();
    }

    @Override
    public void setViewModel(BookDetailViewModel bookDetailViewModel) {
        // The field is assigned before bit 12 is set. Bit 12 lies in every group mask, so the next
        // pass rereads every LiveData from the new model and re-registers it.
        this.mViewModel = bookDetailViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    /**
     * Each markDirtyBit method serves one slot. For field id 0, meaning the observed object itself
     * changed, it sets that slot's bit and returns true; any other id returns false, so no rebind
     * follows.
     */
    public final boolean markDirtyBit2(int index) {
        if (index == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    public final boolean markDirtyBit0(int index) {
        if (index == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean markDirtyBit8(int index) {
        if (index == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        }
        return false;
    }

    public final boolean markDirtyBit4(int index) {
        if (index == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    public final boolean markDirtyBit6(int index) {
        if (index == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    public final boolean markDirtyBit9(int index) {
        if (index == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        }
        return false;
    }

    public final boolean markDirtyBit11(int index) {
        if (index == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2048;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 is the book LiveData. Property id 53 sets the same 8192 bit as the book object in
     * slot 5, and that bit reaches only the author-message mask 0x23028.
     */
    public final boolean markDirtyBit3(int index) {
        if (index == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (index == 53) {
            synchronized (this) {
                this.mDirtyFlags |= 8192;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 5 is the book object. Id 93 sets 16384, which only the published mask 0x25028 contains.
     * Id 21 sets 32768, found only in the status mask 0x29028. Id 53 sets 8192, found only in the
     * author-message mask. So each of these property changes refreshes one view group.
     */
    public final boolean markDirtyBit5(int index) {
        if (index == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (index == 93) {
            synchronized (this) {
                this.mDirtyFlags |= 16384;
            }
            return true;
        } else if (index == 21) {
            synchronized (this) {
                this.mDirtyFlags |= 32768;
            }
            return true;
        } else if (index == 53) {
            synchronized (this) {
                this.mDirtyFlags |= 8192;
            }
            return true;
        } else {
            return false;
        }
    }

    public final boolean markDirtyBit10(int index) {
        if (index == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1024;
            }
            return true;
        }
        return false;
    }

    public final boolean markDirtyBit1(int index) {
        if (index == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 is the user object. Id 102 sets 65536, which only 0x31082 contains, so it refreshes
     * the "About" header text but not the bio.
     */
    public final boolean markDirtyBit7(int index) {
        if (index == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        } else if (index == 102) {
            synchronized (this) {
                this.mDirtyFlags |= 65536;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long flags;
        // The snapshot and reset happen together under the lock, so a change that arrives during
        // this pass sets bits for the next pass instead of being lost. Bits ORed into flags later
        // in this method live only in the local copy.
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BookDetailViewModel bookDetailViewModel = this.mViewModel;
        BooksModel booksModel;
        int bookMissing;
        String authorMessage;
        String title;
        int commentsVisibility;
        int chaptersVisibility;
        UserModel owner;
        String shortBio;
        int shortBioVisibility;
        UserModel user;
        int authorMessageVisibility;
        String contentsText;
        int statusVisibility;
        boolean notDownloaded;
        String aboutText;
        // This mask is the union of the group masks below; when none of them match, every value
        // takes the defaults in the else branch.
        if ((0x3feeaL & flags) != 0L) {
            // User group: the user LiveData (bit 1), the user object (bit 7), a new view model,
            // property id 102, or a full refresh.
            if ((flags & 0x31082L) != 0L) {
                LiveData<UserModel> userLiveData;
                if (bookDetailViewModel != null) {
                    userLiveData = bookDetailViewModel.getUser();
                } else {
                    userLiveData = null;
                }
                // Re-points slot 1 at the current LiveData so its later changes arrive as
                // onFieldChange(1, ...). A null view model registers null.
                updateLiveDataRegistration(1, userLiveData);
                if (userLiveData != null) {
                    user = userLiveData.getValue();
                } else {
                    user = null;
                }
                // Registering the user object itself in slot 7 lets its property notifications,
                // such as id 102, arrive too.
                updateRegistration(7, user);
                aboutText = StringConcat.concat("About ", user != null ? user.getUsername() : null);
                long bioFlags = 0x21082L & flags;
                if (bioFlags != 0L) {
                    if (user != null) {
                        shortBio = user.getShortBio();
                    } else {
                        shortBio = null;
                    }
                    boolean bioEmpty = TextUtils.isEmpty(shortBio);
                    if (bioFlags != 0L) {
                        // These high bits only record which branch was taken; none of the
                        // view-update masks below test them.
                        flags |= bioEmpty ? 2147483648L : 1073741824L;
                    }
                    if (bioEmpty) {
                        // 8 is View.GONE and 0 is View.VISIBLE. A null or empty bio hides both the
                        // bio text and the about header (see the writes further down).
                        shortBioVisibility = 8;
                    } else {
                        shortBioVisibility = 0;
                    }
                } else {
                    shortBio = null;
                    shortBioVisibility = 0;
                }
            } else {
                user = null;
                shortBio = null;
                shortBioVisibility = 0;
                aboutText = null;
            }
            long chapterCount;
            // Book group: the book LiveData (slot 3), the book object (slot 5), the chapters
            // resource (slot 6), property ids 53, 93 and 21, the view model, or a full refresh.
            if ((flags & 0x2f068L) != 0L) {
                LiveData<BooksModel> bookLiveData;
                if (bookDetailViewModel != null) {
                    bookLiveData = bookDetailViewModel.getBook();
                } else {
                    bookLiveData = null;
                }
                updateLiveDataRegistration(3, bookLiveData);
                if (bookLiveData != null) {
                    booksModel = bookLiveData.getValue();
                } else {
                    booksModel = null;
                }
                updateRegistration(5, booksModel);
                long messageFlags = 0x23028L & flags;
                if (messageFlags != 0L) {
                    if (booksModel != null) {
                        authorMessage = booksModel.getAuthorMessage();
                    } else {
                        authorMessage = null;
                    }
                    boolean messageEmpty = TextUtils.isEmpty(authorMessage);
                    if (messageFlags != 0L) {
                        flags |= messageEmpty ? 134217728L : 67108864L;
                    }
                    if (messageEmpty) {
                        authorMessageVisibility = 8;
                    } else {
                        authorMessageVisibility = 0;
                    }
                } else {
                    authorMessage = null;
                    authorMessageVisibility = 0;
                }
                // The chapter count is also read when only the chapters resource changes (bit 6),
                // because the chapters check further down compares against it.
                if ((flags & 0x21068L) != 0L) {
                    if (booksModel != null) {
                        chapterCount = booksModel.getChapters();
                    } else {
                        chapterCount = 0L;
                    }
                    // Contents text and title use a narrower mask, so the book property bits 13 to
                    // 15 leave them untouched. A book with 12 chapters gives "Contents " joined
                    // with 12.
                    if ((flags & 0x21028L) != 0L) {
                        contentsText = StringConcat.concat("Contents ", chapterCount);
                    } else {
                        contentsText = null;
                    }
                } else {
                    contentsText = null;
                    chapterCount = 0L;
                }
                // Records whether the book is absent (0x80000) or present (0x40000). The published
                // check after this block reads 0x40000, so this step must run first.
                long missingFlags = flags & 0x25028L;
                if (missingFlags != 0L) {
                    if (booksModel == null) {
                        bookMissing = 1;
                    } else {
                        bookMissing = 0;
                    }
                    if (missingFlags != 0L) {
                        if (bookMissing != 0) {
                            flags |= 0x80000L;
                        } else {
                            flags |= 0x40000L;
                        }
                    }
                } else {
                    bookMissing = 0;
                }
                long statusFlags = flags & 0x29028L;
                if (statusFlags != 0L) {
                    int status;
                    if (booksModel != null) {
                        status = booksModel.getStatus();
                    } else {
                        status = 0;
                    }
                    int statusHides;
                    // Only status 3 hides the label; a null book gives status 0 and leaves the
                    // label visible.
                    if (status == 3) {
                        statusHides = 1;
                    } else {
                        statusHides = 0;
                    }
                    if (statusFlags != 0L) {
                        flags |= statusHides != 0 ? 8388608L : 4194304L;
                    }
                    if (statusHides != 0) {
                        statusVisibility = 8;
                    } else {
                        statusVisibility = 0;
                    }
                } else {
                    statusVisibility = 0;
                }
                title = (flags & 0x21028L) != 0L && booksModel != null ? booksModel.getTitle() : null;
            } else {
                statusVisibility = 0;
                title = null;
                booksModel = null;
                bookMissing = 0;
                authorMessage = null;
                contentsText = null;
                authorMessageVisibility = 0;
                chapterCount = 0L;
            }
            // Download state is read only on a new view model or a full refresh. Nothing observes
            // it, so a change in download state shows only after setViewModel or invalidateAll.
            long downloadFlags = flags & 0x21000L;
            if (downloadFlags != 0L) {
                boolean downloaded;
                if (bookDetailViewModel != null) {
                    downloaded = bookDetailViewModel.isDownloaded(this.mRoot.getContext());
                } else {
                    downloaded = false;
                }
                if (downloadFlags != 0L) {
                    flags |= downloaded ? 33554432L : 16777216L;
                }
                notDownloaded = !downloaded;
            } else {
                notDownloaded = false;
            }
            // Chapters group, which uses the chapter count computed in the book group.
            long chaptersFlags = flags & 0x21068L;
            if (chaptersFlags != 0L) {
                LiveData chaptersLiveData = bookDetailViewModel != null ? bookDetailViewModel.getChaptersResource() : null;
                updateLiveDataRegistration(6, chaptersLiveData);
                Resource resource;
                if (chaptersLiveData != null) {
                    resource = (Resource) chaptersLiveData.getValue();
                } else {
                    resource = null;
                }
                List loadedChapters;
                if (resource != null) {
                    loadedChapters = (List) resource.getData();
                } else {
                    loadedChapters = null;
                }
                int fewerLoaded;
                // Example: the book reports 10 chapters and the resource holds 7, so 7 < 10 and
                // chaptersAction becomes GONE; with 10 loaded it stays visible. A null resource or
                // null data counts as 0, so with a count of 0 the action stays visible.
                if ((loadedChapters != null ? loadedChapters.size() : 0) < chapterCount) {
                    fewerLoaded = 1;
                } else {
                    fewerLoaded = 0;
                }
                if (chaptersFlags != 0L) {
                    flags |= fewerLoaded != 0 ? 8589934592L : 4294967296L;
                }
                if (fewerLoaded != 0) {
                    chaptersVisibility = 8;
                } else {
                    chaptersVisibility = 0;
                }
            } else {
                chaptersVisibility = 0;
            }
            // Owner group: the owner LiveData in slot 9 and the owner object in slot 11.
            if ((0x21a00L & flags) != 0L) {
                LiveData<UserModel> ownerLiveData;
                if (bookDetailViewModel != null) {
                    ownerLiveData = bookDetailViewModel.getOwner();
                } else {
                    ownerLiveData = null;
                }
                updateLiveDataRegistration(9, ownerLiveData);
                if (ownerLiveData != null) {
                    owner = ownerLiveData.getValue();
                } else {
                    owner = null;
                }
                updateRegistration(11, owner);
            } else {
                owner = null;
            }
            long commentsFlags = 0x21400L & flags;
            if (commentsFlags != 0L) {
                LiveData<List<CommentModel>> commentsLiveData;
                if (bookDetailViewModel != null) {
                    commentsLiveData = bookDetailViewModel.getComments();
                } else {
                    commentsLiveData = null;
                }
                updateLiveDataRegistration(10, commentsLiveData);
                List<CommentModel> comments;
                if (commentsLiveData != null) {
                    comments = commentsLiveData.getValue();
                } else {
                    comments = null;
                }
                boolean commentsEmpty;
                // A null list counts as not empty, so the comments list stays visible until a
                // non-null empty list arrives.
                if (comments != null) {
                    commentsEmpty = comments.isEmpty();
                } else {
                    commentsEmpty = false;
                }
                if (commentsFlags != 0L) {
                    flags |= commentsEmpty ? 536870912L : 268435456L;
                }
                commentsVisibility = commentsEmpty ? 8 : 0;
            } else {
                commentsVisibility = 0;
            }
        } else {
            title = null;
            booksModel = null;
            bookMissing = 0;
            authorMessage = null;
            user = null;
            owner = null;
            aboutText = null;
            shortBio = null;
            contentsText = null;
            statusVisibility = 0;
            authorMessageVisibility = 0;
            shortBioVisibility = 0;
            commentsVisibility = 0;
            chaptersVisibility = 0;
            notDownloaded = false;
        }
        boolean hidden;
        // isPublish is consulted only when the book-present bit was set in this pass; otherwise
        // hidden stays false until the missing-book check.
        if ((0x40000L & flags) != 0L) {
            hidden = !(booksModel != null ? booksModel.isPublish() : false);
        } else {
            hidden = false;
        }
        long hiddenFlags = flags & 0x25028L;
        int publishedVisibility;
        if (hiddenFlags != 0L) {
            // Example: a null book makes hidden true and publishedLayout GONE. A present but
            // unpublished book is also hidden. A present, published book leaves the layout
            // VISIBLE.
            if (bookMissing != 0) {
                hidden = true;
            }
            if (hiddenFlags != 0L) {
                flags |= hidden ? 2097152L : 1048576L;
            }
            if (hidden) {
                publishedVisibility = 8;
            } else {
                publishedVisibility = 0;
            }
        } else {
            publishedVisibility = 0;
        }
        if ((0x21a00L & flags) != 0L) {
            // The owner feeds the nested user layout, while the viewer's user feeds userHandler
            // below.
            userLayout.setUser(owner);
        }
        if ((flags & 0x25028L) != 0L) {
            publishedLayout.setVisibility(publishedVisibility);
        }
        if ((flags & 0x21028L) != 0L) {
            TextViewBindingAdapter.setText(contentsTitle, contentsText);
            TextViewBindingAdapter.setText(titleText, title);
        }
        if ((0x29028L & flags) != 0L) {
            statusLabel.setVisibility(statusVisibility);
        }
        if ((0x23028L & flags) != 0L) {
            authorMessageLayout.setVisibility(authorMessageVisibility);
            TextViewBindingAdapter.setText(authorMessageText, authorMessage);
        }
        if ((0x21082L & flags) != 0L) {
            userHandler.setUser(user);
            TextViewBindingAdapter.setText(shortBioText, shortBio);
            shortBioText.setVisibility(shortBioVisibility);
            // The about header shares the bio's visibility, but its text is set under the wider
            // 0x31082 mask.
            aboutHeader.setVisibility(shortBioVisibility);
        }
        if ((0x21400L & flags) != 0L) {
            commentsList.setVisibility(commentsVisibility);
        }
        if ((0x31082L & flags) != 0L) {
            TextViewBindingAdapter.setText(aboutHeader, aboutText);
        }
        if ((flags & 0x21068L) != 0L) {
            chaptersAction.setVisibility(chaptersVisibility);
        }
        if ((0x21000L & flags) != 0L) {
            // The flag passed is the negated result of isDownloaded.
            BindingAdapters.setRedDotFlag(chaptersAction, notDownloaded);
        }
        // The nested bindings run after this binding's own view updates, on every pass, whatever
        // the flags.
        executeBindingsOn(adLayout);
        executeBindingsOn(userLayout);
        executeBindingsOn(userHandler);
        executeBindingsOn(footerMenu);
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any dirty bit or any nested binding has pending
        // bindings.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.adLayout.hasPendingBindings()) {
            return true;
        }
        if (this.userLayout.hasPendingBindings()) {
            return true;
        }
        if (this.userHandler.hasPendingBindings()) {
            return true;
        }
        if (this.footerMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 17 lies in every group mask, so one full pass covers
            // whatever other bits were pending.
            this.mDirtyFlags = 0x20000;
        }
        adLayout.invalidateAll();
        userLayout.invalidateAll();
        userHandler.invalidateAll();
        footerMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the same lifecycle owner to every nested binding, so their LiveData observation
        // follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        adLayout.setLifecycleOwner(lifecycleOwner);
        userLayout.setLifecycleOwner(lifecycleOwner);
        userHandler.setLifecycleOwner(lifecycleOwner);
        footerMenu.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int index, Object object, int fieldId) {
        switch (index) {
            case 0:
                return markDirtyBit0(fieldId);
            case 1:
                return markDirtyBit1(fieldId);
            case 2:
                return markDirtyBit2(fieldId);
            case 3:
                return markDirtyBit3(fieldId);
            case 4:
                return markDirtyBit4(fieldId);
            case 5:
                return markDirtyBit5(fieldId);
            case 6:
                return markDirtyBit6(fieldId);
            case 7:
                return markDirtyBit7(fieldId);
            case 8:
                return markDirtyBit8(fieldId);
            case 9:
                return markDirtyBit9(fieldId);
            case 10:
                return markDirtyBit10(fieldId);
            case 11:
                return markDirtyBit11(fieldId);
            default:
                return false;
        }
    }
}
