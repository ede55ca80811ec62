/*
 * Binds a reading-screen layout to a ReadLibraryViewModel. The constructor maps the layout's views
 * and seven included sub-bindings. The view model's LiveData and the models they hold are watched
 * under local ids 0 to 16, and each change sets a bit in dirtyFlags. executeBindings then takes
 * and clears those bits, recomputes only the texts, hints, visibilities and user, book or follow
 * values whose masks meet them, and finally runs the included bindings. Setting a view model or
 * calling invalidateAll sets a bit found in every setter mask, so both refresh all views.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.paths.library.read_books.ReadLibraryViewModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

/**
 * Concrete binding for the reading screen; view fields such as commentsLayout, footerLayout and
 * the included bindings live in ReadLibraryBindingBase and are filled through its constructor.
 */
@SuppressWarnings("unchecked")
public class ReadLibraryBinding extends ReadLibraryBindingBase {

    /**
     * The 27 slots match the count given to mapBindings: one per bound view, included layout or
     * id-only view.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(27);
    /**
     * Views found by resource id rather than by a binding tag; they take slots 23 to 26, after the
     * last included layout.
     */
    public static final SparseIntArray viewsWithIds;

    @Override
    public void setViewModel(ReadLibraryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x20000 is part of every setter mask in executeBindings, so a new view model
            // makes the next pass recompute every derived value.
            dirtyFlags |= 0x20000L;
        }
        // Announces property id 71 to listeners on this binding before the rebind is scheduled.
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    static {
        // The container at slot 1 holds three includes at slots 16, 17 and 22, which the private
        // constructor casts to AdLayoutBinding, LoadingBinding and FooterMenuBinding.
        includedLayouts.setIncludes(1,
                new String[]{"ad_unified_large_itemsx3", "continue_reading_footer", "footer_menu_layout"},
                new int[]{16, 17, 22},
                new int[]{R.layout.ad_unified_large_itemsx3, R.layout.continue_reading_footer, R.layout.footer_menu_layout});
        // The container at slot 2 holds the user, follow and user-handler includes at slots 18, 19
        // and 20.
        includedLayouts.setIncludes(2,
                new String[]{"user_layout", "follow_layout", "user_handler_layout"},
                new int[]{18, 19, 20},
                new int[]{R.layout.user_layout, R.layout.follow_layout, R.layout.user_handler_layout});
        // A second user_layout include at slot 21 gives a separate UserLayoutBinding from the one
        // at slot 18.
        includedLayouts.setIncludes(13, new String[]{"user_layout"}, new int[]{21}, new int[]{R.layout.user_layout});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.wallpaper, 23);
        viewsWithIds.put(R.id.remark_header, 24);
        viewsWithIds.put(R.id.aboutAuthorGroup, 25);
        viewsWithIds.put(R.id.linearLayout9, 26);
    }

    /**
     * Starts as all ones until the constructor's invalidateAll replaces it with 0x800000. Bits 0x1
     * to 0x10000 follow local ids 0 to 16 (bit 1 shifted by the id). Bit 0x20000 marks a new view
     * model, and bits 0x40000 to 0x400000 mark single-property changes.
     */
    public long dirtyFlags = -1L;
    /**
     * Root layout at slot 0, which has no field in the base class.
     */
    public final ConstraintLayout mboundView0;
    /**
     * Slots 10, 11 and 9 receive the repost, comment and view count texts.
     */
    public final TextViewRichDrawable mboundView10;
    public final TextViewRichDrawable mboundView11;
    public final TextViewRichDrawable mboundView9;

    public ReadLibraryBinding(DataBindingComponent bindingComponent, View root) {
        // All 27 slots are mapped from the inflated root in one pass, and the array is handed to
        // the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, includedLayouts, viewsWithIds));
    }

    // Receives the views mapped once from the layout root, indexed by their binding position.
    private ReadLibraryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 17 is the number of local observable ids that onFieldChange dispatches (0 to 16).
        super(bindingComponent, root, 17,
                (TextView) bindings[7],
                (Group) bindings[25],
                (ConstraintLayout) bindings[13],
                (LinearLayout) bindings[12],
                (UserLayoutBinding) bindings[21],
                (AdLayoutBinding) bindings[16],
                (UserLayoutBinding) bindings[18],
                (TextView) bindings[8],
                (TextView) bindings[14],
                (LoadingBinding) bindings[17],
                (TextView) bindings[5],
                (FollowLayoutBinding) bindings[19],
                (ConstraintLayout) bindings[2],
                (FooterMenuBinding) bindings[22],
                (UserHandlerBinding) bindings[20],
                (ConstraintLayout) bindings[1],
                (FlexboxLayout) bindings[26],
                (RecyclerView) bindings[15],
                (TextViewRichDrawable) bindings[3],
                (Group) bindings[4],
                (TextView) bindings[24],
                (TextView) bindings[6],
                (ImageView) bindings[23]);
        // Clears the tag each bound view carried for mapping.
        this.aboutAuthorTitle.setTag(null);
        this.commentPromptLayout.setTag(null);
        this.commentsLayout.setTag(null);
        this.aboutAuthorBio.setTag(null);
        this.commentField.setTag(null);
        this.authorLevel.setTag(null);
        this.authorLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (TextViewRichDrawable) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextViewRichDrawable) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView9 = (TextViewRichDrawable) bindings[9];
        this.mboundView9.setTag(null);
        this.commentsList.setTag(null);
        this.chapterNoteText.setTag(null);
        this.chapterNoteLabel.setTag(null);
        this.authorName.setTag(null);
        // Stores this binding on the root under the BindingTags.dataBinding key.
        root.setTag(BindingTags.dataBinding, this);
        // Marks everything dirty and schedules the first pass, so the views are filled before any
        // observable fires.
        invalidateAll();
    }

    /**
     * Routes a change from the object registered under localFieldId to the handler that sets its
     * bit. The ids are the ones passed to updateRegistration and updateLiveDataRegistration in
     * executeBindings. A true result lets the base class schedule a rebind, and unknown ids return
     * false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChange_adLayout(fieldId);
            case 1:
                return onChange_followLayout(fieldId);
            case 2:
                return onChange_authorProfile(fieldId);
            case 3:
                return onChange_loadingIndicator(fieldId);
            case 4:
                return onChange_viewModelAuthorEventValue(fieldId);
            case 5:
                return onChange_viewModelCurrentUserValue(fieldId);
            case 6:
                return onChange_userProfile(fieldId);
            case 7:
                return onChange_viewModelOwnerState(fieldId);
            case 8:
                return onChange_viewModelCommentsEnabledState(fieldId);
            case 9:
                return onChange_userHandler(fieldId);
            case 10:
                return onChange_viewModelComments(fieldId);
            case 11:
                return onChange_viewModelOwnerStateValue(fieldId);
            case 12:
                return onChange_viewModelReadingContextBook(fieldId);
            case 13:
                return onChange_footerMenu(fieldId);
            case 14:
                return onChange_viewModelChapterDataValue(fieldId);
            case 15:
                return onChange_viewModelChapterData(fieldId);
            case 16:
                return onChange_viewModelAuthorEvent(fieldId);
            default:
                return false;
        }
    }

    /**
     * Only a whole-object change (field id 0) counts. Bit 0x1 is outside the outer mask of
     * executeBindings, so the pass it triggers only reaches the executeBindingsOn calls at its
     * end.
     */
    public final boolean onChange_adLayout(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * The follow include follows the same rule with bit 0x2, which is also outside the outer mask.
     */
    public final boolean onChange_followLayout(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x4 for the author-profile include, outside the outer mask.
     */
    public final boolean onChange_authorProfile(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x8 for the loading include, outside the outer mask.
     */
    public final boolean onChange_loadingIndicator(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * A whole-author change sets 0x10, which redoes both the title and the bio block. Property 102
     * sets 0x40000, which is in mask 0x870010 but not 0x830010, so only the "About" title is
     * rebuilt while the bio, its visibility and userHandler keep their values.
     */
    public final boolean onChange_viewModelAuthorEventValue(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
                return true;
            }
        }
        if (fieldId == 102) {
            synchronized (this) {
                this.dirtyFlags |= 0x40000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x20 matters only to the userProfile section (mask 0x820020).
     */
    public final boolean onChange_viewModelCurrentUserValue(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x40 for the userProfile include, outside the outer mask.
     */
    public final boolean onChange_userProfile(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x80 lies in both 0x8a0880 and 0x820880, so a new owner LiveData redoes the level, name,
     * profile and follow visibility.
     */
    public final boolean onChange_viewModelOwnerState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x100 reaches only the comments-layout visibility (mask 0x82c100).
     */
    public final boolean onChange_viewModelCommentsEnabledState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x200 for the userHandler include, outside the outer mask.
     */
    public final boolean onChange_userHandler(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x400 reaches only the comments-list visibility (mask 0x820400).
     */
    public final boolean onChange_viewModelComments(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    /**
     * Property 60 sets 0x80000, which is in 0x8a0880 but not 0x820880, so only the level text is
     * rebuilt.
     */
    public final boolean onChange_viewModelOwnerStateValue(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x800L;
                return true;
            }
        }
        if (fieldId == 60) {
            synchronized (this) {
                this.dirtyFlags |= 0x80000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x1000 reaches only the book given to the follow layout (mask 0x821000).
     */
    public final boolean onChange_viewModelReadingContextBook(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x2000 for the footer-menu include, outside the outer mask.
     */
    public final boolean onChange_footerMenu(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }

    /**
     * A whole-chapter change (0x4000) redoes every chapter-based value. Properties 6, 62 and 92
     * set 0x100000, 0x200000 and 0x400000, which refresh only the note (0x92c000), the views text
     * (0xa2c000) or the comments-count text (0xc2c000).
     */
    public final boolean onChange_viewModelChapterDataValue(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4000L;
                return true;
            }
        }
        if (fieldId == 6) {
            synchronized (this) {
                this.dirtyFlags |= 0x100000L;
                return true;
            }
        }
        if (fieldId == 62) {
            synchronized (this) {
                this.dirtyFlags |= 0x200000L;
                return true;
            }
        }
        if (fieldId == 92) {
            synchronized (this) {
                this.dirtyFlags |= 0x400000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Property 6 on the LiveData object maps to the same note bit 0x100000 as on the chapter
     * value.
     */
    public final boolean onChange_viewModelChapterData(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8000L;
                return true;
            }
        }
        if (fieldId == 6) {
            synchronized (this) {
                this.dirtyFlags |= 0x100000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x10000 reaches the same sections as 0x10: the title, the bio and the userHandler.
     */
    public final boolean onChange_viewModelAuthorEvent(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10000L;
                return true;
            }
        }
        return false;
    }

    // Recomputes the values selected by the dirty flag bits and pushes them to the views.
    @Override
    public void executeBindings() {
        long flags;
        // Taking and zeroing the bits under the lock means a change that arrives during the pass
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once so that every section of this pass uses the same view model.
        ReadLibraryViewModel readLibraryViewModel = this.viewModel;
        String authorBio = null;
        LiveData<BooksChaptersModel> chapterDataLiveData = null;
        boolean commentsState;
        boolean enableComment;
        int authorBioVisibility;
        UserFollowViewModel followViewModel;
        int commentsListVisibility;
        String levelText;
        String noteText;
        String commentsCountText;
        String viewsCountText;
        int chapterNoteVisibility;
        BooksModel readingContextBook;
        int footerVisibility;
        UserModel author;
        String aboutAuthorText;
        BooksChaptersModel chapter;
        UserModel owner;
        SpannableStringBuilder authorNameText;
        String repostCountText;
        String commentHint;
        int followLayoutVisibility;
        UserModel currentUser;
        // The outer mask leaves out the include bits 0x1, 0x2, 0x4, 0x8, 0x40, 0x200 and 0x2000.
        // When only those are dirty, every value is reset in the else branch, no setter mask
        // matches, and only the includes rebind.
        if ((0xffddb0L & flags) != 0L) {
            if ((flags & 0x820020L) != 0L) {
                if (readLibraryViewModel != null) {
                    currentUser = readLibraryViewModel.getCurrentUser();
                } else {
                    currentUser = null;
                }
                // Re-registering under id 5 on each pass moves observation to the user object now
                // returned, so its later changes reach onChange_viewModelCurrentUserValue.
                updateRegistration(5, currentUser);
            } else {
                currentUser = null;
            }
            if ((flags & 0x8a0880L) != 0L) {
                LiveData ownerState;
                if (readLibraryViewModel != null) {
                    ownerState = readLibraryViewModel.getOwnerState();
                } else {
                    ownerState = null;
                }
                // LiveData registered here is observed through the lifecycle owner given to
                // setLifecycleOwner.
                updateLiveDataRegistration(7, ownerState);
                if (ownerState != null) {
                    owner = (UserModel) ownerState.getValue();
                } else {
                    owner = null;
                }
                updateRegistration(11, owner);
                // With no owner the level is 0, so the text is built from "Level " and 0.
                levelText = StringConcat.concat("Level ", owner != null ? owner.getLevel() : 0);
                long ownerFlags = flags & 0x820880L;
                if (ownerFlags != 0L) {
                    String ownerUid = owner != null ? owner.getUserUid() : null;
                    authorNameText = UserUtils.getDisplayNameFromModel(owner);
                    // HelperMethodUtil decides from the owner's uid. A match sets the follow
                    // layout to GONE (8); otherwise it is VISIBLE (0).
                    boolean isCurrentUser = HelperMethodUtil.isCurrentUserUid(ownerUid);
                    if (ownerFlags != 0L) {
                        // Branch choices are recorded as bits above the 24 dirty bits in the local
                        // copy only; dirtyFlags itself is not touched.
                        flags |= isCurrentUser ? 549755813888L : 274877906944L;
                    }
                    if (isCurrentUser) {
                        followLayoutVisibility = 8;
                    } else {
                        followLayoutVisibility = 0;
                    }
                } else {
                    authorNameText = null;
                    followLayoutVisibility = 0;
                }
            } else {
                owner = null;
                levelText = null;
                authorNameText = null;
                followLayoutVisibility = 0;
            }
            long commentsStateFlags = flags & 0x82c100L;
            if (commentsStateFlags != 0L) {
                LiveData<Boolean> commentsEnabledState;
                if (readLibraryViewModel != null) {
                    commentsEnabledState = readLibraryViewModel.getCommentsEnabledState();
                } else {
                    commentsEnabledState = null;
                }
                updateLiveDataRegistration(8, commentsEnabledState);
                // safeUnbox turns a missing LiveData or a null value into false.
                commentsState = ViewDataBinding.safeUnbox(commentsEnabledState != null ? commentsEnabledState.getValue() : null);
                if (commentsStateFlags != 0L) {
                    if (commentsState) {
                        // Bit 0x4000000 (state false) is read after this block to look up the
                        // chapter's own comment setting.
                        flags |= 0x8000000L;
                    } else {
                        flags |= 0x4000000L;
                    }
                }
            } else {
                commentsState = false;
            }
            long commentsFlags = 0x820400L & flags;
            if (commentsFlags != 0L) {
                LiveData<List<CommentModel>> comments;
                if (readLibraryViewModel != null) {
                    comments = readLibraryViewModel.getComments();
                } else {
                    comments = null;
                }
                updateLiveDataRegistration(10, comments);
                List<CommentModel> commentList;
                if (comments != null) {
                    commentList = comments.getValue();
                } else {
                    commentList = null;
                }
                boolean noComments;
                // A null list counts as not empty, so the list stays VISIBLE until a value
                // arrives; only a non-null empty list hides it.
                if (commentList != null) {
                    noComments = commentList.isEmpty();
                } else {
                    noComments = false;
                }
                if (commentsFlags != 0L) {
                    flags |= noComments ? 34359738368L : 17179869184L;
                }
                if (noComments) {
                    commentsListVisibility = 8;
                } else {
                    commentsListVisibility = 0;
                }
            } else {
                commentsListVisibility = 0;
            }
            // Mask 0xf2c000 covers the chapter value, its LiveData, the three chapter property
            // bits, a new view model and full refresh.
            if ((0xf2c000L & flags) != 0L) {
                if (readLibraryViewModel != null) {
                    chapterDataLiveData = readLibraryViewModel.getChapterData();
                } else {
                    chapterDataLiveData = null;
                }
                updateLiveDataRegistration(15, chapterDataLiveData);
                if (chapterDataLiveData != null) {
                    chapter = chapterDataLiveData.getValue();
                } else {
                    chapter = null;
                }
                updateRegistration(14, chapter);
                long chapterFlags = flags & 0x82c000L;
                if (chapterFlags != 0L) {
                    if (readLibraryViewModel != null) {
                        // A new follow view model is built from the root's context and the current
                        // chapter (which may be null) each time this block runs.
                        followViewModel = readLibraryViewModel.createChapterHelper(getRoot().getContext(), chapter);
                    } else {
                        followViewModel = null;
                    }
                    long repostCount;
                    if (chapter != null) {
                        enableComment = chapter.isEnableComment();
                        repostCount = chapter.getRepostCount();
                    } else {
                        enableComment = false;
                        repostCount = 0L;
                    }
                    if (chapterFlags != 0L) {
                        flags |= enableComment ? 536870912L : 268435456L;
                    }
                    Resources resources;
                    int hintRes;
                    // Example: a chapter with comments enabled gives the leave_a_comment hint; a
                    // disabled or absent chapter gives comment_disable.
                    if (enableComment) {
                        resources = this.commentField.getResources();
                        hintRes = R.string.leave_a_comment;
                    } else {
                        resources = this.commentField.getResources();
                        hintRes = R.string.comment_disable;
                    }
                    commentHint = resources.getString(hintRes);
                    // With no chapter the text is null rather than a formatted zero.
                    repostCountText = chapter != null ? chapter.formattedCount(repostCount, "Repost") : null;
                } else {
                    enableComment = false;
                    followViewModel = null;
                    repostCountText = null;
                    commentHint = null;
                }
                if ((0xc2c000L & flags) != 0L) {
                    // Runs only for mask 0xc2c000, so property 92 alone rebuilds this text but not
                    // the views text.
                    long commentsCount = chapter != null ? chapter.getCommentsCount() : 0L;
                    if (chapter != null) {
                        commentsCountText = chapter.formattedCount(commentsCount, "Comment");
                    } else {
                        commentsCountText = null;
                    }
                } else {
                    commentsCountText = null;
                }
                if ((0xa2c000L & flags) != 0L) {
                    // Runs only for mask 0xa2c000, which holds property bit 0x200000.
                    long viewsCount = chapter != null ? chapter.getViewsCount() : 0L;
                    if (chapter != null) {
                        viewsCountText = chapter.formattedCount(viewsCount, "View");
                    } else {
                        viewsCountText = null;
                    }
                } else {
                    viewsCountText = null;
                }
                long noteFlags = 0x92c000L & flags;
                if (noteFlags != 0L) {
                    String chapterNote;
                    if (chapter != null) {
                        chapterNote = chapter.getChapterNote();
                    } else {
                        chapterNote = null;
                    }
                    // The formatted note is shown, but the visibility test uses the raw note, so a
                    // null or "" note sets the label to GONE.
                    noteText = HelperMethodUtil.formatText(chapterNote);
                    boolean noNote = TextUtils.isEmpty(chapterNote);
                    if (noteFlags != 0L) {
                        flags |= noNote ? 33554432L : 16777216L;
                    }
                    if (noNote) {
                        chapterNoteVisibility = 8;
                    } else {
                        chapterNoteVisibility = 0;
                    }
                } else {
                    noteText = null;
                    chapterNoteVisibility = 0;
                }
            } else {
                chapterNoteVisibility = 0;
                viewsCountText = null;
                repostCountText = null;
                followViewModel = null;
                chapter = null;
                chapterDataLiveData = null;
                commentHint = null;
                noteText = null;
                commentsCountText = null;
                enableComment = false;
            }
            // The reading context is not registered, only its book (id 12). Footer visibility
            // therefore changes only on a new view model or a full refresh (mask 0x820000).
            if ((flags & 0x821000L) != 0L) {
                ReadingContext readingContext;
                if (readLibraryViewModel != null) {
                    readingContext = readLibraryViewModel.getReadingContext();
                } else {
                    readingContext = null;
                }
                if (readingContext != null) {
                    readingContextBook = readingContext.book;
                } else {
                    readingContextBook = null;
                }
                updateRegistration(12, readingContextBook);
                long readingContextFlags = flags & 0x820000L;
                if (readingContextFlags != 0L) {
                    boolean hideFooter;
                    if (readingContext != null) {
                        hideFooter = readingContext.shouldHideFooter();
                    } else {
                        hideFooter = false;
                    }
                    if (readingContextFlags != 0L) {
                        flags |= hideFooter ? 137438953472L : 68719476736L;
                    }
                    if (hideFooter) {
                        footerVisibility = 8;
                    } else {
                        footerVisibility = 0;
                    }
                } else {
                    footerVisibility = 0;
                }
            } else {
                readingContextBook = null;
                footerVisibility = 0;
            }
            if ((flags & 0x870010L) != 0L) {
                LiveData<UserModel> authorEvent;
                if (readLibraryViewModel != null) {
                    authorEvent = readLibraryViewModel.getAuthorEvent();
                } else {
                    authorEvent = null;
                }
                updateLiveDataRegistration(16, authorEvent);
                if (authorEvent != null) {
                    author = authorEvent.getValue();
                } else {
                    author = null;
                }
                updateRegistration(4, author);
                String username;
                if (author != null) {
                    username = author.getUsername();
                } else {
                    username = null;
                }
                // The title is built from "About " and the username, which is null when there is
                // no author.
                aboutAuthorText = StringConcat.concat("About ", username);
                long bioFlags = flags & 0x830010L;
                if (bioFlags != 0L) {
                    if (author != null) {
                        authorBio = author.getShortBio();
                    }
                    boolean noBio = TextUtils.isEmpty(authorBio);
                    if (bioFlags != 0L) {
                        flags |= noBio ? 8589934592L : 4294967296L;
                    }
                    if (noBio) {
                        authorBioVisibility = 8;
                    } else {
                        authorBioVisibility = 0;
                    }
                } else {
                    authorBioVisibility = 0;
                }
            } else {
                authorBioVisibility = 0;
                author = null;
                aboutAuthorText = null;
            }
        } else {
            authorBioVisibility = 0;
            commentsState = false;
            enableComment = false;
            commentHint = null;
            authorBio = null;
            author = null;
            authorNameText = null;
            aboutAuthorText = null;
            currentUser = null;
            owner = null;
            chapter = null;
            repostCountText = null;
            followViewModel = null;
            levelText = null;
            readingContextBook = null;
            commentsCountText = null;
            viewsCountText = null;
            noteText = null;
            followLayoutVisibility = 0;
            footerVisibility = 0;
            commentsListVisibility = 0;
            chapterNoteVisibility = 0;
        }
        boolean hideCommentsLayout;
        // Reached when the comments state is false. Chapter data is fetched again because the
        // chapter block may not have run, e.g. when only 0x100 is dirty, which would leave chapter
        // and enableComment at their defaults.
        if ((0x4000000L & flags) != 0L) {
            LiveData<BooksChaptersModel> chapterLiveData = readLibraryViewModel != null ? readLibraryViewModel.getChapterData() : chapterDataLiveData;
            updateLiveDataRegistration(15, chapterLiveData);
            BooksChaptersModel currentChapter = chapterLiveData != null ? chapterLiveData.getValue() : chapter;
            updateRegistration(14, currentChapter);
            if (currentChapter != null) {
                enableComment = currentChapter.isEnableComment();
            }
            if ((flags & 0x82c000L) != 0L) {
                flags = (enableComment ? 536870912L : 268435456L) | flags;
            }
            hideCommentsLayout = !enableComment;
        } else {
            hideCommentsLayout = false;
        }
        // Example: state true gives GONE. State false with a chapter allowing comments gives
        // VISIBLE. State false with comments disabled or no chapter gives GONE.
        long commentsLayoutFlags = flags & 0x82c100L;
        int commentsLayoutVisibility;
        if (commentsLayoutFlags != 0L) {
            if (commentsState) {
                hideCommentsLayout = true;
            }
            if (commentsLayoutFlags != 0L) {
                flags = (hideCommentsLayout ? 2147483648L : 1073741824L) | flags;
            }
            if (hideCommentsLayout) {
                commentsLayoutVisibility = 8;
            } else {
                commentsLayoutVisibility = 0;
            }
        } else {
            commentsLayoutVisibility = 0;
        }
        // Each setter block runs only when its own mask matched, so views whose inputs are
        // unchanged are left alone.
        if ((0x870010L & flags) != 0L) {
            BindingAdapters.setText(this.aboutAuthorTitle, aboutAuthorText);
        }
        if ((0x830010L & flags) != 0L) {
            this.aboutAuthorTitle.setVisibility(authorBioVisibility);
            BindingAdapters.setText(this.aboutAuthorBio, authorBio);
            this.aboutAuthorBio.setVisibility(authorBioVisibility);
            // userHandler gets the same author as the bio, under the bio mask, so property 102
            // alone does not update it.
            this.userHandler.setUser(author);
        }
        if ((flags & 0x82c100L) != 0L) {
            this.commentsLayout.setVisibility(commentsLayoutVisibility);
        }
        if ((0x820020L & flags) != 0L) {
            this.userProfile.setUser(currentUser);
        }
        if ((0x820880L & flags) != 0L) {
            this.authorProfile.setUser(owner);
            this.followLayout.getRoot().setVisibility(followLayoutVisibility);
            BindingAdapters.setText(this.authorName, authorNameText);
        }
        if ((flags & 0x82c000L) != 0L) {
            this.commentField.setHint(commentHint);
            // The follow layout receives the follow view model built in this pass, replacing its
            // previous one.
            this.followLayout.setFollowViewModel(followViewModel);
            BindingAdapters.setText(this.mboundView10, repostCountText);
        }
        if ((0x8a0880L & flags) != 0L) {
            BindingAdapters.setText(this.authorLevel, levelText);
        }
        if ((0x821000L & flags) != 0L) {
            this.followLayout.setBook(readingContextBook);
        }
        if ((0x820000L & flags) != 0L) {
            this.footerLayout.setVisibility(footerVisibility);
        }
        if ((0xc2c000L & flags) != 0L) {
            BindingAdapters.setText(this.mboundView11, commentsCountText);
        }
        if ((0xa2c000L & flags) != 0L) {
            BindingAdapters.setText(this.mboundView9, viewsCountText);
        }
        if ((0x820400L & flags) != 0L) {
            this.commentsList.setVisibility(commentsListVisibility);
        }
        if ((0x92c000L & flags) != 0L) {
            BindingAdapters.setText(this.chapterNoteText, noteText);
            this.chapterNoteLabel.setVisibility(chapterNoteVisibility);
        }
        // Runs pending work of each included binding after the parent's setters, including changes
        // that only set the include bits.
        executeBindingsOn(this.adLayout);
        executeBindingsOn(this.loadingIndicator);
        executeBindingsOn(this.authorProfile);
        executeBindingsOn(this.followLayout);
        executeBindingsOn(this.userHandler);
        executeBindingsOn(this.userProfile);
        executeBindingsOn(this.footerMenu);
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own bits first under the lock, then asks the seven includes in
        // turn.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return this.adLayout.hasPendingBindings()
                || this.loadingIndicator.hasPendingBindings()
                || this.authorProfile.hasPendingBindings()
                || this.followLayout.hasPendingBindings()
                || this.userHandler.hasPendingBindings()
                || this.userProfile.hasPendingBindings()
                || this.footerMenu.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the bits with 0x800000, which is in every setter mask, makes the next pass
            // recompute everything; the includes are invalidated too before the rebind is
            // requested.
            this.dirtyFlags = 0x800000L;
        }
        this.adLayout.invalidateAll();
        this.loadingIndicator.invalidateAll();
        this.authorProfile.invalidateAll();
        this.followLayout.invalidateAll();
        this.userHandler.invalidateAll();
        this.userProfile.invalidateAll();
        this.footerMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        // The same owner is passed to each include so that their LiveData is observed on the same
        // lifecycle as this binding's.
        super.setLifecycleOwner(owner);
        this.adLayout.setLifecycleOwner(owner);
        this.loadingIndicator.setLifecycleOwner(owner);
        this.authorProfile.setLifecycleOwner(owner);
        this.followLayout.setLifecycleOwner(owner);
        this.userHandler.setLifecycleOwner(owner);
        this.userProfile.setLifecycleOwner(owner);
        this.footerMenu.setLifecycleOwner(owner);
    }
}
