package unnamed;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.deeplink.utils.LinkPayload;
import com.evrovan.erudirereader.model.feed.local.PostAbstractEntity;
import com.evrovan.erudirereader.model.feed.remote.PostAbstractModel;
import com.evrovan.erudirereader.model.feed.remote.UserPostModel;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.model.miscellaneous.RespondData;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.List;

/**
 * The post being written: its text, the picture or background chosen for it, the content it
 * refers to or quotes, and its publishing. A post opened for editing keeps its id; a new one gets
 * an id in the Posts collection when it is published.
 */
public class PostViewModel extends ApplicationHolder {

    /**
     * The quoted pieces of content (responses) the post carries.
     */
    public static class Attachments {
        public final List<RespondData> items = new ArrayList<>();
    }

    public UserPostModel postModel = new UserPostModel();
    public final Attachments attachments = new Attachments();
    public final List<PostAbstractModel> items = new ArrayList<>();
    public final List<String> mentions = new ArrayList<>();
    public boolean submitting;

    public final MutableLiveData<CharSequence> textLiveData = new MutableLiveData<>();
    public final MutableLiveData<Uri> imageUriLiveData = new MutableLiveData<>();
    public final MutableLiveData<UserPostModel> contentLiveData = new MutableLiveData<>();
    public final MutableLiveData<Event<UserPostModel>> postSaved = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> submitEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<String>> shareLiveData = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> animateLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> mentionVisibility = new MutableLiveData<>();
    public final MutableLiveData<Event<String>> mentionQuery = new MutableLiveData<>();
    /** A user picked in the mention list (the extra is the user's share link), for the writing page's text. */
    public final MutableLiveData<Event<UserIdentity>> mentionPicked = new MutableLiveData<>();
    public final MutableLiveData<Integer> responseCode = new MutableLiveData<>(0);
    public final MutableLiveData<CharSequence> responseMessage = new MutableLiveData<>();

    public PostViewModel(Application application) {
        super(application);
    }

    /**
     * The launching arguments: a post to edit ("POST_Extra"), content to write about
     * ("shareLink" with its owner in "User_Extra"), a response to quote ("responds"), links
     * ("payload") or a user to mention.
     */
    public void loadArguments(Bundle bundle) {
        UserPostModel post = bundle.getParcelable("POST_Extra");
        if (post != null) {
            postModel = post;
            postModel.setNewContent(false);
            textLiveData.setValue(post.getBody());
            if (!TextUtils.isEmpty(post.getImage())) imageUriLiveData.setValue(Uri.parse(post.getImage()));
            for (String respond : post.getResponds()) {
                RespondData data = RespondData.getRespondData(respond);
                if (data != null) attachments.items.add(data);
            }
        } else {
            postModel.setNewContent(true);
        }
        String shareLink = bundle.getString("shareLink");
        if (shareLink != null) attachLink(shareLink, bundle.getString("User_Extra"));
        RespondData respondData = bundle.getParcelable("responds");
        if (respondData != null) attachments.items.add(respondData);
        ArrayList<LinkPayload> payload = bundle.getParcelableArrayList("payload");
        if (payload != null) {
            for (LinkPayload link : payload) attachLink(link.getShareLink(), link.userUid);
        }
        String mentioning = bundle.getString(Constant.Mentioning);
        if (mentioning != null) textLiveData.setValue("@" + mentioning + " ");
    }

    public UserPostModel getPostModel() {
        return postModel;
    }

    public LiveData<CharSequence> getTextLiveData() {
        return textLiveData;
    }

    public void setText(CharSequence text) {
        textLiveData.setValue(text);
    }

    public LiveData<Uri> getImageUriLiveData() {
        return imageUriLiveData;
    }

    public LiveData<Uri> getPhotoUri() {
        return imageUriLiveData;
    }

    public LiveData<UserPostModel> getContentLiveData() {
        return contentLiveData;
    }

    public LiveData<Event<UserPostModel>> getPostSaved() {
        return postSaved;
    }

    public LiveData<Event<Boolean>> getSubmitEvent() {
        return submitEvent;
    }

    public LiveData<Event<String>> getShareLiveData() {
        return shareLiveData;
    }

    public LiveData<Event<Boolean>> getAnimateLiveData() {
        return animateLiveData;
    }

    public LiveData<Boolean> getMentionVisibility() {
        return mentionVisibility;
    }

    public void setMentionVisible(boolean visible) {
        mentionVisibility.setValue(visible);
    }

    public LiveData<Event<String>> getMentionQuery() {
        return mentionQuery;
    }

    public LiveData<Integer> getResponseCode() {
        return responseCode;
    }

    public LiveData<CharSequence> getResponseMessage() {
        return responseMessage;
    }

    public Attachments getAttachments() {
        return attachments;
    }

    public List<PostAbstractModel> getItems() {
        return items;
    }

    public boolean isSubmitting() {
        return submitting;
    }

    public boolean hasAttachments() {
        return imageUriLiveData.getValue() != null || !attachments.items.isEmpty();
    }

