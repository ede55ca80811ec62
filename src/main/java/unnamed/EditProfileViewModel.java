/*
 * Backs a profile edit screen. loadProfile fetches the signed-in user's UserModel and copies its
 * fields into separate live data values, which the view binds to and edits. saveProfile checks the
 * username and the network, then copies the edited values back onto the loaded model. It also
 * queues storage uploads or deletions for a profile or cover image that differs from the stored
 * one, and calls saveModel once every queued task succeeds. saveModel stores the model through the
 * repository, copies the name and photo onto the auth user, and reports the result on the EventBus
 * and through userResult.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EditProfileViewModel extends BaseViewModel {

    /**
     * Also serves as a load flag: it is non-null from the start of a fetch until that fetch fails.
     * saveModel uses it directly, so loadProfile must have run first.
     */
    public PublicationRepository repository;
    public SettableLiveData<UserModel> user = new SettableLiveData<>();

    public SettableLiveData<String> username = new SettableLiveData<>();
    public SettableLiveData<String> shortBio = new SettableLiveData<>();
    public SettableLiveData<String> bio = new SettableLiveData<>();
    public SettableLiveData<String> facebookHandle = new SettableLiveData<>();
    public SettableLiveData<String> twitterHandle = new SettableLiveData<>();
    public SettableLiveData<String> instagramHandle = new SettableLiveData<>();
    public SettableLiveData<String> website = new SettableLiveData<>();
    public SettableLiveData<String> userImage = new SettableLiveData<>();
    public SettableLiveData<String> coverImage = new SettableLiveData<>();
    public SettableLiveData<String> gender = new SettableLiveData<>();

    public SettableLiveData<Event<UserModel>> userResult = new SettableLiveData<>();
    public SettableLiveData<Event<Boolean>> loadingState = new SettableLiveData<>();
    public SettableLiveData<Event<Boolean>> uploadState = new SettableLiveData<>();
    public SettableLiveData<Event<String>> errorMessage = new SettableLiveData<>();
    public SettableLiveData<Event<Boolean>> pickImageEvent = new SettableLiveData<>();

    /**
     * These are set while saveProfile queues tasks and read later in the upload success listener.
     * They tell that listener which results in the list belong to which image.
     */
    public boolean userImageChanged = false;
    public boolean coverImageChanged = false;


    public void loadProfile() {
        // A second call does nothing while a fetch is pending or after one has succeeded.
        if (repository != null) return;
        repository = PublicationRepository.getInstance();
        // Only success fills the form; on failure the repository is reset so a later call loads
        // the profile again.
        repository.fetchUserByUid(Erudire.getCurrentUserId())
                .addOnSuccessListener(model -> {
                    user.set(model);
                    username.set(model.getUsername());
                    shortBio.set(model.getShortBio());
                    gender.set(model.getGender());
                    bio.set(model.getBio());
                    facebookHandle.set(model.getFacebookHandle());
                    twitterHandle.set(model.getTwitterHandle());
                    instagramHandle.set(model.getInstagramHandle());
                    website.set(model.getWebsite());
                    userImage.set(model.getUserImage());
                    coverImage.set(model.getCoverImage());
                })
                .addOnFailureListener(e -> repository = null);
    }

    public final void saveModel(UserModel model) {
        // saveProfile only reaches this call once user holds a model, which in the shown code
        // means a load has already set repository.
        repository.saveUser(model);
        final String name = model.getUsername();
        final String photoUrl = model.getUserImage();
        final FirebaseAuth mAuth = FirebaseAuth.getInstance();
        final FirebaseUser firebaseUser = mAuth.getCurrentUser();
        if (null != firebaseUser) {
            // flags mark a missing display name or photo in the change request
            boolean clearName;
            boolean clearPhoto = false;
            if (name == null) {
                clearName = true;
            } else {
                clearName = false;
            }
            Uri uri = null;
            // If photoUrl is empty or null, setPhotoUri is never called. The request then changes
            // only the display name and leaves the auth photo as it was.
            if (!TextUtils.isEmpty(photoUrl)) {
                uri = Uri.parse(photoUrl);
                if (uri == null) {
                    clearPhoto = true;
                }
            }
            UserProfileChangeRequest.Builder builder = new UserProfileChangeRequest.Builder().setDisplayName(name);
            UserProfileChangeRequest request = (uri != null || clearPhoto ? builder.setPhotoUri(uri) : builder).build();

            Preconditions.checkNotNull(request);
            // The returned task is not awaited. The EventBus post and userResult below happen
            // whatever the update's outcome.
            firebaseUser.updateProfile(request);
        }
        EventBus.getDefault().post(model);
        userResult.set(new Event<>(model));

    }

    public LiveData<Event<Boolean>> getLoadingState() {
        return loadingState;
    }

    public LiveData<Event<String>> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<Event<Boolean>> getUploadState() {
        return uploadState;
    }

    public LiveData<Event<Boolean>> getPickImageEvent() {
        return pickImageEvent;
    }

    /** Asks the page to pick an image: the avatar when true, the cover otherwise (the event holds true for the cover). */
    public void pickImage(boolean avatar) {
        // The value is inverted, so a call with true sends false.
        pickImageEvent.set(new Event<>(!avatar));
    }

    public void onCoverActionClick() {
        // The field is set to empty, so the next saveProfile deletes the stored cover file and
        // saves null.
        clearCoverImage();
    }

    public void onProfileActionClick() {
        clearUserImage();
    }

    public void onSubmitClick() {
        saveProfile();
    }

    public LiveData<Event<UserModel>> getUserResult() {
        return userResult;
    }

    public LiveData<UserModel> getUser() {
        return user;
    }

    public EditProfileViewModel(Application application) {
        super(application);
    }

    public void setLoadingState(boolean value) {
        loadingState.set(new Event<>(true, value));
    }

    /**
     * State 1 turns loading on, state 3 turns it off, and state 2 posts a prompt message. Any
     * other value does nothing.
     */
    public void onAction(int state) {
        switch (state) {
            case 1:
                setLoadingState(true);
                break;
            case 2:
                StringUtils2.postMessage("Add your profession & a short bio",errorMessage);
                break;
            case 3:
                setLoadingState(false);
                break;
        }
    }

    public SettableLiveData<String> getCoverImage() {
        return coverImage;
    }

    public SettableLiveData<String> getInstagramHandle() {
        return instagramHandle;
    }

    public LiveData<String> getUserImage() {
        return userImage;
    }

    public SettableLiveData<String> getBio() {
        return bio;
    }

    public SettableLiveData<String> getFacebookHandle() {
        return facebookHandle;
    }

    public LiveData<String> getGender() {
        return gender;
    }

    public SettableLiveData<String> getShortBio() {
        return shortBio;
    }

    public SettableLiveData<String> getTwitterHandle() {
        return twitterHandle;
    }

    public SettableLiveData<String> getUsername() {
        return username;
    }

    public SettableLiveData<String> getWebsite() {
        return website;
    }

    // edit_profile_fragment's binding (EditProfileFragmentBinding) reads the form under these names: the
    // title is the username, the profession the short bio, the link, email and phone inputs the
    // facebook, twitter and instagram handles (in the layout's order), the display name the
    // username, the profile the user, the cover picture the cover image.
    public SettableLiveData<String> getTitle() {
        return username;
    }

    public SettableLiveData<String> getProfession() {
        return shortBio;
    }

    public SettableLiveData<String> getLink() {
        return facebookHandle;
    }

    public SettableLiveData<String> getEmail() {
        return twitterHandle;
    }

    public SettableLiveData<String> getPhone() {
        return instagramHandle;
    }

    public LiveData<String> getDisplayName() {
        return username;
    }

    public LiveData<UserModel> getUserProfile() {
        return user;
    }

    public LiveData<String> getCoverPic() {
        return coverImage;
    }

    public void setCoverImage(String cover) {
        // A null value is ignored, so these setters can never clear an image. Clearing goes
        // through clearCoverImage and clearUserImage instead.
        if (null == cover) {
            return;
        }
        coverImage.set(cover);
    }

    public void setUserImage(String cover) {
        if (null == cover) {
            return;
        }
        userImage.set(cover);
    }

    public void clearUserImage() {
        // The empty value is what saveProfile reads as a request to delete the stored profile
        // image.
        userImage.set("");
    }

    public void clearCoverImage() {
        coverImage.set("");
    }

    public void setGender(String gen) {
        if (null == gen) {
            return;
        }
        gender.set(gen);
    }

    public void saveProfile() {
        // Checks run in order, and the first failure stops the save: a username that is empty
        // after HelperMethodUtil.trimOrNull, then a missing network connection, then a profile
        // that hasn't loaded yet.
        boolean errorsFree = true;

        String name = username.get();
        if (TextUtils.isEmpty(HelperMethodUtil.trimOrNull(name))) {
            StringUtils2.postMessage("username is empty", errorMessage);
            errorsFree = false;
        } else if (getApp().isNetworkAvailable()) {
            errorsFree = true;
        } else {
            errorsFree = false;
            showError(getApp().getResources().getString(R.string.network_problem));
        }

        if (!errorsFree) {
            return;
        }

        // Until the profile has loaded, the load is requested again and nothing is saved.
        if (user.get() == null) {
            showError(getApp().getResources().getString(R.string.network_problem));
            loadProfile();
            return;
        }
        final UserModel model = Objects.requireNonNull(user.get());
        // The username is stored as typed, while both bios are trimmed. A null bio stays null
        // rather than failing on trim.
        model.setUsername(name);
        model.setShortBio(shortBio.get() != null ? shortBio.get().trim() : null);
        model.setBio(bio.get() != null ? bio.get().trim() : null);
        model.setGender(gender.get());
        model.setFacebookHandle(facebookHandle.get());
        model.setTwitterHandle(twitterHandle.get());
        model.setInstagramHandle(instagramHandle.get());
        model.setWebsite(website.get());

        List<Task<?>> uploadTasks = new ArrayList<>();
        // These are reset on every save so that flags left over from an earlier save can't point
        // the listener at the wrong results.
        userImageChanged = false;
        coverImageChanged = false;

        // The profile image is queued when the new value differs from the stored one; an empty
        // value deletes the stored image and saves null in its place.
        if (((model.getUserImage() == null && !TextUtils.isEmpty(userImage.get())) || (model.getUserImage() != null && !model.getUserImage().equals(userImage.get())))) {
            // For example, a stored value A with field A queues nothing. Stored null with a picked
            // image URI queues an upload. Stored A with an empty field queues a delete.
            if (TextUtils.isEmpty(userImage.get())) {
                uploadTasks.add(StorageTasks.deleteFile("Users/".concat(model.getUid()).concat("/profiles/media/images/profile.png"))
                        .addOnFailureListener(this::handleError));
                // The model drops the image before the delete has finished. If the delete fails,
                // whenAllSuccess below fails too, so the model is not saved.
                model.setUserImage(null);
            } else {
                String path = "Users/".concat(model.getUid()).concat("/profiles/media/images/profile.png");
                Task<Uri> uploadImageTask = StorageTasks.uploadUri(Uri.parse(userImage.get()), path);
                uploadTasks.add(uploadImageTask);
                userImageChanged = true;
            }

        }
        if (((model.getCoverImage() == null && !TextUtils.isEmpty(coverImage.get())) || (model.getCoverImage() != null && !model.getCoverImage().equals(coverImage.get())))) {
            if (TextUtils.isEmpty(coverImage.get())) {
                uploadTasks.add(StorageTasks.deleteFile("Users/".concat(model.getUid()).concat("/profiles/media/images/cover.png"))
                        .addOnFailureListener(this::handleError));
                model.setCoverImage(null);
            } else {
                String path = "Users/".concat(model.getUid()).concat("/profiles/media/images/cover.png");
                Task<Uri> uploadCoverTask = StorageTasks.uploadUri(Uri.parse(coverImage.get()), path);
                uploadTasks.add(uploadCoverTask);
                coverImageChanged = true;
            }
        }

        // whenAllSuccess waits for every queued task, delete tasks included. It hands back their
        // results in the order they were added.
        if (!uploadTasks.isEmpty()) {
            uploadState.set(new Event<>(true));
            Tasks.whenAllSuccess(uploadTasks)
                    .addOnSuccessListener(uris -> {
                        // results follow task order: profile image first, then cover
                        if (userImageChanged) {
                            model.setUserImage(uris.get(0).toString());
                        }
                        // The cover task is added last, so its result is always the last one.
                        if (coverImageChanged && userImageChanged) {
                            // For example, a profile upload followed by a cover upload gives a
                            // two-item list: index 0 is the profile URL and index 1 is the cover
                            // URL. A profile delete followed by a cover upload also gives two
                            // items, with the cover at size minus one.
                            model.setCoverImage(uris.get(1).toString());
                        } else if (coverImageChanged) {
                            model.setCoverImage(uris.get(uris.size() - 1).toString());
                        }
                        saveModel(model);
                    })
                    .addOnFailureListener(e -> {
                        // Any failed task ends up here, and saveModel is not called. The edits
                        // already copied onto the model held in user stay in memory.
                        uploadState.set(new Event<>(false));
                        errorMessage.set(new Event<>(getApp().getResources().getString(R.string.network_problem)));
                    });
        } else {
            // With nothing to upload, the current values are copied as they stand, so an unchanged
            // URL is kept.
            model.setUserImage(userImage.get());
            // If a field is unchanged, the stored URL is kept. If both the stored value and the
            // field are empty, the field's value is saved as it is.
            model.setCoverImage(coverImage.get());
            saveModel(model);
        }
    }

    public final void showError(String msg) {
        // Every error here and in saveProfile goes to the view through errorMessage.
        StringUtils2.postMessage(msg, errorMessage);
    }
}
