/*
 * Binds one comment to a data-bound card in a paginated list, showing the author, badge, avatar,
 * vote state, a correct-answer icon, nested replies, an optional group header, rating stars and a
 * native ad slot. The constructor reads shared settings from the view model's ContentQuery,
 * inflates stubs, and subscribes to ObjectBox queries for the signed-in user's cached user and
 * rating rows, so cache changes refresh this card on the main thread. bind and unbind follow the
 * recycler lifecycle: bind attaches propertyListener and sets bound, and unbind detaches it and
 * clears the views. Button clicks are dispatched by view id, and the overflow button opens a
 * bottom-sheet menu whose items depend on who owns the comment and its context.
 */
package unnamed;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.comment.handler.CommentBuilder;
import com.evrovan.erudirereader.comment.handler.CommentViewModel;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.dialogs.bottomsheetmenu.BottomSheetItemBinder;
import com.evrovan.erudirereader.model.comment.local.CommentEntity;
import com.evrovan.erudirereader.model.comment.local.CommentEntity_;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.model.miscellaneous.NativeAdModel;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.model.user.local.UserEntity_;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.paths.library.utils.rating.RatingEntity;
import com.evrovan.erudirereader.users.profile.Profile;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import androidx.databinding.Observable;
import io.objectbox.reactive.SubscriptionBuilder;
import io.objectbox.android.AndroidScheduler;

