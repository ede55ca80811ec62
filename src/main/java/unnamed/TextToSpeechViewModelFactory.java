/*
 * Keeps the title, content and storage location given at construction, and passes them in that
 * order to each TextToSpeechCreatorViewModel it creates.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes the narration sheet's TextToSpeechCreatorViewModel for the given title, content and storage
 * location.
 */
public class TextToSpeechViewModelFactory implements ViewModelProvider.Factory {
    public final String title;
    public final String content;
    public final String storageLocation;

    public TextToSpeechViewModelFactory(String title, String content, String storageLocation) {
        this.title = title;
        this.content = content;
        this.storageLocation = storageLocation;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Each call builds a new view model; ViewModelProvider keeps the instance it receives for
        // its owner.
        return (T) new TextToSpeechCreatorViewModel(title, content, storageLocation);
    }
}
