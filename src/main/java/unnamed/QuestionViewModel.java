/*
 * Holds the state of a question editor and exposes the question, its new-content flag, the current
 * user, respond data, a shared link and a submit event as LiveData. initialize must run before the
 * rest, since it creates the repository and reference helper and sets the question from the bundle
 * or as a new one. Links picked in other screens arrive through onActivityResult and either
 * replace the respond data or become references in the text. submitQuestion validates the input,
 * copies the editor text, tags and references into the question, saves it and announces it.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;
import com.evrovan.erudirereader.model.miscellaneous.PostEvent;
import com.evrovan.erudirereader.model.miscellaneous.RespondData;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.List;
import java.util.Objects;
import org.greenrobot.eventbus.EventBus;

public class QuestionViewModel extends BaseViewModel {
    public MutableLiveData<Boolean> newContent;
    public MutableLiveData<QuestionModel> question;
    public MutableLiveData<RespondData> responds;
    public MutableLiveData<Event<UserIdentity>> sharedLinkEvent;
    public MutableLiveData<UserEntity> user;
    public MutableLiveData<Event<QuestionModel>> submitEvent;

    /**
     * Both stay null until initialize runs, and a non-null repository is what marks initialization
     * as done.
     */
    public DiscussionRepository repository;
    public ReferenceHelper referenceHelper ;
    public UserIdentity sharedLink;
    /**
     * Set by initialize; submitQuestion reads its uid and username, so it must not be called
     * before that.
     */
    public UserEntity currentUser ;

    public QuestionViewModel(@NonNull Application application) {
        super(application);
        newContent = new MutableLiveData<>();
        question = new MutableLiveData<>();
        responds = new MutableLiveData<>() ;
        sharedLinkEvent= new MutableLiveData<>();
        user= new MutableLiveData<>() ;
        submitEvent= new MutableLiveData<>();
    }

    public LiveData<Event<UserIdentity>> getSharedLinkEvent(){
        return sharedLinkEvent ;
    }

    public UserIdentity getSharedLink() {
        return sharedLink;
    }

    public LiveData<Boolean> getNewContentLiveData(){
        return newContent ;
    }

    public LiveData<RespondData> getRespondsLiveData(){
        return responds ;
    }
    public LiveData<QuestionModel> getQuestionLiveData(){
        return question ;
    }

    public LiveData<Event<QuestionModel>> getSubmitEventLiveData(){
        return submitEvent ;
    }

    public LiveData<UserEntity> getUserLiveData(){
        return user ;
    }

    /**
     * Reports false while no value has been posted, which is the case before initialize.
     */
    public boolean isNewContent() {
        Boolean mNewContent = newContent.getValue();
        return mNewContent == null? false : mNewContent ;
    }

    public void insertReference(EditText editText, String link, String uid){
        referenceHelper.insertReference(editText ,  link , uid);
    }

    /** The shared link (UserIdentity's uid is the link, its name the user's uid) put into the text: insertReference. */
    public void insertMention(EditText editText, String link, String userUid) {
        insertReference(editText, link, userUid);
    }

    /**
     * Changes the held question in place without posting a new value, so observers are not
     * notified; with no question yet it does nothing.
     */
    public void setCreatorsOnly(boolean value) {
        QuestionModel mQuestion = question.getValue();
        if (mQuestion != null) {
            mQuestion.setCreatorsOnly(value);
        }
    }

    public void setSharedLink(UserIdentity sharedLink) {
        this.sharedLink = sharedLink;
    }

    public void setRespondData(RespondData respondData){
        responds.setValue(respondData);
    }

    /** A passage the user picked in the reader: the question's respond data. */
    public void attachRespond(RespondData respondData) {
        setRespondData(respondData);
    }

    /** Content the user picked in the reader, shared as initialize does with "shareLink". */
    public void attachContent(String shareLink, String userUid) {
        setSharedLink(new UserIdentity(shareLink, userUid));
        // The link is stored, so submitQuestion adds it to the references, and is also sent to
        // observers wrapped in an Event.
        sharedLinkEvent.setValue(new Event<>(getSharedLink()));
    }

    public void initialize(Bundle bundle) {
        // Repeated calls return at once, so a question already being edited is not replaced by the
        // bundle's copy.
        if (repository != null) return ;
        repository = DiscussionRepository.getInstance();
        referenceHelper = new ReferenceHelper() ;
        QuestionModel mQuestion = null;

        if (bundle != null) {
            mQuestion = bundle.getParcelable("QA_EXTRA");
        }

        currentUser =  UserUtils.getCurrentUser() ;
        user.setValue(currentUser);
        // With no "QA_EXTRA" question a fresh one flagged as new content is used, so newContent
        // becomes true; a loaded question supplies its own flag.
        if (mQuestion == null) {
            mQuestion = new QuestionModel();
            mQuestion.setNewContent(true);
        }
        question.setValue(mQuestion);
        newContent.setValue(mQuestion.isNewContent());

        if (bundle != null && bundle.containsKey("shareLink")) {
            setSharedLink(new UserIdentity(bundle.getString("shareLink"),
                    bundle.getString("userUid")));
            sharedLinkEvent.setValue(new Event<>(getSharedLink()));
        }

        refresh();
    }

    public void postSharedLink(String uid, String name){
        UserIdentity userIdentity = new UserIdentity(uid , name) ;
        // Unlike attachContent, this only emits the event and leaves sharedLink unchanged, so
        // submitQuestion will not add this link to the references.
        sharedLinkEvent.setValue(new Event<>(userIdentity));
    }

    public void onActivityResult(@NonNull EditText editText, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Links containing "responds" replace the respond data instead of becoming text
        // references. Any other link is refused when it equals the question's own share link, so a
        // question cannot reference itself.
        BookmarkShareHelper.LinkCallback ca = (link, userUid) -> {
            // special case for responds
            if (link.contains("responds")) {
                responds.setValue(RespondData.getRespondData(link));
            } else {
                QuestionModel mQuestion = question.getValue();
                if (mQuestion == null) return;
                if (!TextUtils.isEmpty(mQuestion.getShareLink()) && mQuestion.getShareLink().equals(link)) {
                    postMessage("you cant't reference this link") ;
                    return;
                }
                insertReference(editText , link , userUid);
            }

        };

        // Without extras there is nothing to read, so the result is dropped.
        if (data == null || data.getExtras() == null || resultCode != Activity.RESULT_OK) return;
        String uid = data.getExtras().getString("User_UID_Extra");
        // pick the shared link that matches the request code
        String link = null;
        // Each request code accepts only its own extra key; for example, code 3434 arriving with
        // only "QA_EXTRA" leaves link null and nothing is inserted.
        if (requestCode == 3442 && data.hasExtra("QA_EXTRA")) {
            link = data.getExtras().getString("QA_EXTRA");
        } else if (requestCode == 3434 && data.hasExtra("BOOKMARK_EXTRA")) {
            link = data.getExtras().getString("BOOKMARK_EXTRA");
        } else if (requestCode == 1023
                && (data.hasExtra("INSIGHT_EXTRA") || data.hasExtra("BOOK_EXTRA"))) {
            // When both extras exist the insight link wins; the book link is used only when the
            // insight string is absent.
            if (data.getExtras().getString("INSIGHT_EXTRA") == null) {
                link = data.getExtras().getString("BOOK_EXTRA");
            } else {
                link = data.getExtras().getString("INSIGHT_EXTRA");
            }

        } else if (requestCode == 4120 && data.hasExtra("User_Extra")) {
            link = data.getExtras().getString("User_Extra");

        } else if (requestCode == 4140 && data.hasExtra("POST_Extra")) {
            link = data.getExtras().getString("POST_Extra");

        }
        if (link != null) {
            ca.onLinkResolved(link, uid);
        }
    }

    public void submitQuestion(EditText editText, List<String> tags, List<String> respondsList, boolean privacyChecked) {
        QuestionModel mQuestion = question.getValue();
        Preconditions.requireNonNullMessage(Objects.requireNonNull(mQuestion), "question cannot be null here");
        // Checks run in the order title, tags, then the debuggable gate, and the first failure
        // posts its message and stops without saving.
        if (TextUtils.isEmpty(HelperMethodUtil.trimOrNull(mQuestion.getTitle()))) {
            postMessage("Provide a title first");
            return;
        }

        if (tags == null || tags.size() <= 0) {
            postMessage("Provide at least one tag");
            return;
        }
        if (!getApp().isDebuggable()) {
           postMessage(getApplication().getResources().getString(R.string.network_problem));
            return;
        }
        // References are collected from the editor text before the reference lists are read
        // further down, so those lists reflect the current text.
        referenceHelper.saveReferences(editText) ;
        mQuestion = question.getValue();
        Preconditions.requireNonNullMessage(Objects.requireNonNull(mQuestion), "question cannot be null here");

        // Only a new question gets an owner, a Firestore document id generated on the client and
        // creation timestamps; an edit keeps its original values.
        if (mQuestion.isNewContent()) {
            mQuestion.setUserUid(currentUser.getUid());
            mQuestion.setUid(FirebaseFirestore.getInstance()
                    .collection("DiscussionQA").document().getId());
            mQuestion.setContextUid(mQuestion.getContextUid());
            mQuestion.setTimestamp(DateUtils.currentDate());
            mQuestion.setUnixTimestamp(DateUtils.unixSeconds());
        }
        // The raw description keeps the span markup, while the plain description is the text cut
        // by StringUtil.truncate with 150 as the limit.
        mQuestion.setRawDescription(
                ContentTagParser.spannedToMarkup(SpannableString.valueOf(editText.getText())));
        mQuestion.setDescription(StringUtil.truncate(editText.getText().toString(), 150));
        mQuestion.setLastSyncTime(DateUtils.unixSeconds());
        mQuestion.setTags(tags);
        mQuestion.setCreatorsOnly(privacyChecked);
        mQuestion.setResponds(respondsList);
        mQuestion.setReferenceLink(referenceHelper.links);
        mQuestion.setReferenceUsers(referenceHelper.getUsers());
        // set reference link
        if (getSharedLink() != null) {
            // A shared link is added once to each list and saved in the metadata under
            // "referenceLink". A later edit with no shared link takes the else branch and adds the
            // saved link back if it is missing.
            UserIdentity userIdentity = getSharedLink();
            String link = userIdentity.uid ;
            String user = userIdentity.name;
            if (!mQuestion.getReferenceLink().contains(link)) {
                mQuestion.getReferenceLink().add(link);
            }
            if (!mQuestion.getReferenceUsers().contains(user)) {
                mQuestion.getReferenceUsers().add(user);
            }
            mQuestion.getMetadata().put("referenceLink", link);
        } else if (mQuestion.getMetadata().containsKey("referenceLink")) {
            String link = (String) mQuestion.getMetadata().get("referenceLink");
            if (!mQuestion.getReferenceLink().contains(link)) {
                mQuestion.getReferenceLink().add(link);
            }
        }
        mQuestion.setUsername(currentUser.getUsername());

        repository.saveQuestion(mQuestion);

        // New questions are posted wrapped in PostEvent and edits as the question itself, so
        // subscribers can tell them apart by type.
        EventBus.getDefault().post(mQuestion.isNewContent() ? new PostEvent(mQuestion) : mQuestion);
        submitEvent.setValue(new Event<>(mQuestion));
    }
}
