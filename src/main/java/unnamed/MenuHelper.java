package unnamed;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.evrovan.erudirereader.base.BaseActivity;

/**
 * The vote state of a chapter's upvoting bar (upvoting_layout): a PostVoteViewModel of the reader
 * activity.
 */
public class MenuHelper extends PostVoteViewModel {
    public MenuHelper(Application application) {
        super(application);
    }

    public static MenuHelper of(BaseActivity activity, MutableLiveData<Event<String>> messages) {
        MenuHelper helper = new ViewModelProvider(activity).get(MenuHelper.class);
        helper.setMessages(messages);
        helper.loadUser();
        return helper;
    }
}
