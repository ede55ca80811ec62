/*
 * Tracks the current user's up and down votes on Firestore-backed models for the UI, using three
 * maps keyed by each model's uid. loadVoteState fills these maps from a memory cache, a persisted
 * cache or the repository. After that, upvote and downvote change the count and flags locally and
 * then send the change to the repository. Each state change is posted as an event on voteState.
 * Text messages go to a shared messages holder, or to a Toast when no holder is set.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.model.vote.local.VoteEntity;
import com.evrovan.erudirereader.model.vote.remote.Voters;
import com.evrovan.erudirereader.users.profile.Profile;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.google.firebase.auth.FirebaseAuth;

import java.util.HashMap;
import androidx.lifecycle.ViewModelProvider;

public class PostVoteViewModel extends ApplicationHolder implements ShareSheet {

    public UserEntity user;
    /**
     * Repository to use when this model gets interaction with database.
     */
    public VotableRepository<BaseFirestoreModel> repository;

    public MutableLiveData<Event<String>> messages;


    //for marking items
    public HashMap<String, Boolean> downvoted, upvoted,loaded;
    public MutableLiveData<Event<VoteUpdate<BaseFirestoreModel>>> voteState;

    public PostVoteViewModel(Application application) {
        super(application);
        downvoted = new HashMap<>();
        loaded = new HashMap<>();
        upvoted = new HashMap<>();
        voteState = new MutableLiveData<>();
        this.messages = new MutableLiveData<>();
    }

    /**
     * All initializations needed for model and its functions including
     * loading {@link #user}, {@link #repository}
     */
    public void loadUser() {
        // The repository also serves as a once-only guard, so the user is read only on the first
        // call and later calls do not refresh it.
        if (repository == null) {
            repository = new VotableRepository<>((Erudire) this.getApplication());
            user = UserUtils.getCurrentUser();
        }
    }

    public void setMessages(MutableLiveData<Event<String>> messages) {
        this.messages = messages;
    }

    public UserEntity getUser() {
        return user;
    }

    /**
     * ViewModelProvider returns the same instance for a given fragment. Each call therefore
     * replaces its messages holder, while loadUser keeps the existing repository and user.
     */
    public static PostVoteViewModel fromFragment(Fragment fragment, MutableLiveData<Event<String>> messages) {
        PostVoteViewModel viewModel = new ViewModelProvider(fragment)
                .get(PostVoteViewModel.class);
        viewModel.setMessages(messages);
        viewModel.loadUser();
        return viewModel;
    }

    public final void showMessage(String msg) {
        if (messages == null) {
            Toast.makeText(Erudire.getInstance(), msg, Toast.LENGTH_SHORT).show();
            return;
        }
        StringUtils2.postMessage(msg, messages);
    }

    public static PostVoteViewModel fromActivity(BaseActivity activity, MutableLiveData<Event<String>> messages) {
        PostVoteViewModel viewModel = new ViewModelProvider(activity)
                .get(PostVoteViewModel.class);
        viewModel.setMessages(messages);
        viewModel.loadUser();
        return viewModel;
    }

    //=========================================votes==================================================

    public final boolean isDownvoted(BaseFirestoreModel model) {
        if (downvoted.get(model.getUid()) != null) {
            return downvoted.get(model.getUid());
        }
        return false;
    }

    public LiveData<Event<VoteUpdate<BaseFirestoreModel>>> getVoteState() {
        return voteState;
    }

    /**
     * A model that has never had its vote state applied is treated as pending, so upvote and
     * downvote ignore it until then.
     */
    public final boolean isPending(BaseFirestoreModel model) {
        if (loaded.get(model.getUid()) != null) {
            return !loaded.get(model.getUid());
        }
        return true;
    }

    public void upvote(BaseFirestoreModel model, Context context) {
        // The method stops here when requireLogin returns true. After that, the vote goes ahead
        // only when isDebuggable returns true; otherwise the network_problem message is shown.
        if (Profile.requireLogin(HelperMethodUtil.findHostActivity(context))) return;
        if (Erudire.getInstance().isDebuggable()) {
            if (model == null) return;
            if (isPending(model)) return;

            // A second upvote removes the existing one. For example, a count of 5 becomes 4, both
            // flags become false, and the repository gets a delta of -1.
            if (isUpvoted(model)) {
                long count = model.getVotesCount() - 1;
                updateVoteState(model, count, false, false);
                if (model instanceof Votable) {
                    repository.updateModel(model, -1, count);
                } else {
                    throw new RuntimeException(model.getClass().toString() + " must implement this Votable interface");
                }
                return;
            }

            boolean wasDownvoted = isDownvoted(model);
            // Switching from a downvote raises the count by 2, one to undo the downvote and one
            // for the upvote: 5 becomes 7 and the delta sent is 2. From no vote, 5 becomes 6 with
            // a delta of 1.
            long count = wasDownvoted ? model.getVotesCount() + 2 : model.getVotesCount() + 1;
            // The local count and flags are updated and posted before the repository call, so they
            // have already changed by the time the Votable check runs.
            updateVoteState(model, count, true, false);
            if (model instanceof Votable) {
                repository.updateVote(((Votable) model).getVoteInfo(getUser()), true, wasDownvoted ? 2 : 1, count);
            } else {
                throw new RuntimeException(model.getClass().toString() + " must implement this Votable interface");
            }

            // The sound plays only for a new upvote, not when an upvote is removed, and only while
            // sound is enabled.
            EventTracker eventTracker = EventTracker.getInstance(context);
            if (eventTracker.isSoundEnabled()) {
                eventTracker.soundPool.play(eventTracker.soundId, eventTracker.getVolume(),
                        eventTracker.getVolume(), 1, 0, 1f);
            }
            return;


        }
        showMessage(context.getResources().getString(R.string.network_problem));
    }

    public final boolean isUpvoted(BaseFirestoreModel model) {
        if (upvoted.get(model.getUid()) != null) {
            return upvoted.get(model.getUid());
        }
        return false;
    }

    /**
     * The new count is written into the model itself as well as into the maps, so later calls read
     * the updated count from the model. Both flags are always overwritten together.
     */
    public final void updateVoteState(BaseFirestoreModel model, long count, boolean upvoted, boolean downvoted) {
        model.setVotesCount(count);
        this.downvoted.put(model.getUid(), downvoted);
        this.upvoted.put(model.getUid(), upvoted);
        this.voteState.postValue(new Event<>(new VoteUpdate<>(model, count, upvoted, downvoted)));
    }

    public void openVoters(View view, BaseFirestoreModel model) {
        VoteNavigation.openVoters(model, HelperMethodUtil.findHostActivity(view.getContext()));
    }

    public void loadVoteState(BaseFirestoreModel model, boolean cached) {
        if (model == null) return;
        // Without a signed-in Firebase user nothing is loaded, so a model that was never loaded
        // stays pending and votes on it are ignored.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) return;

        VoteRepository voteRepository = VoteRepository.getInstance();
        VoteEntity vote = voteRepository.voteCache.get(Voters.getGeneratedUid(model));
        if (vote == null) {
            // fall back to the persisted vote cache and keep the result in memory
            vote = AppContainer.getInstance().getVoteCacheManager().getCacheData(Voters.getGeneratedUid(model));
            voteRepository.voteCache.put(Voters.getGeneratedUid(model), vote);
        }
        // When cached is set, a missing vote is applied as no vote instead of being fetched.
        // Otherwise the model is marked pending until the repository callback applies the result.
        if (vote == null && !cached) {
            loaded.put(model.getUid(), false);
            VoteRepository.getInstance().loadVote(new BaseViewHolder<VoteEntity>() {
                @Override
                public void onResult(VoteEntity result) {
                    VoteEntity voteEntity = result;
                    applyVoteEntity(voteEntity, model);
                }
            }, model);
        } else {
            applyVoteEntity(vote, model);
        }
    }

    public final void applyVoteEntity(VoteEntity voteEntity, BaseFirestoreModel model) {
        // The model is marked as loaded before its flags are set, which lets upvote and downvote
        // act on it. A null entity means no vote, a false vote state means a downvote, and a true
        // one means an upvote.
        this.loaded.put(model.getUid(), true);
        boolean upvoted, downvoted;
        if (voteEntity == null) {
            upvoted = downvoted = false;
        } else if (!voteEntity.isVoteState()) {
            upvoted = false;
            downvoted = true;
        } else {
            upvoted = true;
            downvoted = false;
        }

        updateVoteState(model, model.getVotesCount(), upvoted, downvoted);
    }

    public void downvote(BaseFirestoreModel model, Context context) {
        if (Profile.requireLogin(HelperMethodUtil.findHostActivity(context))) return;
        if (Erudire.getInstance().isDebuggable()) {
            if (model == null) return;
            if (isPending(model)) return;
            // Removing an existing downvote raises the count by 1, for example from 5 to 6, and
            // sends a delta of 1 to the repository.
            if (isDownvoted(model)) {
                long count = model.getVotesCount() + 1;
                updateVoteState(model, count, false, false);
                if (model instanceof Votable) {
                    repository.updateModel(model, 1, count);
                } else {
                    throw new RuntimeException(model.getClass().toString() + " must implement this Votable interface");
                }
                return;
            }

            boolean wasUpvoted = isUpvoted(model);
            // Switching from an upvote lowers the count by 2: 5 becomes 3 with a delta of -2. From
            // no vote, 5 becomes 4 with a delta of -1.
            long count = wasUpvoted ? model.getVotesCount() - 2 : model.getVotesCount() - 1;
            updateVoteState(model, count, false, true);

            if (model instanceof Votable) {
                repository.updateVote(((Votable) model).getVoteInfo(getUser()), false, wasUpvoted ? -2 : -1, count);
            } else {
                throw new RuntimeException(model.getClass().toString() + " must implement this Votable interface");
            }
            return;

        }
        showMessage(context.getResources().getString(R.string.network_problem));
    }

    /**
     * Negative counts keep the formatter's own minus sign, positive counts get a leading plus, and
     * zero has no sign. For example, 12 becomes a plus followed by the formatted 12.
     */
    public String formatVotes(long votesCount) {
        return votesCount < 0
                ? new LargeValueFormatter("").getFormattedValue(votesCount, null)
                : (votesCount > 0 ? "+" : "") + new LargeValueFormatter("").getFormattedValue(votesCount, null);
    }

}
