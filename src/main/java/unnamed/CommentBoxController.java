/*
 * Drives a slide-up comment composer bound to a ToolbarBinding. Visibility goes through a
 * CommentBoxViewModel shared across the host activity: setBoxVisible emits events that the
 * constructor observes and turns into slide-in or slide-out animations. The send button hides the
 * box and, 300 ms later, hands the text, mentions, references and respond items to the active
 * CommitListener, then clearInput resets everything. open or openReply installs that listener
 * first, and handleActivityResult, insertMention and showItems feed mentions, references and
 * respond items into the input and the list.
 */
package unnamed;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.comment.comment_box.CommentBox$4;
import com.evrovan.erudirereader.dialogs.SelectorBottomSheet;
import com.evrovan.erudirereader.editor.mentioner.Mentioner;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.model.miscellaneous.RespondData;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.users.profile.Profile;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.ArrayList;
import java.util.List;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

public class CommentBoxController {
    public ToolbarBinding binding;
    public CommentBoxViewModel viewModel;
    public RespondAdapter adapter;
    public Mentioner mentioner;
    public TextWatcher mentionWatcher;
    /**
     * One-shot target for the next commit; clearInput sets it back to null, and open depends on
     * that before it installs a new listener.
     */
    public CommitListener listener;
    public ReferenceHelper references;
    public AdapterListener adapterListener;
    public String targetCommentId;
    /**
     * Tag values kept on commentBox: visibleTag while it shows, hiddenTag from the moment a hide
     * animation starts.
     */
    public int visibleTag = 1;
    public int hiddenTag = 2;
    /**
     * onCommit receives the text, then the mentions, the references and the respond JSON strings;
     * onClear is called when send is tapped without a network.
     */
    public interface CommitListener {
        void onCommit(CharSequence text, List<String> list, List<String> list2, List<String> list3);
        void onClear();
    }
    public CommentBoxController(ToolbarBinding binding, LifecycleOwner lifecycleOwner, ContentQuery<?> contentQuery) {
        this.binding = binding;
        BaseActivity activity = getActivity();
        // The ViewModel is scoped to the activity, so the draft and visibility state are shared
        // with anything else on that activity and outlive configuration changes.
        viewModel = new ViewModelProvider(activity).get(CommentBoxViewModel.class);
        binding.commentBox.setTag(visibleTag);
        // hideBox(false) runs with zero duration, so the box starts hidden without a visible
        // slide.
        hideBox(false);
        viewModel.initialize();
        viewModel.getVisibilityEvents().observe(lifecycleOwner, pair -> {
            // Only unhandled events act; content true means show, and extra carries the animate
            // flag in both directions.
            if (!pair.handled) {
                if (pair.content) {
                    boolean animate = (Boolean) pair.extra;
                    PropertyAnimator.cancel(binding.commentBox);
                    LinearLayout view1 = binding.commentBox;
                    PropertyAnimator anim = new PropertyAnimator(view1);
                    anim.withStartAction(() -> {
                        binding.commentBox.setTag(visibleTag);
                        binding.commentBox.setVisibility(View.VISIBLE);
                        // Starting one full height down and animating translationY to 0 slides the
                        // box up into place; with animate false the duration is 0 and it jumps
                        // there.
                        binding.commentBox.setTranslationY((float) binding.commentBox.getHeight());
                        binding.commentInput.requestFocus();
                    });
                    anim.animate(View.TRANSLATION_Y, 0.0f);
                    anim.setDuration((long) (animate ? 300 : 0));
                    anim.start();
                } else {
                    hideBox(((Boolean) pair.extra).booleanValue());
                }
            }
            return;
        });
        viewModel.getCurrentUser().observe(lifecycleOwner, userEntity -> AvatarLoader.load(userEntity, binding.authorHeader.avatarView));
        getActivity().getLifecycle().addObserver(new CommentBox$4(this));
        binding.authorHeader.badgeView.setVisibility(View.GONE);
        binding.authorHeader.avatarView.setClickable(false);
        binding.authorHeader.avatarView.setFocusable(false);
        // The insert menu first closes any open mention list, then offers "@Mention" and
        // "References"; SelectorSheetCallback receives the pick.
        binding.insertButton.setOnClickListener(v -> {
            if (mentioner.visible) {
                mentioner.setVisible(false);
            }
            List<String> options = new ArrayList();
            options.add("@Mention");
            options.add("References");
            SelectorBottomSheet.showSelector(getActivity().getSupportFragmentManager(), options, "Insert", new SelectorSheetCallback(this));
        });
        mentionWatcher = new MentionWatcher(this);
        binding.commentInput.addTextChangedListener(mentionWatcher);
        binding.sendButton.setOnClickListener(v -> {
            if (mentioner.visible) {
                mentioner.setVisible(false);
            }
            // Checks run in order: network, then login (requireLogin returning true stops here),
            // then non-blank text, so whitespace-only input sends nothing.
            if (getActivity().isNetworkAvailable()) {
                if (!Profile.requireLogin(getActivity())) {
                    if (!TextUtils.isEmpty(binding.commentInput.getText().toString().trim())) {
                        viewModel.getReferenceManager().parse(binding.commentInput);
                        CharSequence text = binding.commentInput.getText();
                        List<String> respondStrings = adapter == null ? new ArrayList() : adapter.toJsonStrings();
                        Preconditions.checkNotNull(respondStrings);
                        EventTracker tracker = EventTracker.getInstance(getContext());
                        if(tracker.isReady()) {
                            tracker.soundPool.play(tracker.soundId, tracker.getVolume(), tracker.getVolume(), 1, 0, 1.0f);
                        }
                        viewModel.setBoxVisible(false, true);
                        // Send stays disabled for the 300 ms delay, so a second tap can't queue
                        // another commit.
                        binding.sendButton.setEnabled(false);
                        new Handler().postDelayed(() -> {
                            binding.sendButton.setEnabled(true);
                            Preconditions.checkNotNull(listener, (Object) "active listener must not be null when committing");
                            // The listener gets its own copies of the lists, independent of later
                            // changes to their sources; clearInput then resets the box and drops
                            // the listener.
                            listener.onCommit(text, new ArrayList(viewModel.getReferenceManager().mentions), new ArrayList(viewModel.getReferenceManager().getReferences()), new ArrayList(respondStrings));
                            clearInput();
                        }, 300);
                    }
                    binding.sendButton.setTag(null);
                }
            } else {
                // Without a network the box is hidden and the listener is told to clear instead of
                // committing.
                viewModel.setBoxVisible(false, true);
                listener.onClear();
            }
            return ;
        });
        // The input asks the mentioner whether its list is showing, reports changes in mention
        // mode and forwards search text to it.
        binding.commentInput.setIsMentioningCallback(() -> mentioner.visible);
        binding.commentInput.setMentionStateChangedCallback(aBoolean -> {
            mentioner.setVisible(aBoolean.booleanValue());
            return null;
        });
        binding.commentInput.setOnMentionSearchCallback(s -> {
            mentioner.queueSearch(s);
            return null;
        });
        adapter = RespondAdapter.attachTo(binding.respondList, new ForwardingCallbacks(this), 0, new RespondViewHolder.ViewConfig(false, true));
        OverScrollDecoratorHelper.setUpOverScroll(binding.respondList, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
        // Picking a user from the mention list inserts that user's mention into the input.
        mentioner = new Mentioner(lifecycleOwner, binding.mentionView, (uid, username, shareLink) -> {
            binding.commentInput.insertMention(uid, username, shareLink);
            return null;
        });
        mentioner.setVisibilityListener(visible -> {
            binding.mentionOverlay.setVisibility(visible ? View.VISIBLE : View.GONE);
            return null;
        });
        binding.mentionView.listContainer.setBackgroundColor(0);
        mentioner.setupCloseButton();
        mentioner.animate = false;
    }
    public void setTargetCommentId(String targetCommentId) {
        this.targetCommentId = targetCommentId;
    }

    public static CommentBoxViewModel getViewModel(CommentBoxController controller) {
        return controller.viewModel;
    }
    /**
     * Ignores results without data or extras and any result code other than RESULT_OK. Each
     * request code reads only its own extra, and codes 3442, 3434, 4120 and 4140 also require that
     * extra to be present. An unknown code leaves input null, so nothing happens.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data, String currentUid) {
        String input = null;
        if (data == null) {
            return;
        }
        else if(data.getExtras() == null) {
            return;
        }
        else if (resultCode == Activity.RESULT_OK) {
            // the user uid, if an item is inserted
            String value = data.getExtras().getString("User_UID_Extra");
            if(requestCode == 3442 && data.hasExtra("QA_EXTRA")) {
                input = data.getExtras().getString("QA_EXTRA");
            }
            else if(requestCode == 3434 && data.hasExtra("BOOKMARK_EXTRA")) {
                input = data.getExtras().getString("BOOKMARK_EXTRA");
            }
            else if(requestCode == 1023) {
                if(data.hasExtra("INSIGHT_EXTRA") || data.hasExtra("BOOK_EXTRA")) {
                    // When both extras are present, INSIGHT_EXTRA wins; BOOK_EXTRA is used only
                    // when INSIGHT_EXTRA is null.
                    input = data.getExtras().getString("INSIGHT_EXTRA") == null ? data.getExtras().getString("BOOK_EXTRA") : data.getExtras().getString("INSIGHT_EXTRA");
                }
            }
            else if(requestCode == 4120 && data.hasExtra("User_Extra")) {
                input = data.getExtras().getString("User_Extra");
            }
            else if(requestCode == 4140 && data.hasExtra("POST_Extra")) {
                input = data.getExtras().getString("POST_Extra");
            }
            if(input != null) {
                // A null currentUid skips both the self-insert check and InsertTracker.track.
                if(currentUid != null) {
                    if(currentUid.equals(input)) {
                        HelperMethodUtil.showMessage("you can't insert the item", binding.root);
                        return;
                    }
                    InsertTracker.track();
                }
                // Strings containing "responds" are parsed as RespondData and added to the respond
                // list, or dropped if parsing gives null; any other string becomes a reference in
                // the input, along with the User_UID_Extra value.
                if(input.contains("responds")) {
                    RespondData respondData = RespondData.getRespondData(input);
                    if(respondData != null) {
                        adapter.addItem(respondData);
                    }
                }
                else {
                    getViewModel(this).getReferenceManager().insert(binding.commentInput, input, value);
                }
            }
        }
    }
    /**
     * The activity found from the binding must be a BaseActivity, or the cast throws
     * ClassCastException.
     */
    public BaseActivity getActivity() {
        return (BaseActivity) HelperMethodUtil.findHostActivity(binding);
    }

    public final Context getContext() {
        return binding.root.getContext();
    }
    /**
     * Resets the box after a commit: the respond items, the mention results (hidden and cleared),
     * the input text and the saved draft are emptied. The listener is dropped so the next open can
     * install a new one.
     */
    public final void clearInput() {
        adapter.clearItems();
        MentionAdapter mentionAdapter = mentioner.adapter;
        mentionAdapter.displayResults = false;
        mentionAdapter.results.clear();
        mentionAdapter.notifyDataSetChanged();
        binding.commentInput.setText(null);
        viewModel.setDraft((CharSequence) null);
        listener = null;
    }
    public void setHint(String hint) {
        if (hint != null) {
            binding.commentInput.setHint(hint);
        }
    }
    /**
     * Keeps a listener that is already installed, setting the given one only when none is active,
     * and restores the saved draft into the input.
     */
    public void open(CommitListener listener) {
        try {
            if(this.listener == null) {
                this.listener = listener;
            }
            viewModel.setBoxVisible(true, true);
            viewModel.setRestoreDraft(true);
            binding.commentInput.setText(viewModel.getDraft());
            binding.commentInput.requestFocus();
        } catch (Exception e) {}
    }
    /**
     * Unlike open, this always replaces the listener and does not restore the draft; the input
     * starts from "@" and gets a mention of the comment's author.
     */
    public void openReply(CommentModel comment, CommitListener listener) {
        try {
            viewModel.setBoxVisible(true, true);
            viewModel.setRestoreDraft(false);
            UserEntity entity = UserUtils.getInstance().getUser(comment.getUserUid());
            binding.commentInput.setText("@");
            // An author known to UserUtils supplies the uid, username and share link; otherwise
            // the comment's own uid and username are used with an empty link.
            if(entity != null) {
                // A user with no share link yet gets the empty link, as an unknown user does.
                binding.commentInput.insertMention(entity.getUid(), entity.getUsername(), entity.getShareLink() == null ? "" : entity.getShareLink());
            }
            else {
                binding.commentInput.insertMention(comment.getUserUid(), comment.getUsername(), "");
            }
            binding.commentInput.requestFocus();
            this.listener = listener;
        } catch(Exception e) {}
    }
    /**
     * Slides the box down by its own height and sets it GONE when the animation ends. At the start
     * the keyboard is hidden, focus is cleared and the tag switches to hidden; animate false makes
     * the duration 0.
     */
    public final void hideBox(boolean animate) {
        View view;
        PropertyAnimator.cancel(binding.commentBox);
        view = binding.commentBox;
        PropertyAnimator animator = new PropertyAnimator(view);
        final PropertyAnimator.EndAction listener = new PropertyAnimator.EndAction() {
            @Override
            public void onEnd(boolean isCancelled) {
                binding.commentBox.setVisibility(View.GONE);
            }
        };
        animator.getAnimator().addListener(new PropertyAnimator.EndActionAdapter(animator, listener));
        animator.withStartAction(() -> {
            AppUtils.hideKeyboard(getActivity());
            binding.commentInput.clearFocus();
            binding.commentBox.setTag(hiddenTag);
        });
        animator.animate(View.TRANSLATION_Y, (float) binding.commentBox.getHeight());
        animator.setDuration((long) (animate ? 300 : 0));
        animator.start();
    }
    /**
     * Operation 0 inserts "@" at the cursor, with a leading space unless the text is empty or the
     * span from the character before the cursor to the selection end is a single space. For
     * example, text "hi" with the cursor at 2 gives substring(1, 2) = "i", so " @" goes in and the
     * cursor moves to 4. Any other operation opens MediaPicker with a ReferenceCallback.
     */
    public void insertMention(Context context, String id, int operation, String userUid) {
        String prefix;
        if (operation == 0) {
            int selectionStart = binding.commentInput.getSelectionStart();
            int selectionEnd = binding.commentInput.getSelectionEnd();
            String text = binding.commentInput.getText().toString();
            if (TextUtils.isEmpty(text)) {
                prefix = "@";
            } else if (text.substring(Math.max(selectionStart - 1, 0), selectionEnd).equals(" ")) {
                prefix = "@";
            } else {
                prefix = " @";
            }
            int insertAt = binding.commentInput.getSelectionStart();
            binding.commentInput.getEditableText().insert(insertAt, prefix);
            binding.commentInput.setSelection(Math.min(insertAt + prefix.length(), binding.commentInput.getEditableText().length()));
            return;
        }
        new MediaPicker().show(new ReferenceCallback(this));
    }
    /**
     * A null list is ignored; otherwise the respond items are replaced by ones parsed from the
     * JSON strings, and the box is shown.
     */
    public void showItems(List<String> list) {
        if (list == null) {
            return;
        }
        adapter.clearItems();
        adapter.addItemsFromJson(list);
        viewModel.setBoxVisible(true, true);
    }
    public void showRespondData(RespondData respondData) {
        if(respondData == null) {
            return;
        }
        adapter.addItem(respondData);
        // Posting defers the scroll until after the list has handled the new item, and then
        // scrolls toward the end.
        binding.respondList.post(() -> binding.respondList.smoothScrollToPosition(adapter.getItemCount()));
    }
}