    public boolean isMediaDisabled() {
        return false;
    }

    /**
     * A link to other content is kept once, with the user it belongs to.
     */
    public void attachLink(String shareLink, String userUid) {
        if (postModel.getReferenceLink().contains(shareLink)) return;
        postModel.getReferenceLink().add(shareLink);
        List<String> users = postModel.getReferenceUsers() == null ? new ArrayList<>() : postModel.getReferenceUsers();
        if (userUid != null && !users.contains(userUid)) users.add(userUid);
        postModel.setReferenceUsers(users);
        shareLiveData.setValue(new Event<>("Link attached"));
    }

    /** A passage the user picked in the reader, quoted as one of the post's responses. */
    public void attachRespond(RespondData data) {
        if (data != null) attachments.items.add(data);
    }

    /** Content the user picked in the reader (its share link and its owner), as attachLink. */
    public void attachContent(String shareLink, String userUid) {
        attachLink(shareLink, userUid);
    }

    /** A user picked in the mention list, in its order (id, name, link). */
    public void insertMention(String uid, String name, String shareLink) {
        if (!mentions.contains(uid)) mentions.add(uid);
        mentionPicked.setValue(new Event<>(new UserIdentity(uid, name), shareLink));
    }

    /**
     * The stored post backgrounds, offered for a post without a picture of its own.
     */
    public void loadPosts() {
        items.clear();
        for (PostAbstractEntity entity : AppContainer.getObjectBoxStore().boxFor(PostAbstractEntity.class).getAll()) {
            items.add(entity.convert());
        }
        animateLiveData.setValue(new Event<>(true));
    }

    public void selectMedia(String uri) {
        postModel.setAbstractImage(false);
        imageUriLiveData.setValue(Uri.parse(uri));
    }

    public void openImage(PostAbstractModel background) {
        postModel.setAbstractImage(true);
        imageUriLiveData.setValue(Uri.parse(background.getImage()));
    }

    /** A background (post abstract) is chosen instead of a picture of the post's own. */
    public boolean hasAbstract() {
        return postModel.isAbstractImage() && imageUriLiveData.getValue() != null;
    }

    /** The chosen background, or null. */
    public PostAbstractModel getAbstract() {
        Uri image = imageUriLiveData.getValue();
        if (!postModel.isAbstractImage() || image == null) return null;
        for (PostAbstractModel background : items) {
            if (image.toString().equals(background.getImage())) return background;
        }
        return null;
    }

    /** Takes the background away (the text grew too long for one). */
    public void removeAbstract() {
        removeImage();
    }

    /** Puts back a background taken away by removeAbstract. */
    public void restoreAbstract(PostAbstractModel background) {
        openImage(background);
    }

    /** The writing page's text changed. */
    public void onTextEdited(CharSequence text) {
        setText(text);
    }

    public void removeImage() {
        postModel.setAbstractImage(false);
        imageUriLiveData.setValue(null);
    }

    /**
     * Saves the post by the signed-in user. A post with neither text nor a picture is not sent.
     */
    public void publish() {
        CharSequence text = textLiveData.getValue();
        if ((text == null || TextUtils.isEmpty(text.toString().trim())) && !hasAttachments()) return;
        if (submitting) return;
        submitting = true;
        UserPostModel post = postModel;
        if (post.isNewContent()) {
            post.setUid(FirebaseFirestore.getInstance().collection("Posts").document().getId());
            post.setUserUid(Erudire.getCurrentUserId());
            UserEntity user = UserUtils.getCurrentUser();
            if (user != null) post.setUsername(user.getUsername());
            post.setTimestamp(DateUtils.currentDate());
            post.setUnixTimestamp(DateUtils.unixSeconds());
        } else {
            post.setEdited(true);
        }
        post.setBody(text == null ? "" : text.toString());
        post.setRawBody(text == null ? "" : text.toString());
        Uri image = imageUriLiveData.getValue();
        post.setImage(image == null ? "" : image.toString());
        List<String> responds = new ArrayList<>();
        for (RespondData data : attachments.items) responds.add(RespondData.getRespondToString(data));
        post.setResponds(responds);
        // The mentioned users are stored with the link owners, as a comment's mentions are.
        List<String> users = post.getReferenceUsers() == null ? new ArrayList<>() : post.getReferenceUsers();
        for (String uid : mentions) if (!users.contains(uid)) users.add(uid);
        post.setReferenceUsers(users);
        FeedRepository.create().createPost(post)
                .addOnSuccessListener(unused -> {
                    submitting = false;
                    contentLiveData.setValue(post);
                    submitEvent.setValue(new Event<>(true));
                    postSaved.setValue(new Event<>(post));
                })
                .addOnFailureListener(e -> {
                    submitting = false;
                    submitEvent.setValue(new Event<>(false));
                    shareLiveData.setValue(new Event<>(e.getMessage() == null ? "Post failed" : e.getMessage()));
                });
    }
}
