/*
 * Holds the feedback form's inputs as LiveData for the fragment to observe, and sends them in
 * submitFeedback. setCategory, selectItem and removeImage change the inputs, with slot mapping the
 * numbers 1 to 3 to image1, image2 and image3, and setSource records a string that goes into the
 * UserFeedBack. submitFeedback reports through two one-shot Events: loadingState, whose true event
 * carries the dialog message, and resultEvent, which carries the outcome text.
 */
package unnamed;

import android.app.Application;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.feedback.UserFeedBack;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the feedback form (FeedbackFragment): the type chosen, up to three picked images
 * (slots 1 to 3) and sending. Sending uploads the images under UserFeedBack.getImagePath, then
 * writes the UserFeedBack document with their addresses.
 */
public class FeedbackViewModel extends BaseViewModel {
    public final MutableLiveData<String> image1 = new MutableLiveData<>();
    public final MutableLiveData<String> image2 = new MutableLiveData<>();
    public final MutableLiveData<String> image3 = new MutableLiveData<>();
    /**
     * Null until setCategory is called; submitFeedback then falls back to UserFeedBack.General.
     */
    public final MutableLiveData<Integer> selectedType = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> loadingState = new MutableLiveData<>();
    public final MutableLiveData<Event<String>> resultEvent = new MutableLiveData<>();
    public String source;

    public FeedbackViewModel(@NonNull Application application) {
        super(application);
    }

    public void setSource(String source) {
        this.source = source;
    }

    public LiveData<String> getImage1() {
        return image1;
    }

    public LiveData<String> getImage2() {
        return image2;
    }

    public LiveData<String> getImage3() {
        return image3;
    }

    public LiveData<Integer> getSelectedType() {
        return selectedType;
    }

    public LiveData<Event<Boolean>> getLoadingState() {
        return loadingState;
    }

    public LiveData<Event<String>> getResultEvent() {
        return resultEvent;
    }

    public void setCategory(int type) {
        selectedType.setValue(type);
    }

    /** The slot (1 to 3) is the request code the picker was opened with. */
    public void selectItem(UploadResult media, int slot) {
        MutableLiveData<String> image = slot(slot);
        if (image != null) image.setValue(media.uri);
    }

    public void removeImage(int slot) {
        MutableLiveData<String> image = slot(slot);
        if (image != null) image.setValue(null);
    }

    private MutableLiveData<String> slot(int slot) {
        // Any other number gives null, so selectItem and removeImage ignore it: slot 2 maps to
        // image2, while slot 4 maps to nothing.
        return slot == 1 ? image1 : slot == 2 ? image2 : slot == 3 ? image3 : null;
    }

    public void submitFeedback(String text) {
        // Without a connection nothing is uploaded and no loading event is posted; only the
        // network message goes out.
        if (!hasInternet()) {
            resultEvent.setValue(new Event<>(getApp().getString(com.evrovan.erudirereader.R.string.network_problem)));
            return;
        }
        UserEntity user = UserUtils.getCurrentUser();
        int type = selectedType.getValue() == null ? UserFeedBack.General : selectedType.getValue();
        UserFeedBack feedBack = new UserFeedBack(user == null ? null : user.getUsername(),
                Erudire.getCurrentUserId(), type, text, source);
        feedBack.setDeviceInfo(Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
        // The extra string is the message FeedbackLoadingObserver gives the progress dialog when
        // it first creates it.
        loadingState.setValue(new Event<>(true, "Sending feedback"));

        List<Task<Uri>> uploads = new ArrayList<>();
        String[] images = {image1.getValue(), image2.getValue(), image3.getValue()};
        for (int i = 0; i < images.length; i++) {
            if (!TextUtils.isEmpty(images[i])) {
                // The path index is the slot number, not the upload's position in the list: if
                // only image3 is set, its one upload goes to index 3.
                uploads.add(StorageTasks.uploadImage(Uri.parse(images[i]), UserFeedBack.getImagePath(feedBack, i + 1)));
            }
        }
        // With no images the list is empty and whenAllSuccess completes at once with no results,
        // so only the document is written. If any upload fails, getResult throws inside the
        // continuation, the chained task fails and the document is not written.
        Tasks.whenAllSuccess(uploads)
                .continueWithTask(task -> {
                    // whenAllSuccess returns results in the order of its tasks, so medias keeps
                    // slot order.
                    for (Object url : task.getResult()) feedBack.getMedias().add(String.valueOf(url));
                    return FirebaseFirestore.getInstance().collection("UserFeedback")
                            .document(feedBack.getUid()).set(feedBack);
                })
                .addOnSuccessListener(v -> {
                    loadingState.setValue(new Event<>(false));
                    // Only the images are reset on success; the chosen type and the source stay.
                    removeImage(1);
                    removeImage(2);
                    removeImage(3);
                    resultEvent.setValue(new Event<>("Thanks for your feedback"));
                })
                .addOnFailureListener(e -> {
                    // On failure the picked images stay, so sending again reuses them.
                    loadingState.setValue(new Event<>(false));
                    resultEvent.setValue(new Event<>(getApp().getString(com.evrovan.erudirereader.R.string.network_problem)));
                });
    }
}
