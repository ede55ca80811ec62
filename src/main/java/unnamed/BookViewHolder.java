/*
 * Binds one book to a card in a list and handles the card's taps. The constructor wires the click
 * listeners once. bind fills the views for each book, unbind clears them before the holder is
 * reused, and bindList binds the first item of a payload list. The action button follows a book or
 * pins it, depending on listType. The following and pinned flags hold what the icon currently
 * shows, so onClick toggles from them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.users.profile.Profile;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookViewHolder extends BaseBindingHolder<BooksModel> implements View.OnClickListener {

    /**
     * When true, bind makes the tag group visible and fills it. bind never hides the group again.
     */
    public boolean showTags;
    public BookCardBinding binding;
    public AdapterContract<?> adapter;
    public List<SimpleDraweeView> creatorAvatars;
    public boolean following;
    public boolean pinned;

    /**
     * Sets the action button's role. 1 follows or unfollows, and 2 hides the button with no icon.
     * Any other value, including the default -1, pins or unpins.
     */
    public int listType = -1;

    public final List<ImageView> avatarViews;

    public BookViewHolder(BookCardBinding binding, AdapterContract<?> adapter, boolean showTags, int type) {
        super(binding.getRoot());
        this.binding = binding;
        this.adapter = adapter;
        this.listType = type;
        avatarViews = AppUtils.collectAvatarViews(binding.avatarsLayout, false);
        this.showTags = showTags;

        // Three fixed slots. bindCreators fills at most this many and signals any further creators
        // through moreCreatorsView.
        creatorAvatars = new ArrayList<>();
        creatorAvatars.add(binding.creatorAvatar1);
        creatorAvatars.add(binding.creatorAvatar2);
        creatorAvatars.add(binding.creatorAvatar3);
        AvatarLoader.setUpAvatar(binding.ownerAvatar, false);

        final BookCardBinding finalBinding = binding;
        // The callbacks read finalBinding.book at click time. After a rebind the handlers see the
        // current book, not the one bound when the holder was built.
        binding.bookCard.setOnLongClickListener(view -> BookUtils.handleLongClick(new Callback() {
            @Override
            public Object get() {

                return finalBinding.book;
            }
        }, view));
        binding.bookCard.setOnClickListener(view -> BookUtils.handleClick(new Callback() {
            @Override
            public Object get() {
                return finalBinding.book;
            }
        }, false, false, view));

        binding.actionButton.setOnClickListener(this);
        binding.optionsButton.setOnClickListener(this);

    }

    @Override
    public void bind(BooksModel book) {
        binding.setBook(book);
        binding.setBookUtils(BookUtils.getInstance());

        // Hidden on the Profile screen and for listType 2. For example, listType 1 outside Profile
        // shows the button.
        binding.actionButton.setVisibility( !( getActivity() instanceof Profile ) && listType != 2 ? View.VISIBLE : View.GONE);
        // Runs the pending data binding now, so the card shows the new book's values at once
        // rather than on a later frame.
        binding.executePendingBindings();
        bindCreators(book, creatorAvatars, binding.moreCreatorsView);

        if (showTags) {
            binding.tagsGroup.setVisibility(View.VISIBLE);
             HelperMethodUtil.populateChips(binding.tagsGroup, book.getTags());
        }

        binding.loadingView.setVisibility(View.GONE);
        binding.avatarsLayout.getRoot().setVisibility(View.VISIBLE);
        AppUtils.bindAvatars(avatarViews, book);

        // The icon is picked from cached state: SubscriptionCache for following, AppUtils for
        // pins.
        if (listType != 2) {
            if (listType == 1) {
                following = SubscriptionCache.getInstance().isSubscribed(binding.book.getUid());
                binding.actionButton.setImageDrawable( HelperMethodUtil.loadDrawable(getContext(), following
                        ? R.drawable.ic_notification_filled : R.drawable.ic_notification_outline));
            } else {
                pinned = AppUtils.isPinned(book.getUid());
                binding.actionButton.setImageDrawable(HelperMethodUtil.loadDrawable(getContext(),
                        pinned ? R.drawable.ic_pin : R.drawable.ic_pin_outline));
            }
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == binding.actionButton.getId()) {
            // When requireLogin returns true the click ends, with no change to the icon or the
            // flags.
            if( Profile.requireLogin(getActivity()) ){ return; }
            if (getActivity().isNetworkAvailable()) {
                if (listType == 1) {
                    // The icon is switched before the request finishes, and the failure listener
                    // below switches it back.
                    binding.actionButton.setImageDrawable(HelperMethodUtil.loadDrawable(getContext(), !following ? R.drawable.ic_notification_filled : R.drawable.ic_notification_outline));
                    BooksModel book = binding.book;
                    boolean shouldFollow = !following;
                    Task task;
                    // Only signed-in, non-anonymous users are synced with the server
                    if( HelperMethodUtil.getCurrentUser() != null && !HelperMethodUtil.getCurrentUser().isAnonymous() ){
                        if ( shouldFollow ) {
                            Map<String, Object> data = new HashMap<>();
                            data.put("genre", book.getGenre());
                            task = TopicSubscriptionRepository.subscribeToModel(book, data, book.getCollection());
                        } else {
                            task = TopicSubscriptionRepository.unsubscribeFromModel(book);
                        }
                    } else {
                        // Users who are not synced get an already completed task. The same success
                        // path then shows the message without any server call.
                        task = BaseRepository.completedTask(null);
                    }

                    // These listeners read following when they fire, after the flag is flipped
                    // below, so the success message describes the new state.
                    task.addOnSuccessListener(getActivity(), (OnSuccessListener<Void>) avoid -> HelperMethodUtil.showMessage( following
                            ? "You are now following this book"
                            : "You are no longer following this book", getActivity())).addOnFailureListener(getActivity(),  exception -> {
                                                // On failure the flag is flipped back and the icon
                                                // is restored to match it.
                                                following = ( !following );
                                                binding.actionButton.setImageDrawable(HelperMethodUtil.loadDrawable(getContext(), following ? R.drawable.ic_notification_filled : R.drawable.ic_notification_outline));
                                                HelperMethodUtil.showMessage("something went wrong. Please try again later", getActivity());
                                });
                    // Flipped after the listeners are attached. It must match the icon set at the
                    // top of this branch.
                    following = ( !following );
                }else{
                    // Pinning has no failure path, so the icon, the store call and the flag change
                    // all take effect at once.
                    binding.actionButton.setImageDrawable(HelperMethodUtil.loadDrawable(getContext(), !pinned ? R.drawable.ic_pin : R.drawable.ic_pin_outline) );
                    if(!pinned){
                        BookUtils.storeBookGenre(binding.book, getActivity());
                        HelperMethodUtil.showMessage("pinned", getActivity());
                    }else{
                        BookUtils.saveBookIfNotOwned(binding.book, getActivity());
                        HelperMethodUtil.showMessage("unPinned", getActivity());
                    }
                    pinned = ( !pinned );
                }
            } else {
                HelperMethodUtil.showMessage(getResources().getString(R.string.network_problem), getActivity());
            }
        } else if (i == binding.optionsButton.getId()) {
            // getAdapterPosition is read at click time, so the sheet gets the holder's current
            // position.
            BookUtils.showBookOptionsSheet(binding.book, getContext(), (AdapterContract) adapter,
                    getAdapterPosition(), false, false);
        }
    }

    @Override
    public void unbind() {
        binding.setBook((BooksModel) null);
        binding.setBookUtils((BookUtils) null);
        binding.titleText.setText(null);
        binding.authorText.setText(null);
        binding.summaryText.setText(null);
        binding.countText.setText(null);
        HelperMethodUtil.clearChipText(binding.tagsGroup);
        binding.executePendingBindings();
        // bindCreators only ever makes avatars visible. Hiding them here stops a reused holder
        // from showing a previous book's extra creators.
        HelperMethodUtil.setViewsVisibility(View.GONE, creatorAvatars);
    }

    public static void bindCreators(BooksModel book, List<SimpleDraweeView> creatorAvatars, View creatorsExtra) {
        // An empty creator list gets the owner's uid added to the model's own list. The card then
        // shows at least the owner, and size is at least one.
        if (book.getCreators().isEmpty()) {
            book.getCreators().add(book.getUserUid());
        }
        int size = book.getCreators().size();
        for (int i = 0; i < Math.min(size, creatorAvatars.size()); i++) {
            UserEntity user = UserUtils.getInstance().getUser(book.getCreators().get(i));
            SimpleDraweeView avatarContainer = creatorAvatars.get(i);
            avatarContainer.setVisibility(View.VISIBLE);
            // A lone creator gets the single-avatar style, and two or more use the group style.
            if (size == 1) {
                AvatarLoader.loadSingleAvatar(user, avatarContainer);
            } else {
                AvatarLoader.loadGroupAvatar(user, avatarContainer);
            }
            // With five creators and three slots, three avatars are filled and the extra view is
            // shown. With three or fewer creators it is hidden.
            creatorsExtra.setVisibility(book.getCreators().size() > creatorAvatars.size() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void bindList(List<?> items) {
        // Only the first item is used. An empty list, or a first item that is not a book, leaves
        // the views as they are.
        if (!items.isEmpty() && items.get(0) instanceof BooksModel) {
            bind((BooksModel) items.get(0));
        }
    }
}
