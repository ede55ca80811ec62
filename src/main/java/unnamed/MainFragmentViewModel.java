package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The Paths tab's state: the page stack (root page, the page shown, page requests) and the read
 * paths the user follows (Books, Insights) with the one selected.
 */
public class MainFragmentViewModel extends ViewModel {
    private final MutableLiveData<Event<Class<? extends BaseFragment>>> pageEvents = new MutableLiveData<>();
    private Class<? extends BaseFragment> rootPage;
    private Class<? extends BaseFragment> currentPage;
    private List<String> readPaths = new ArrayList<>();
    private String selectedReadPath;

    /** Starts with the user's chosen read paths, the first one selected. */
    public void init() {
        if (selectedReadPath != null) return;
        List<String> chosen = UserUtils.getCurrentUserModel() == null ? null : UserUtils.getCurrentUserModel().getChosenReadPaths();
        if (chosen != null && !chosen.isEmpty()) readPaths = new ArrayList<>(chosen);
        else readPaths.add("Books");
        selectedReadPath = readPaths.get(0);
    }

    public void openPage(Class<? extends BaseFragment> page, Object data) {
        currentPage = page;
        pageEvents.setValue(new Event<>(page, data));
    }

    public LiveData<Event<Class<? extends BaseFragment>>> getPageEvents() {
        return pageEvents;
    }

    public Class<? extends BaseFragment> getCurrentPage() {
        return currentPage;
    }

    public Class<? extends BaseFragment> getRootPage() {
        return rootPage;
    }

    public void setRootPage(Class<? extends BaseFragment> rootPage) {
        this.rootPage = rootPage;
    }

    public List<String> getReadPaths() {
        return readPaths;
    }

    public void setReadPaths(List<String> readPaths) {
        this.readPaths = new ArrayList<>(readPaths);
    }

    public String getSelectedReadPath() {
        return selectedReadPath;
    }

    /** Selects a read path (a header tab, or a new choice of read paths) and reopens the root page on its section. */
    public void selectReadPath(String readPath) {
        selectedReadPath = readPath;
        openPage(rootPage, null);
    }
}