public class CommentViewHolder
        extends BaseBindingHolder<CommentModel> implements View.OnClickListener {


    /**
     * The comment variable of this binding is the comment currently shown; the cache observers,
     * click handlers and ad logic all read it from here.
     */
    public final CommentItemBinding binding;

    /**
     * Shared with the other holders; getDataBuilder() returns the ContentQuery whose flags
     * (finished, header, reverseOrder, menuDisabled, paging, loading and others) decide what this
     * card shows.
     */
    public final CommentViewModel viewModel;
    /**
     * The owning adapter, used to turn this holder's adapter position into an index in items
     * through inverseOffsetForHeader.
     */
    public PaginatedModelAdapter<CommentModel> commentList;

    /**
     * Pixel elevations computed once per holder: topElevation is used while the comment is open
     * for sub-comments, bottomElevation otherwise.
     */
    public final float topElevation;
    public final float bottomElevation;
    /**
     * Start margin, 24dp in pixels, that indents sub-comments.
     */
    public final int subCommentMargin;

    /**
     * Attached to the bound comment in bind and removed in unbind, or before a payload rebind, so
     * that only the shown comment drives this card.
     */
    public Observable.OnPropertyChangedCallback propertyListener;
    /**
     * Created only when the query is finished; updateRating fills it once with the star views of
     * the inflated rating layout and resets or sets their count.
     */
    public List<ImageView> adViews;
    public DeeplinkRespondAdapter repliesAdapter;
    /**
     * True from bind until unbind; it is passed to the badge helper and decides whether a user
     * payload rebinds the author views.
     */
    public boolean bound;

    public CommentViewHolder(CommentItemBinding binding, CommentBuilder commentBuilder) {
        super(binding.getRoot());

        this.binding = binding;

        commentList = commentBuilder.helper.adapter;


        // applyDimension multiplies by the display density; for example, 4dp at density 2.0 gives
        // 8.0f px, and 2dp gives 4.0f px.
        topElevation = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getContext().getResources().getDisplayMetrics());
        bottomElevation = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getContext().getResources().getDisplayMetrics());
        subCommentMargin = HelperMethodUtil.dpToPx(24, getContext());
        viewModel = commentBuilder.viewModel;

        // Turned off so the nested replies list does not take part in nested scrolling with the
        // outer list.
        this.binding.repliesList.setNestedScrollingEnabled(false);
        // The replies adapter starts empty; each bind merges the comment's replies into it.
        repliesAdapter = new DeeplinkRespondAdapter(this.binding.repliesList,
                new ArrayList<>(),
                commentBuilder.commentRequest.respondOptions, null);

        // All five buttons share onClick, which tells them apart by view id.
        this.binding.replyButton.setOnClickListener(this);
        this.binding.repliesToggle.setOnClickListener(this);
        this.binding.menuButton.setOnClickListener(this);
        this.binding.avatarImage.setOnClickListener(this);
        this.binding.detailButton.setOnClickListener(this);

        propertyListener = new CommentActionListener(this);
        ContentQuery builder = viewModel.getDataBuilder();


        // The rating stub is inflated only for a finished query; updateRating checks isInflated
        // and returns early otherwise, so both depend on this step.
        if (builder.finished) {
            if (adViews == null) {
                adViews = new ArrayList<>();
            }
            // A ViewStubProxy drops its ViewStub once inflated, so the null check and isInflated
            // keep inflate from running twice.
            if (binding.ratingStub.getViewStub() != null && !binding.ratingStub.isInflated()) {
                this.binding.ratingStub.getViewStub().inflate();
            }
        }
        if (viewModel.getDataBuilder().finished) {

            // A signed-in Firebase user is required here; requireNonNull throws
            // NullPointerException when there is none.
            String uid = ((AuthUserImpl) Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser())).userInfo.uid;
            // Reactive query over the cached ratings written by the current user; the subscription
            // is added to the query's subscription set, so it lives as long as that set.
            SubscriptionBuilder<List<RatingEntity>> ratingEntityReactiveQuery = AppContainer.getInstance().getRatingCacheManager()
                    .getQueryBuilder()
                    .equal(RatingProperties.userUidProperty, uid)
                    .build()
                    .subscribe(builder.getSubscriptions());

            // Results are delivered on the Android main thread, because the observer touches
            // views.
            ratingEntityReactiveQuery.on(AndroidScheduler.mainThread());
            ratingEntityReactiveQuery.onError(e -> {
                e.getMessage();
                AppLog.log();
            });
            // Only a card showing one of the current user's own comments redraws its stars; other
            // cards ignore the change.
            ratingEntityReactiveQuery.observer(data -> {
                CommentModel comment = this.binding.comment;
                if (comment != null && comment.getUserUid().equals(uid)) {
                    updateRating(this.binding.comment);
                }

            });
        }

        // Unlike the rating query, this subscription is made for every holder, finished or not.
        String x = ((AuthUserImpl) Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser())).userInfo.uid;
        SubscriptionBuilder<List<UserEntity>> userEntityFetch = AppContainer.getInstance().getUserCacheManger()
                .getQueryBuilder()
                .equal(UserEntity_.uid, x)
                .build()
                .subscribe(builder.getSubscriptions());

        userEntityFetch.on(AndroidScheduler.mainThread());
        userEntityFetch.onError(e -> {
            e.getMessage();
            AppLog.log();
        });
        // When the current user's cached profile changes, a card showing that user's comment
        // refreshes its name, badge and avatar.
        userEntityFetch.observer(data -> {

            CommentModel comment = this.binding.comment;
            if (comment != null && comment.getUserUid().equals(x)) {
                bindUser(this.binding.comment);
            }

        });

        // A header is set up only when the query defines one: the stub takes header.layoutRes, and
        // the inflate listener hands the inflated view and its binding to header.binder.onInflate
        // before showing the separator and header.
        if (viewModel.getDataBuilder().header != null) {

            ViewStub.OnInflateListener inflateListener = (stub, inflated) -> {
                ViewDataBinding localP = this.binding.headerStub.getBinding();
                viewModel.getDataBuilder()
                        .header.binder.onInflate(
                        inflated, localP);
                this.binding.separator.setVisibility(View.VISIBLE);
                this.binding.headerStub.getRoot().setVisibility(View.VISIBLE);


            };
            // The listener must be registered before inflate() below, or onInflate would never run
            // for this stub.
            if (binding.headerStub.getViewStub() != null) {
                this.binding.headerStub.setOnInflateListener(inflateListener);
            }

            if (this.binding.headerStub.getViewStub() != null) {
                this.binding.headerStub.getViewStub().setLayoutResource(viewModel.getDataBuilder()
                        .header.layoutRes);
                this.binding.headerStub.getViewStub().inflate();
            }
        }
        // At this point binding.comment is still null, so a new ad is shown but not stored on any
        // comment; bind calls updateAds again once a comment is set.
        updateAds();
        // LinkMovementMethod lets taps on links inside the comment text be handled as link clicks.
        binding.commentText.setMovementMethod(LinkMovementMethod.getInstance());
        this.binding.setEventHandler(CommentRatingHelper.getInstance());
        this.binding.voteLayout.setVoteViewModel(PostVoteViewModel.fromActivity(getActivity(),
                commentBuilder.viewModel
                        .errorMessage));
        this.binding.voteLayout.setDisplayOptions(commentBuilder.commentRequest.respondOptions);
        // The same respond options drive the vote layout, the card and the replies adapter.
        this.binding.setDisplayOptions(commentBuilder.commentRequest.respondOptions);
    }


    /**
     * True only when the list is a thread opened on a comment and the given row is that parent
     * comment itself, compared by uid.
     */
    public boolean isSelfComment(CommentModel commentModel) {
        return viewModel.getDataBuilder().model instanceof CommentModel && viewModel.getDataBuilder().model.getUid().equals(commentModel.getUid());
    }

    @Override
    public void bind(CommentModel data) {
        // The callback is attached first, so property changes of this comment reach
        // CommentActionListener while the card shows it.
        data.addOnPropertyChangedCallback(propertyListener);
        bound = true;
        boolean subComment = data.isSubComment();
        ContentQuery payloadType = viewModel.getDataBuilder();


        // Indentation applies only outside a comment thread. A sub-comment gets the 24dp start
        // margin; a top-level row resets it to 0 only if it still carries that margin from a
        // recycled sub-comment, avoiding needless layout passes.
        if (!(payloadType.model instanceof CommentModel)) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.container
                    .getLayoutParams();
            if (subComment) {
                layoutParams.setMarginStart(subCommentMargin);
                binding.container.setLayoutParams(layoutParams);
            } else {
                if (layoutParams.getMarginStart() == subCommentMargin) {
                    layoutParams.setMarginStart(0);
                    binding.container.setLayoutParams(layoutParams);
                }
            }
        }

        updateElevation(data);
        TextViewRichDrawable textViewRichDrawable = binding.commentText;


        // A drawable id of 0 clears the icon, which a recycled card needs when the previous
        // comment was marked correct.
        if (data.isCorrect()) {
            textViewRichDrawable.setDrawableStartVectorId(R.drawable.ic_ok);
        } else {
            textViewRichDrawable.setDrawableStartVectorId(0);
        }
        // The comment and this holder are set as binding variables, and executePendingBindings
        // below applies them now rather than on the next frame.
        binding.setComment(data);
        binding.setViewModel(this);
        binding.voteLayout.mVoteViewModel.loadVoteState(data, true);

        // The replies list is merged with this comment's responds and its reference link.
        repliesAdapter.mergeItems(data.getReferenceLink(), data.getResponds());
        binding.executePendingBindings();
        binding.voteLayout.executePendingBindings();

        // Author views are filled from the user cache, overriding the username taken from the
        // comment.
        bindUser(data);

        // The reply button shows only when the list is not in reverse order, the row is not the
        // parent of a comment thread, and the current user did not write it. For example, another
        // user's comment under a book, with reverseOrder false, shows it, and the user's own
        // comment hides it.
        if (!payloadType.reverseOrder
                && (!(payloadType.model instanceof CommentModel)
                || !viewModel.getDataBuilder().model.getUid().equals(data.getUid()))
                && !HelperMethodUtil.isCurrentUser(data.getUserUid())) {

            BindingAdapters.setShown(binding.replyButton, true);
        } else {
            BindingAdapters.setShown(binding.replyButton, false);
        }

        binding.menuButton.setVisibility(viewModel.getDataBuilder().menuDisabled
                ? View.GONE
                : View.VISIBLE);
        updateRating(data);
        // Separator and header are first hidden because a recycled card may still show them from
        // its previous row; the code below reveals them again when needed.
        binding.separator.setVisibility(View.GONE);
        if (binding.headerStub.getRoot() != null) {
            binding.headerStub.getRoot().setVisibility(View.GONE);
        }


        // Headers group top-level rows by title. The first item (index 0) always gets one; a later
        // item gets one only when the previous item has a non-null title that differs from this
        // one. For example, with titles A, A, B, only items 0 and 2 show a header.
        if (viewModel.getDataBuilder().header != null
                && !data.isSubComment()) {

            int index = commentList.inverseOffsetForHeader(getAdapterPosition());

            if (index > 0) {
                CommentModel lastRow = commentList.items.get(index - 1);
                if (lastRow != null && lastRow.getTitle() != null
                        && !lastRow.getTitle().equals(data.getTitle())) {
                    binding.headerStub.getRoot().setVisibility(View.VISIBLE);
                    binding.separator.setVisibility(View.VISIBLE);
                    viewModel.getDataBuilder().header.binder.bind(data,
                            binding.headerStub.getRoot(),
                            binding.headerStub.getBinding());
                } else {
                    binding.headerStub.getRoot().setVisibility(View.GONE);
                }
            } else {
                binding.separator.setVisibility(View.VISIBLE);
                binding.headerStub.getRoot().setVisibility(View.VISIBLE);
                viewModel.getDataBuilder().header.binder.bind(data,
                        binding.headerStub.getRoot(),
                        binding.headerStub.getBinding());
            }


        }
        // Replies can be opened in a comment thread, or for a top-level row when more items are
        // available and it has at least one comment.
        boolean inflatable = payloadType.model instanceof CommentModel
                || (!data.isSubComment()
                && payloadType.isMoreAvailable()
                && data.getCommentsCount()
                > 0);

        // In a comment thread the parent row gets no detail button and a disabled replies toggle,
        // while other rows get the usual reply-button state.
        if (payloadType.model instanceof CommentModel) {
            if (isSelfComment(data)) {
                binding.detailButton.setVisibility(View.GONE);
                binding.repliesToggle.setEnabled(false);
            } else {
                updateReplyButton(data);
            }
        } else if (inflatable) {
            updateReplyButton(data);
        }
        // While the query is loading the detail button stays visible; its click then opens the
        // model detail.
        if (payloadType.loading) {
            binding.detailButton.setVisibility(View.VISIBLE);
        }
        // Run again now that binding.comment is set, so an ad can be reused from or stored on this
        // comment.
        updateAds();
    }

    /**
     * Displays user information with the given data
     *
     * @param data comment whose author is shown
     */
    public final void bindUser(CommentModel data) {


        // The comment's own username is shown first, then replaced below by the display name of
        // the cached user entity found by the author's uid.
        binding.usernameText.setText(data.getUsername());
        UserEntity entity = CommentRatingHelper.getInstance().getUserEntity(
                data.getUserUid());
        // The badge helper receives the bound flag along with the entity.
        BadgeHelper.bindBadgeForUser(binding.badgeView, entity, bound);
        AvatarLoader.load(entity, binding.avatarImage);
        binding.usernameText.setText(
                UserUtils.getDisplayName(entity));

    }

    /**
     * Updates elevation of the element
     */
    public final void updateElevation(CommentModel commentModel) {
        // A null comment leaves the elevation unchanged.
        if (commentModel == null) {
            return;
        }

        // Elevation is set only when it differs from the current value; a comment open for
        // sub-comments gets 4dp, any other gets 2dp.
        if (commentModel.isCommentOpenForSub()) {
            if (binding.card.getElevation()
                    != topElevation) {
                binding.card.setElevation(topElevation);
            }
        } else {
            if (binding.card.getElevation()
                    != bottomElevation) {
                binding.card.setElevation(bottomElevation);
            }
        }
    }

    /**
     * Ads go only on rows whose adapter position is a multiple of getMaxAds(); for example, with
     * 5, positions 0, 5 and 10 take ads while the native ad queue is not empty. Each ad is removed
     * from the queue when shown, so it is used once, and it is remembered on the comment so the
     * same ad comes back on rebind.
     */
    public final void updateAds() {
        if (viewModel.isLoading()) {
            // First inflation while the view model is loading: the stub gets the adapter's ad
            // layout, the ad is bound from the inflate listener, and the method returns.
            if (binding.adStub.getViewStub() != null && !binding.adStub.isInflated()) {

                binding.adStub.getViewStub().setLayoutResource(commentList.getAdLayoutId());
                // The listener is registered before inflate() so the ad is bound as the layout
                // appears.
                binding.adStub.setOnInflateListener((stub, inflated) -> {
                    Object adBinding = Objects.requireNonNull(binding.adStub.getBinding());
                    Preconditions.checkNotNull(adBinding);
                    // The ad layout's root must be a UnifiedNativeAdView; any other root makes
                    // this cast throw ClassCastException.
                    UnifiedNativeAdView rootAd = (UnifiedNativeAdView) ((ViewDataBinding) adBinding).getRoot();
                    if (!viewModel.getNativeAds().isEmpty()
                            && getAdapterPosition() % viewModel.getMaxAds()
                            == 0) {
                        NativeAdModel unifiedNativeAd = viewModel.getNativeAds()
                                .get(0);
                        viewModel.getNativeAds().remove(unifiedNativeAd);
                        BindingAdapters.bindNativeAd(unifiedNativeAd.getUnifiedNativeAd(),
                                rootAd);
                        binding.separator.setVisibility(View.VISIBLE);
                        binding.adStub.getRoot().setVisibility(View.VISIBLE);
                        if (binding.comment != null) {
                            binding.comment.setAdModel(unifiedNativeAd);
                        }
                    }

                });
                binding.adStub.getViewStub().inflate();
                return;
            }
        }
        // A comment that already owns an ad gets the same ad back instead of consuming a new one
        // from the queue.
        if (binding.adStub.getRoot() != null
                && binding.comment != null
                && binding.comment.getAdModel() != null) {
            UnifiedNativeAdView rootAd = (UnifiedNativeAdView) binding.adStub.getRoot();

            BindingAdapters.bindNativeAd(binding.comment.getAdModel().getUnifiedNativeAd(),
                    rootAd);
            binding.separator.setVisibility(View.VISIBLE);
            binding.adStub.getRoot().setVisibility(View.VISIBLE);
            return;
        }
        // Otherwise a new ad is taken from the front of the queue when the position rule holds.
        if (!viewModel.getNativeAds().isEmpty()
                && binding.adStub.getRoot() != null
                && getAdapterPosition() % viewModel.getMaxAds()
                == 0) {
            UnifiedNativeAdView rootView = (UnifiedNativeAdView) binding.adStub.getRoot();


            NativeAdModel unifiedNativeAd = viewModel.getNativeAds()
                    .get(0);
            viewModel.getNativeAds().remove(unifiedNativeAd);
            BindingAdapters.bindNativeAd(unifiedNativeAd.getUnifiedNativeAd(),
                    rootView);
            binding.separator.setVisibility(View.VISIBLE);
            binding.adStub.getRoot().setVisibility(View.VISIBLE);
            if (binding.comment != null) {
                binding.comment.setAdModel(unifiedNativeAd);
            }
        } else if (binding.adStub.getRoot() != null) {
            binding.adStub.getRoot().setVisibility(View.GONE);
        }

    }


    /**
     * INVISIBLE hides the actions but keeps their space in the layout, unlike GONE.
     */
    public void hideActions() {
        HelperMethodUtil.setViewsVisibility(View.INVISIBLE, binding.replyButton,
                binding.repliesToggle
                , binding.menuButton
                , binding.detailButton);
    }

    /**
     * A review shown as a card outside the comment sheet (a book page's reviews): the card takes the
     * theme's card colour, and the replies stay in the sheet.
     */
    public void applyStyle() {
        // The colour is read from the cardBackground attribute of the context's theme, and the
        // replies list and toggle are removed from the layout.
        binding.card.setBackgroundColor(HelperMethodUtil.resolveThemeColor(getContext(), R.attr.cardBackground));
        HelperMethodUtil.setViewsVisibility(View.GONE, binding.repliesList, binding.repliesToggle);
    }

    /** A comment marked for deletion shows no reply, vote or menu actions. */
    public boolean shouldHideActions(CommentModel comment) {
        // A null comment returns false.
        return comment != null && comment.isMark4Deletion();
    }

    public final void showNetworkError() {
        // The localized network message goes out through the view model; postNetworkError below
        // does the same for a given holder.
        viewModel.postMessage(binding.getRoot().getResources().getString(R.string.network_problem));
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by comparing the view id with the ids of the bound buttons.
        int id = v.getId();
        if (id == binding.replyButton.getId()) {
            viewModel.onSubReplyClicked(this);

        } else if (id == binding.repliesToggle.getId()) {
            // The label is switched before the view model is told, so it changes right away: a
            // comment not open for sub-comments gets the open label and onFlagClicked, otherwise
            // it gets the closed label and onRemoveClicked.
            if (!binding.comment.isCommentOpenForSub()) {

                CommentRatingHelper.setRepliesToggleText(binding.repliesToggle,
                        binding.comment,
                        true);
                viewModel.onFlagClicked(this);

            } else {

                CommentRatingHelper.setRepliesToggleText(binding.repliesToggle,
                        binding.comment,
                        false);
                viewModel.onRemoveClicked(this);
            }
        } else if (id == binding.menuButton.getId()) {
            // The menu is built fresh on every click with five items, and each visibility is then
            // set according to ownership.
            if (!viewModel.getDataBuilder().menuDisabled) {

                final List<BottomSheetItemBinder> menuItems = new ArrayList<>(4);
                menuItems.add(new BottomSheetItemBinder(getContext().getResources().getString(R.string.Edit),
                        R.drawable.ic_edit
                        , R.id.edit_action));
                menuItems.add(new BottomSheetItemBinder(getContext().getResources().getString(R.string.delete),
                        R.drawable.ic_delete_outline,
                        "Delete comment and all replies",
                        R.id.delete_action));
                menuItems.add(new BottomSheetItemBinder(getContext().getResources().getString(R.string.mark_correct),
                        R.drawable.ic_circle_check,
                        "Indicate that this comment has answered your question correctly",
                        R.id.correct_marker_action
                ));
                menuItems.add(new BottomSheetItemBinder(getContext().getResources().getString(R.string.copy_text),
                        R.drawable.ic_content_copy_24dp, R.id.copy_post
                ));
                menuItems.add(new BottomSheetItemBinder(getContext().getResources().getString(R.string.report),
                        R.drawable.ic_report_black_24dp,
                        R.id.report_action));
                // isOwner means the current user owns the context: false for a disabled menu or a
                // model without an author uid, the comment's own isContextOwner flag in a comment
                // thread, and otherwise a match between the model's author and the current user.
                ContentQuery builder = viewModel.getDataBuilder();
                boolean isOwner = false;
                if (builder.menuDisabled) {
                    isOwner = false;
                } else if (builder.model.getUserUid() == null) {
                    isOwner = false;
                } else if (builder.model instanceof CommentModel) {
                    isOwner = ((CommentModel) builder.model)
                            .isContextOwner();
                } else if (HelperMethodUtil.isCurrentUser(builder.model.getUserUid())) {
                    isOwner = true;
                }
                // True when the context is a comment written by the current user; it hides edit
                // and delete for comments the user owns.
                boolean isCommentDelete = viewModel.getDataBuilder().model instanceof CommentModel
                        && HelperMethodUtil.isCurrentUser(viewModel.getDataBuilder().model.getUserUid());

                // Four cases by comment owner and context owner. Both: report is hidden and edit
                // and delete follow the rules. Context owner only: edit and delete are hidden.
                // Neither: edit, delete and the correct marker are hidden. Comment owner only:
                // report and the correct marker are hidden, edit follows its rule and delete
                // stays.
                for (BottomSheetItemBinder menuItem : menuItems) {
                    if (CommentRatingHelper.isCommentOwner(binding.comment)
                            && isOwner) {

                        if (menuItem.getId() == R.id.report_action) {
                            menuItem.setVisible(false);
                        } else if (menuItem.getId() == R.id.edit_action) {
                            boolean isEnabled;


                            // Edit is offered only outside reverse order and when the context is
                            // not the user's own comment.
                            isEnabled = !viewModel.getDataBuilder().reverseOrder
                                    && !isCommentDelete;

                            menuItem.setVisible(isEnabled);
                        } else if (menuItem.getId() == R.id.delete_action) {


                            menuItem.setVisible(!isCommentDelete);
                        }

                    } else if (isOwner
                            && !CommentRatingHelper.isCommentOwner(binding.comment)) {
                        if (menuItem.getId() == R.id.edit_action) {
                            menuItem.setVisible(false);
                        } else if (menuItem.getId() == R.id.delete_action) {
                            menuItem.setVisible(false);
                        } else if (menuItem.getId() == R.id.correct_marker_action) {
                            menuItem.setVisible(viewModel
                                    .getDataBuilder()
                                    .paging);
                        }
                    } else if (!isOwner
                            && !CommentRatingHelper.isCommentOwner(binding.comment)) {
                        if (menuItem.getId() == R.id.edit_action) {
                            menuItem.setVisible(false);
                        } else if (menuItem.getId() == R.id.delete_action) {
                            menuItem.setVisible(false);
                        } else if (menuItem.getId() == R.id.correct_marker_action) {
                            menuItem.setVisible(false);
                        }
                    } else if (!isOwner && CommentRatingHelper.isCommentOwner(binding.comment)) {

                        if (menuItem.getId() == R.id.report_action) {
                            menuItem.setVisible(false);
                        } else if (menuItem.getId() == R.id.correct_marker_action) {
                            menuItem.setVisible(false);
                        } else if (menuItem.getId() == R.id.edit_action) {
                            boolean isEnabled = !viewModel.getDataBuilder().reverseOrder
                                    && !isCommentDelete;
                            menuItem.setVisible(isEnabled);
                        }
                    }
                    // The correct marker survives only with paging on and when it is still
                    // visible; its title then reads remove_correct for a comment already marked
                    // and mark_correct otherwise. For example, a context owner viewing someone
                    // else's comment with paging false sees no marker.
                    if (viewModel.getDataBuilder().paging
                            && menuItem.getId() == R.id.correct_marker_action
                            && menuItem.isVisible()) {
                        if (binding.comment.isCorrect()) {
                            menuItem.setTitle(binding.getRoot().getResources().getString(R.string.remove_correct));
                        } else {
                            menuItem.setTitle(binding.getRoot().getResources().getString(R.string.mark_correct));
                        }

                    } else if (menuItem.getId() == R.id.correct_marker_action) {
                        menuItem.setVisible(false);
                    }

                }
                // The sheet is shown in the activity's fragment manager, with a BottomListener
                // built on this holder.
                BottomSheetMenu.show(getActivity().getSupportFragmentManager(),
                        new BottomListener(this),
                        menuItems);

            }

        } else if (id == binding.avatarImage.getId()) {
            // Without profileTransition the profile opens plainly; with it, the tapped avatar
            // image is passed for a transition, and the cast holds because only avatarImage
            // reaches this branch.
            if (!viewModel.getDataBuilder().profileTransition) {
                Profile.start(binding.comment.getUserUid(), getActivity());
            } else {
                ImageView userImage = (ImageView) v;
                Profile.openWithTransition(
                        binding.comment.getUserUid(), userImage);
            }
        } else if (id == binding.detailButton.getId()) {
            // The loading flag wins over openSubCommentsDirectly; both loading and the default
            // case open the model detail.
            if (viewModel.getDataBuilder().loading) {
                CommentRatingHelper.openModelDetail(getActivity(), binding.comment);
            } else if (viewModel.getDataBuilder().openSubCommentsDirectly) {
                viewModel.openSubComments(binding.comment, getActivity());
            } else {
                CommentRatingHelper.openModelDetail(getActivity(), binding.comment);
            }
        }
    }

    @Override
    public void unbind() {
        // Cleared first, so a user payload arriving after unbind no longer rebinds the author
        // views.
        bound = false;

        if (binding.headerStub.getRoot() != null) {
            binding.headerStub.getRoot().setVisibility(View.GONE);
        }

        if (viewModel.getDataBuilder().header != null) {
            // The header binder gets the header view and binding back to recycle them.
            viewModel.getDataBuilder().header.binder.recycle(binding.headerStub.getRoot(),
                    binding.headerStub.getBinding());
        }

        // Detaching stops the old comment's property changes from reaching this recycled card.
        binding.comment.removeOnPropertyChangedCallback(propertyListener);
        binding.setComment((CommentModel) null);

        binding.setViewModel((CommentViewHolder) null);

        //clear text resources
        binding.commentText.setText(null);
        binding.voteLayout.votesCountText.setText(null);
        binding.usernameText.setText(null);
        binding.repliesToggle.setText(null);

        binding.separator.setVisibility(View.GONE);

        // Star count is reset to 0 so the next row does not show this row's rating.
        AppUtils.setStarsCount2(adViews, 0);

        // Applies the null variables and cleared texts now rather than on the next frame.
        binding.executePendingBindings();

    }

    @Override
    public void bindPayloads(List<?> payload) {
        // An empty payload list changes nothing.
        if (!payload.isEmpty()) {

            for (Object o : payload) {
                if (o instanceof UserModel) {
                    // For a user payload, the shown comment is found by adapter position; its
                    // username is updated only if that user wrote it, and the author views are
                    // redrawn only while bound.
                    CommentModel data = commentList.items.get(commentList.inverseOffsetForHeader(getAdapterPosition()));
                    String userUid = ((UserModel) o).getUid();
                    if (data.getUserUid().equals(userUid)) {
                        data.setUsername(((UserModel) o).getUsername());

                        if (bound) {
                            bindUser(data);
                        }
                    }
                } else if (o instanceof CommentModel) {
                    CommentModel data = (CommentModel) o;
                    if (binding.comment != null) {
                        // The listener is removed from the old comment before bind attaches it to
                        // the payload comment, so only one comment keeps it.
                        binding.comment.removeOnPropertyChangedCallback(propertyListener);
                    }
                    bind(data);
                }
            }
        }
    }

    public final void updateReplyButton(CommentModel subContent) {
        // A top-level comment shows the detail button, and its replies toggle is enabled only with
        // at least one comment (a count of 0 disables it). A sub-comment hides the detail button.
        if (!subContent.isSubComment()) {

            binding.detailButton.setVisibility(View.VISIBLE);
            binding.repliesToggle.setEnabled(
                    subContent.getCommentsCount()
                            >= 1);

        } else {
            binding.detailButton.setVisibility(View.GONE);
        }
    }

    public boolean onMenuItemSelected(int position,
                                      BottomSheetItemBinder item,
                                      Context context) {
        // Every branch returns true, including ids that no case handles.
        int id = item.getId();
        switch (id) {
            case R.id.report_action:


                // The report dialog receives the shown comment and is shown in the host activity's
                // fragment manager under the tag ReportDialog.
                ReportDialog
                        .newInstance(binding.comment,
                                null)
                        .show(HelperMethodUtil.findHostActivity(getContext())
                                .getSupportFragmentManager(), "ReportDialog");


                break;
            case R.id.edit_action:
                viewModel.onReplyClicked(this);
                break;
            case R.id.correct_marker_action:
                // Marking needs a network connection; without one only the network error message
                // is posted.
                if (getActivity().isNetworkAvailable()) {
                    // Unmarking clears the flag and the icon before toggleLike reports false to
                    // the view model.
                    if (binding.comment.isCorrect()) {
                        binding.comment.setCorrect(false);
                        binding.commentText.setDrawableStartVectorId(0);
                        viewModel.toggleLike(this, false);
                    } else {

                        String uid = binding.comment.getContextUid();
                        // The cached answers of this comment's context (the question) are looked
                        // up. If one is already marked correct, marking is refused and the user
                        // gets a message.
                        CommentEntity hasCorrectReply = AppContainer.getInstance().getCommentCacheManager()
                                .getCacheData(AppContainer.getInstance().getCommentCacheManager().getQueryBuilder()
                                        .equal(CommentEntity_.contextUid, uid).and().equal(CommentEntity_.correct, true));
                        // Marking is refused only when a cached reply of the same context exists
                        // and carries the correct flag.
                        boolean correct = hasCorrectReply != null && hasCorrectReply.isCorrect();
                        if (correct) {
                            viewModel.
                                    postMessage("You can only choose one correct answer");
                        } else {
                            // The flag and the icon change locally first, then toggleLike reports
                            // true to the view model.
                            binding.comment.setCorrect(true);
                            binding.commentText.setDrawableStartVectorId(R.drawable.ic_ok);
                            viewModel.toggleLike(this, true);

                        }
                    }

                } else {
                    showNetworkError();
                }
                break;
            case R.id.copy_post:
                // The pretty form of the comment is copied, and the confirmation message appears
                // only when the copy succeeds.
                boolean cpd = HelperMethodUtil.copyToClipboard(getContext(),
                        binding.comment.getPrettyComment(),
                        false);
                if (cpd) {
                    viewModel.
                            postMessage("Text copied to clipboard");
                }
                break;
            case R.id.delete_action:
                BaseActivity activity = getActivity();
                // Confirming runs CommentRatingHelper.confirmDelete with a DeleteConfirm built on
                // this holder, while Cancel only dismisses the dialog.
                ConfirmCallback confirmCallback = new DeleteConfirm(this);
                InfoDialog.Builder dialogBuilder = new InfoDialog.Builder();
                dialogBuilder.title = "Delete";
                InfoDialog.Builder.setMessage(dialogBuilder,
                        "Are you sure you want to delete comment\nThis cannot be undone");
                dialogBuilder.buttonColor = activity.getResources().getColor(R.color.red);
                InfoDialog.ClickListener cancelListener = InfoDialog::dismiss;
                dialogBuilder.negativeText = "Cancel";
                dialogBuilder.negativeListener = cancelListener;
                InfoDialog.ClickListener deleteListener =
                        dialog -> CommentRatingHelper.confirmDelete(activity, confirmCallback, dialog);
                dialogBuilder.positiveText = "Delete";
                dialogBuilder.positiveListener = deleteListener;
                InfoDialog infoDialog = new InfoDialog();
                infoDialog.params = dialogBuilder;
                // Whether the dialog can be cancelled comes from the builder.
                infoDialog.setCancelable(InfoDialog.Builder.isCancelable(dialogBuilder));

                try {
                    infoDialog.show(activity.getSupportFragmentManager(), infoDialog.getTag());
                } catch (Exception e) {
                    // the dialog is simply not shown
                }

                break;
        }

        return true;
    }


    public final void updateRating(CommentModel data) {
        // Without a finished query there is no rating stub or star list, so nothing is done.
        if (!viewModel.getDataBuilder().finished) {
            return;
        }

        // Stars are reset to 0 before any lookup, so a row without a rating shows none.
        AppUtils.setStarsCount2(adViews, 0);
        // Only a top-level comment shows stars; the list is filled from the rating layout once and
        // reused across binds.
        if (!data.isSubComment()
                && binding.ratingStub.isInflated()) {
            binding.ratingStub.getRoot().setVisibility(View.VISIBLE);
            if (adViews.isEmpty()) {
                adViews
                        .addAll(AppUtils.starViews((RateLayoutBinding) binding.ratingStub.getBinding(), false));
            }

            // The rating is the one this comment's author gave its context, looked up by context
            // uid and author uid, and it is passed to the stars as a float.
            RatingEntity ratingModel = CommentRatingHelper.getInstance().getRatingEntity(data.getContextUid(), data.getUserUid());
            if (ratingModel  != null) {
                AppUtils.setStarsCount(adViews,
                        (float) ratingModel.getRating());
            }

        } else {

            binding.ratingStub.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Same message as showNetworkError, for callers that hold only a holder reference.
     */
    public static void postNetworkError(CommentViewHolder holder) {
        holder.viewModel.postMessage(holder.binding.getRoot().getResources().getString(R.string.network_problem));
    }

}
