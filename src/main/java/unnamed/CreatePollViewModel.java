/*
 * Holds the poll composer's state: the current user, the chosen duration index, the poll built
 * from a question and its choices, and one-shot preview and publish events. publishPoll first runs
 * createPollData, which checks the input and then either leaves pollData null with a message or
 * fills it. Only a filled pollData is written as a new PollPost document through a Firestore
 * batch, after which publishEvent fires. loadUser must have set the user before a poll is
 * published, since the username is read with requireNonNull. buildDisclaimerText gives the screen
 * its disclaimer, with a clickable Learn More that opens an info dialog.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.model.miscellaneous.MetadataBuilder;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.WriteBatch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class CreatePollViewModel extends BaseViewModel {

    /**
     * Event wrappers are used so a publish or preview signal is handled once, not again on each
     * new observer.
     */
    public MutableLiveData<Event<Boolean>> publishEvent = new MutableLiveData<>();
    /**
     * Null until loadUser runs; publishPoll throws a NullPointerException if it is still null when
     * a poll is published.
     */
    public MutableLiveData<UserEntity> user = new MutableLiveData<>();
    /**
     * Null before the first createPollData call and after any failed check; otherwise it holds the
     * last validated poll.
     */
    public MutableLiveData<PollData> pollData = new MutableLiveData<>();
    public MutableLiveData<Event<Boolean>> previewEvent = new MutableLiveData<>();
    public int maxChoices = 5;
    /**
     * Defaults to 0, which createPollData turns into a one-day poll.
     */
    public int durationIndex;
    public CreatePollViewModel(Application application) {
        super(application);
    }

    public int getDurationIndex(){
        return durationIndex;
    }
    public LiveData<Event<Boolean>> getPublishEvent() {
        return publishEvent;
    }

    public LiveData<PollData> getPollData() {
        return pollData;
    }

    public LiveData<Event<Boolean>> getPreviewEvent() {
        return previewEvent;
    }

    public LiveData<UserEntity> getUser(){
        return user;
    }

    /**
     * Loads only once; later calls do nothing while a user is set.
     */
    public void loadUser() {
        // If UserUtils gives a null current user, this guard stays open, so the next call tries
        // again.
        if (user.getValue() != null){
            return;
        }
        user.setValue(UserUtils.getCurrentUser());
        loadMore();
    }

    public void requestPreview() {
        // The check is made on the user that loadUser set; when it fails, the screen gets an error
        // message and no preview event.
        if (UserUtils.isGoodStanding(user.getValue())) {
            previewEvent.setValue(new Event<>(true));
        } else {
            showError("Preview not available at the moment");
        }
    }

    /**
     * createPollData clears pollData first, so a failed check leaves it null and nothing from an
     * earlier attempt is published.
     */
    public void publishPoll(String questions, List<BaseFirestoreModel> choices) {
        createPollData(questions, choices);
        if (pollData.getValue() != null){
            // document() with no path gives a reference with a new generated id, which is also
            // stored in the uid field so that the field matches the document id.
            DocumentReference postReference = FirebaseFirestore.getInstance()
                    .collection("PollPost")
                    .document();
            PollData data = pollData.getValue();
            Preconditions.checkNotNull(data);
            WriteBatch writeBatch = FirebaseFirestore
                    .getInstance()
                    .batch();
            // Only the choice titles are stored, in the HashMap's key order rather than the order
            // the user typed them; the 0L counts and isDraft are not written.
            MetadataBuilder<Object> metadataBuilder = new MetadataBuilder<Object>()
                    .addData("uid", postReference.getId())
                    .addData("userUid", Erudire.getCurrentUserId())
                    .addData("username", Objects.requireNonNull(getUser().getValue()).getUsername())
                    .addData("unixTimestamp", DateUtils.unixSeconds())
                    .addData("collection", "PollPost")
                    .addData("title", data.title)
                    .addData(Constant.ExpiredTimestamp, data.expiredAt)
                    .addData("choices", new ArrayList<>(data.choices.keySet()));

            // The batch holds this one write; set on the fresh reference creates the document.
            writeBatch.set(postReference, metadataBuilder.build());
            // The commit is not awaited, so publishEvent fires before the write completes.
            writeBatch.commit();
            publishEvent.setValue(new Event<>(true));
        }
    }

    public void createPollData(String question, List<BaseFirestoreModel> choices){
        pollData.setValue(null);
        // For an empty or null question a message is posted, pollData stays null and publishPoll
        // writes nothing.
        if (TextUtils.isEmpty(question)){
            postMessage("Question is required");
            return;
        }

        List<String> options = new ArrayList<>();
        // Stops at the first blank title: for example, choices "Yes" and "" post a message and
        // leave pollData null. An empty list passes and gives a poll with no choices.
        for (int i = 0; i < choices.size(); i++){
            BaseFirestoreModel baseFirestoreModel = choices.get(i);
            if (TextUtils.isEmpty(baseFirestoreModel.getTitle())){
                postMessage("Fill out all choices to continue");
                return;
            }
            options.add(baseFirestoreModel.getTitle());
        }

        // Titles become map keys, so two choices with the same title end up as one.
        Map<String, Object> questionChoices = new HashMap<>();
        for (String key : options) {
            // Each distinct title starts with a count of 0L.
            questionChoices.put(key, 0L);
        }

        long expiredTimestamp;
        // Index 0 gives one day, 1 three days, 2 seven days; any other index falls back to one
        // day.
        if (getDurationIndex() == 0){
            expiredTimestamp = DateUtils.toUnixSeconds(DateUtils.dateAfterDays(1));
        } else if (getDurationIndex() == 1){
            expiredTimestamp = DateUtils.toUnixSeconds(DateUtils.dateAfterDays(3));
        } else if (getDurationIndex() == 2){
            expiredTimestamp = DateUtils.toUnixSeconds(DateUtils.dateAfterDays(7));
        } else {
            expiredTimestamp = DateUtils.toUnixSeconds(DateUtils.dateAfterDays(1));
        }

        // Polls built here are never drafts; expiredAt is in the seconds that
        // DateUtils.toUnixSeconds returns.
        pollData.setValue(new PollData(question, questionChoices, expiredTimestamp, false));
    }


    /**
     * No range check: the value is stored as given and is only read when createPollData runs.
     */
    public void setDurationIndex(int index){
        this.durationIndex = index;
    }

    /** The binding's names for getUser and buildDisclaimerText. */
    public LiveData<UserEntity> getUserLiveData() {
        return getUser();
    }

    public CharSequence getInfoText(Context context) {
        return buildDisclaimerText(context);
    }

    public CharSequence buildDisclaimerText(Context context){
        // The result reads this sentence, then " Account must be in good standing to start poll.
        // ", then Learn More. The spans cover only those last ten characters, since they were set
        // on the ten-character string before it was appended.
        SpannableStringBuilder postPollDisclaimer = new SpannableStringBuilder("Start poll and ask your readers to vote. You will get notified when results are ready.");
        SpannableString learnMoreText = new SpannableString("Learn More");
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text added at either edge of "Learn More" out of the
        // bold, color and click spans.
        learnMoreText.setSpan(new StyleSpan(Typeface.BOLD), 0, learnMoreText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The accent color comes from the application's resources, not from the context passed in.
        learnMoreText.setSpan(new ForegroundColorSpan(Erudire.getInstance().getResources().getColor(R.color.colorAccent)), 0, learnMoreText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Clicks reach this span only if the TextView has a movement method such as
        // LinkMovementMethod. The span keeps a reference to the context.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The dialog goes on the fragment manager of the activity found from the context
                // given to buildDisclaimerText.
                FragmentManager supportFragmentManager = HelperMethodUtil.findHostActivity(context).getSupportFragmentManager();
                InfoDialog.Builder builder = new InfoDialog.Builder();
                InfoDialog.Builder.setMessage(builder, new SpannableStringBuilder("This is determined by your content engagement and how frequent your account is suggested to others"));
                InfoDialog infoDialog = new InfoDialog();
                // The builder is handed to the dialog as its params, and the dialog's cancelable
                // flag is copied from it.
                infoDialog.params = builder;
                infoDialog.setCancelable(InfoDialog.Builder.isCancelable(builder));
                try {
                    infoDialog.show(supportFragmentManager, infoDialog.getTag());
                } catch (Exception e) {
                    // The dialog is simply not shown if this fails.
                }
            }
        };
        learnMoreText.setSpan(clickableSpan, 0, learnMoreText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        postPollDisclaimer.append(" Account must be in good standing to start poll. ").append(learnMoreText);
        return postPollDisclaimer;
    }

    /**
     * A validated poll: the question as title, each choice title mapped to a vote count starting
     * at 0L, and the expiry time. All fields are public and mutable.
     */
    public static class PollData {
        public String title;
        public Map<String, Object> choices;
        public long expiredAt;
        public boolean isDraft;

        public PollData(String title, Map<String, Object> choices, long expiredAt, boolean isDraft){
            this.title = title;
            this.choices = choices;
            this.expiredAt = expiredAt;
            this.isDraft = isDraft;
        }

        public Map<String, Object> getChoices() {
            return choices;
        }

        public String getTitle() {
            return title;
        }
    }
}
