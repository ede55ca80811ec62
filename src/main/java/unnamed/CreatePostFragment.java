/*
 * Runs the screen for writing a post. The static factories put their arguments into a Bundle, and
 * onCreate hands that Bundle to a PostViewModel. onViewCreated then binds the layout, a horizontal
 * list of post abstracts and a child PostFragment to that model. Button taps and mention picks go
 * to the view model, and LiveData observers send state back to recolour the post button, show
 * messages, animate the list and toggle the mention panel. The post bar slides out while the
 * keyboard or the mention panel is shown and slides back in otherwise, with keyboardVisible and
 * postEnabled carrying that state between callbacks.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.adapters.SimpleRecyclerAdapter;
import com.evrovan.erudirereader.deeplink.utils.LinkPayload;
import com.evrovan.erudirereader.editor.mentioner.Mentioner;
import com.evrovan.erudirereader.model.feed.remote.PostAbstractModel;
import com.evrovan.erudirereader.model.feed.remote.UserPostModel;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.model.miscellaneous.RespondData;
import com.evrovan.erudirereader.users.profile.Profile;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import androidx.lifecycle.ViewModelProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class CreatePostFragment extends BaseFragment implements MediaChooserListener {

    public PostViewModel viewModel;
    public CreatePostBinding binding;
    /**
     * Instance state given to onViewCreated. It is null on a fresh start, and only then does the
     * animate observer run the fall-down animation on an empty list.
     */
    public Bundle savedState;
    /**
     * True while the last onResultEvent had a positive eventType. It keeps the closing of the
     * mention panel from sliding the post bar back in.
     */
    public boolean keyboardVisible;
    public Mentioner mentioner;
    /**
     * Set once the user confirms the discard dialog, so the next back press passes through
     * handleBack without asking again.
     */
    public boolean discarded;
    /**
     * Mirrors the button's colour state. updateTextState reads it to avoid reapplying the same
     * state and copies it into the button's enabled flag.
     */
    public boolean postEnabled;

    /**
     * Stores the username under Constant.Mentioning, and the view model reads it through
     * loadArguments in onCreate.
     */
    public static CreatePostFragment newInstanceForMentioning(String username) {
        Bundle bundle = new Bundle();
        bundle.putString(Constant.Mentioning, username);
        return BaseFragment.newInstance(CreatePostFragment.class, bundle);
    }

    public static CreatePostFragment newInstanceForPost(UserPostModel post) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("POST_Extra", post);
        return BaseFragment.newInstance(CreatePostFragment.class, bundle);
    }

    /**
     * Carries both a share link and a user UID in one Bundle.
     */
    public static CreatePostFragment newInstanceWithShareLink(String shareLink, String userUID) {
        Bundle bundle = new Bundle();
        bundle.putString("shareLink", shareLink);
        bundle.putString("User_Extra", userUID);
        return BaseFragment.newInstance(CreatePostFragment.class, bundle);
    }

    public static CreatePostFragment newInstanceWithResponds(RespondData respondData) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("responds", respondData);
        return BaseFragment.newInstance(CreatePostFragment.class, bundle);
    }

    public static CreatePostFragment newInstanceWithPayload(List<LinkPayload> payload) {
        Bundle bundle = new Bundle();
        // The raw cast needs the caller's list to be an ArrayList; any other List type throws
        // ClassCastException here.
        bundle.putParcelableArrayList("payload", (ArrayList) payload);
        return BaseFragment.newInstance(CreatePostFragment.class, bundle);
    }


    /**
     * Consumes the back press only for a new post that is not yet discarded, whose content value
     * is still null, and which has text or attachments. The dialog's Discard button sets discarded
     * and repeats the back press, which then falls through to false.
     */
    @Override
    public boolean handleBack() {
        if (viewModel.getContentLiveData().getValue() == null && !discarded && viewModel.getPostModel().isNewContent()) {
            if (!TextUtils.isEmpty(viewModel.getTextLiveData().getValue()) || viewModel.hasAttachments() || !viewModel.getAttachments().items.isEmpty()) {
                FragmentManager dialogManager = getChildFragmentManager();
                InfoDialog.InfoDialogBuilder dialogBuilder = new InfoDialog.InfoDialogBuilder();
                InfoDialog.InfoDialogBuilder.setMessage(dialogBuilder, "Are you sure you want to discard post?");
                // Setting discarded before calling onBackPressed lets that repeated press through
                // instead of opening the dialog again.
                InfoDialog.PromoButtonListener buttonListener = dialog -> {
                    discarded = true;
                    dialog.dismiss();
                    requireActivity().onBackPressed();
                };
                dialogBuilder.positiveText = "Discard";
                dialogBuilder.positiveListener = buttonListener;
                InfoDialog infoDialog = StringUtils2.buildDialog(dialogBuilder);
                infoDialog.setCancelable(InfoDialog.InfoDialogBuilder.isCancelable(dialogBuilder));
                try {
                    infoDialog.show(dialogManager, infoDialog.getTag());
                } catch (Exception e) {
                    // Failures to show the dialog are ignored
                }
                // Returns true even when showing the dialog failed, so the back press is still
                // consumed.
                return true;
            }
        }
        return false;
    }

    /**
     * Slides the post bar 55dp down after a 300 ms delay, then hides it when the animation ends,
     * unless it was canceled.
     */
    public final void slideOutPostBar() {
        int y = HelperMethodUtil.dpToPx(55.0F, requireContext());
        ConstraintLayout layout = binding.postBar;
        PropertyAnimator animation = new PropertyAnimator<>(layout);
        animation.setStartDelay(300L);
        animation.setDuration(200L);
        animation.animate(View.TRANSLATION_Y, y);
        // Hiding only on a normal end leaves the bar visible when the slide-out is interrupted.
        PropertyAnimator.EndAction endListener = new PropertyAnimator.EndAction() {
            @Override
            public void onEnd(boolean canceled) {
                if (!canceled) {
                    binding.postBar.setVisibility(View.GONE);
                }
            }
        };
        animation.getAnimator().addListener(new PropertyAnimator.EndActionAdapter(animation, endListener));
        animation.start();
    }

    /**
     * Leaves the bar alone while the view model is submitting. Otherwise it calls
     * PropertyAnimator.cancel on the bar, then slides it back to zero translation and makes it
     * visible at the end.
     */
    public final void slideInPostBar() {
        if (viewModel.isSubmitting()) return;

        PropertyAnimator.cancel(binding.postBar);
        ConstraintLayout layout = binding.postBar;
        PropertyAnimator animation = new PropertyAnimator<>(layout);
        animation.setDuration(200L);
        animation.animate(View.TRANSLATION_Y, 0.0F);
        animation.withEndAction(() -> binding.postBar.setVisibility(View.VISIBLE));
        animation.start();
    }


    public PostViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Only recolours the button and records postEnabled. Whether the button is enabled is set
     * separately, at the end of updateTextState.
     */
    public final void setPostButtonEnabled(boolean b) {
        if (!b) {
            postEnabled = false;
            binding.postButton.setDrawableTint(getResources().getColor(R.color.fadedPostButtonColor));
            binding.postButton.setTextColor(getResources().getColor(R.color.fadedPostButtonColor));
        } else {
            postEnabled = true;
            binding.postButton.setDrawableTint(getResources().getColor(R.color.postButtonColor));
            binding.postButton.setTextColor(getResources().getColor(R.color.postButtonColor));
        }
    }

    /**
     * Maps each known request code to the extra key that holds a share link, then attaches that
     * link through the view model with the UID from User_UID_Extra. Non-OK results, missing extras
     * and unmatched codes attach nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String selfShareLink = viewModel.getPostModel().getShareLink();

        // Routes found links to viewModel.attachLink and is shared by both attach branches below.
        BookmarkShareHelper.LinkCallback callback = (shareLink, userUID) -> viewModel.attachLink(shareLink,userUID);

        if (data != null && data.getExtras() != null && resultCode == Activity.RESULT_OK) {
            String uid = data.getExtras().getString("User_UID_Extra");
            String shareLink = null;
            if (requestCode == 3442 && data.hasExtra("QA_EXTRA")) {
                shareLink = data.getExtras().getString("QA_EXTRA");
            } else if (requestCode == 3434 && data.hasExtra("BOOKMARK_EXTRA")) {
                shareLink = data.getExtras().getString("BOOKMARK_EXTRA");
            } else if (requestCode == 1023 && (data.hasExtra("INSIGHT_EXTRA") || data.hasExtra("BOOK_EXTRA"))) {
                // INSIGHT_EXTRA wins when both extras are present; BOOK_EXTRA is used only when
                // INSIGHT_EXTRA is null.
                shareLink = data.getExtras().getString("INSIGHT_EXTRA") == null
                        ? data.getExtras().getString("BOOK_EXTRA") : data.getExtras().getString("INSIGHT_EXTRA");
            } else if (requestCode == 4120 && data.hasExtra("User_Extra")) {
                shareLink = data.getExtras().getString("User_Extra");
            } else if (requestCode == 4140 && data.hasExtra("POST_Extra")) {
                shareLink = data.getExtras().getString("POST_Extra");
            }
            // A null shareLink means no request code and extra matched. Example: if the post's own
            // link is L, a result of L is dropped and any other link is attached.
            if (shareLink != null) {
                // The post's own share link is not attached to itself
                if (selfShareLink != null) {
                    if (!selfShareLink.equals(shareLink)) {
                        AppLog.flush();
                        callback.onLinkResolved(shareLink, uid);
                    }
                } else {
                    callback.onLinkResolved(shareLink, uid);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(PostViewModel.class);
        // The arguments must be present; each shown factory sets them, and requireNonNull fails
        // fast with a message otherwise.
        viewModel.loadArguments(Objects.requireNonNull(getArguments(), "bundle must not be null"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the returned root is added to container by the
        // fragment framework.
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_create_status, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept so the animate observer can tell a fresh start from a restore.
        this.savedState = savedInstanceState;

        binding.setViewModel(viewModel);
        binding.setHandler(this);

        // Builds a horizontal list backed by viewModel.getItems(), with each item a PostViewHolder
        // inflated from post_abstract_item_layout.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ViewHolderFactory factory = (container1, type, bindingFactory) -> new PostViewHolder((PostItemBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.post_abstract_item_layout, container1, false));
        SimpleRecyclerAdapter adapter = new SimpleRecyclerAdapter(factory);
        adapter.setItems(viewModel.getItems());
        adapter.lifecycleOwner = getViewLifecycleOwner();
        adapter.attachTo(layoutManager, binding.abstractList);

        viewModel.loadPosts();

        binding.abstractList.addOnScrollListener(new PostScrollListener(this));

        showChildFragment(new PostFragment(), binding.fragmentContainer.getId());

        // Each tap builds a new MediaPicker whose host wraps this fragment in a
        // FragmentContextProvider.
        binding.attachButton.setOnClickListener(v -> {
            MediaPicker fragmentHost = new MediaPicker();
            fragmentHost.host = new FragmentContextProvider(this);
            fragmentHost.pick((String) null);
        });

        // Hides the keyboard, then opens the media chooser as a child dialog with request code
        // 8843.
        binding.mediaButton.setOnClickListener(v -> {
            FragmentManager dialogManager = getChildFragmentManager();
            AppUtils.hideKeyboard(requireActivity());
            MediaChooserDialog.Companion.show(dialogManager, false, 8843);
        });

        // Publishes only when Profile.requireLogin returns false.
        binding.postButton.setOnClickListener(v -> {
            if (!Profile.requireLogin(getBaseActivity())) {
                viewModel.publish();
            }
        });
        // A usable image enables posting unless media is disabled. Without one, the button is
        // turned off only when the text is also empty, so typed text keeps it on.
        viewModel.getImageUriLiveData().observe(getViewLifecycleOwner(), uri -> {
            if (uri != null && !viewModel.isMediaDisabled()) {
                setPostButtonEnabled(true);
            } else {
                if (TextUtils.isEmpty(viewModel.getTextLiveData().getValue())) {
                    setPostButtonEnabled(false);
                }
            }
        });

        // Each text change runs updateTextState, which drives both the list fade and the post
        // button.
        viewModel.getTextLiveData().observe(getViewLifecycleOwner(), this::updateTextState);
        // Shows a message only for events whose handled flag is still false.
        viewModel.getShareLiveData().observe(getViewLifecycleOwner(), event -> {
            if (!event.handled) {
                HelperMethodUtil.showMessage(event.getContent(), binding.messageAnchor);
            }
        });
        // On an empty adapter, the fall-down layout animation runs only on a fresh start, when
        // savedState is null. A non-empty list is just refreshed with no animation.
        viewModel.getAnimateLiveData().observe(getViewLifecycleOwner(), (event) -> {
            if (!event.handled && event.getContent()) {
                if (Objects.requireNonNull(binding.abstractList.getAdapter()).getItemCount() == 0) {
                    if (savedState == null) {
                        LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.layout_animation_fall_down);
                        binding.abstractList.setLayoutAnimation(animationController);
                        Objects.requireNonNull(binding.abstractList.getAdapter()).notifyDataSetChanged();
                        binding.abstractList.scheduleLayoutAnimation();
                    }
                } else {
                    Objects.requireNonNull(binding.abstractList.getAdapter()).notifyDataSetChanged();
                }
            }
        });

        // Each submit event makes the post button clickable and focusable again.
        viewModel.getSubmitEvent().observe(getViewLifecycleOwner(), postAbstractModel -> {
            binding.postButton.setClickable(true);
            binding.postButton.setFocusable(true);
        });

        // The mention panel starts hidden, and the Mentioner visibility listener below shows or
        // hides it.
        binding.mentionContainer.setVisibility(View.GONE);

        // Mentioner watches contentEditText and sends a chosen mention to viewModel.insertMention.
        // The lambda returns null because the callback type needs a return value.
        mentioner = new Mentioner(getViewLifecycleOwner(), binding.contentEditText,
                (uid, p, name) -> {
                    viewModel.insertMention(uid, p, name);
                    return null;
                });

        // Showing the mention panel slides the post bar out. Hiding it slides the bar back only
        // when keyboardVisible is false, so the bar stays down while the keyboard is up.
        mentioner.setVisibilityListener(visibility -> {
            viewModel.setMentionVisible(visibility);
            binding.mentionContainer.setVisibility(visibility ? View.VISIBLE : View.GONE);

            if (visibility) {
                slideOutPostBar();
            } else if (!keyboardVisible) {
                slideInPostBar();
            }

            return null;
        });

        mentioner.highlightHeader();
        mentioner.setupCloseButton();

        // Mention visibility and search queries also flow from the view model into the Mentioner.
        // A query is searched only when its event is not yet handled.
        viewModel.getMentionVisibility().observe(getViewLifecycleOwner(), visibility -> mentioner.setVisible(visibility));
        viewModel.getMentionQuery().observe(getViewLifecycleOwner(), event -> {
            if (!event.handled) {
                mentioner.queueSearch(event.getContent());
            }
        });

        showLoading();
    }

    /**
     * Above 200 characters the abstract list fades out and becomes GONE; at 200 or fewer it fades
     * back in. The view's tag holds the last technique, so a fade-out already under way is not
     * restarted on each keystroke. Example: the 201st character starts the fade and tags the view
     * FadeOut; the 202nd finds that tag and does nothing.
     */
    public final void updateTextState(CharSequence charSequence) {
        if (charSequence == null) {
            return;
        }

        if (charSequence.length() > 200) {
            View view = binding.abstractList;
            Techniques state = (Techniques) view.getTag();
            // Fade out only when the view is shown and not already fading out
            if (view.getVisibility() != View.GONE && (null == state || !state.equals(Techniques.FadeOut))) {
                view.clearAnimation();
                view.setTag(Techniques.FadeOut);

                YoYo.AnimationComposer viewAnimator = YoYo.with(Techniques.FadeOut);
                viewAnimator.duration(200);

                AnimatorListenerAdapter fadeOutListener = new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(View.GONE);
                    }
                };
                viewAnimator.withListener(fadeOutListener);
                viewAnimator.playOn(view);
            }
        } else {
            HelperMethodUtil.fadeIn(300L, binding.abstractList);
        }

        // Turns the button on when trimmed text is non-empty and the button is off, or whenever
        // media is allowed and attachments exist. It turns the button off only when trimmed text
        // is empty and the button is on. Example: three spaces with no attachments trim to empty,
        // so an enabled button is turned off.
        if ((!TextUtils.isEmpty(charSequence.toString().trim()) && !postEnabled) || (!viewModel.isMediaDisabled() && viewModel.hasAttachments())) {
            setPostButtonEnabled(true);
        } else {
            if (TextUtils.isEmpty(charSequence.toString().trim()) && postEnabled) {
                setPostButtonEnabled(false);
            }
        }
        // Copies postEnabled to the button's enabled state, which setPostButtonEnabled does not
        // change.
        binding.postButton.setEnabled(postEnabled);
    }

    @Override
    public void onChooserDismissed() {

    }

    /**
     * Binds one PostAbstractModel to an item. Tapping the cover calls removeImage when the model's
     * image is empty and openImage otherwise.
     */
    public class PostViewHolder extends BaseBindingHolder {
        public PostItemBinding binding;
        public final ImageTintHelper imageTintHelper;

        public PostViewHolder(PostItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.cover.setOnClickListener(v -> {
                if (TextUtils.isEmpty(this.binding.model.getImage())) {
                    viewModel.removeImage();
                } else {
                    viewModel.openImage(this.binding.model);
                }
            });
            // One tint helper per holder, reused on each bind to switch colours between the image
            // and no-image states.
            this.imageTintHelper = AvatarLoader.createTintHelper(this.binding.cover, true);
        }

        @Override
        public void bind(Object object) {
            PostAbstractModel post = (PostAbstractModel) object;
            binding.setModel(post);
            // With an image, both tint colours come from imagePreviewColor. Any cached bitmap is
            // shown at once, then the image loads at avatar_W by avatar_H pixels with an
            // ImageLoadCallback.
            if (!TextUtils.isEmpty(post.getImage())) {

                int color = HelperMethodUtil.getThemeResourceId(getContext(), R.attr.imagePreviewColor);

                imageTintHelper.setTintColor(
                        color);
                imageTintHelper.setOverlayColor(
                        color);

                if (post.getCacheImage(getContext()) != null) {
                    binding.cover.setImageBitmap(post.getCacheImage(getContext()));
                }

                Uri uri = Uri.parse(post.getImage());
                int W = getContext().getResources().getDimensionPixelOffset(R.dimen.avatar_W);
                int H = getContext().getResources().getDimensionPixelOffset(R.dimen.avatar_H);
                ImageLoadCallback callback = new ImageLoadCallback(this, post);
                AvatarLoader.load(binding.cover, uri, W, H, callback, false, true);

            } else {
                // Without an image, the cover takes the contentBackground colour and loads an
                // empty Uri at the same size, with no callback.
                int color = HelperMethodUtil.getThemeResourceId(CreatePostFragment.this.requireContext(), R.attr.contentBackground);

                imageTintHelper.setTintColor(
                        color);
                imageTintHelper.setOverlayColor(
                        color);

                Uri uri = Uri.parse("");
                int W = getContext().getResources().getDimensionPixelOffset(R.dimen.avatar_W);
                int H = getContext().getResources().getDimensionPixelOffset(R.dimen.avatar_H);
                AvatarLoader.load(binding.cover, uri, W, H, false, false);
            }
        }

        @Override
        public void unbind() {
            // Clears the model so the recycled holder no longer holds the old post.
            binding.setModel(null);
        }
    }

    @Override
    public void onResultEvent(int eventType, int length) {
        super.onResultEvent(eventType, length);
        // Any positive eventType counts as the keyboard showing, for example 1 slides the bar out.
        // Zero or a negative value slides it back in, unless a submit is in progress.
        keyboardVisible = eventType > 0;

        if (keyboardVisible) {
            slideOutPostBar();
        } else {
            slideInPostBar();
        }
    }

    @Override
    public boolean onMediaSelected(UploadResult result, int position) {
        // Passes the chosen media's uri to the view model and returns true.
        viewModel.selectMedia(result.uri);
        return true;
    }

    @Override
    public boolean onMediaSelectionChanged(List<UploadResult> list, int event) {
        // Selection changes are not handled here and return false.
        return false;
    }

    @Override
    public boolean accept(UploadResult result) {
        // Accepts every upload result without filtering.
        return true;
    }
}
