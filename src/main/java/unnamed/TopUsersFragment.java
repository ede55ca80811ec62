/*
 * Binds a two-page top users header: a ViewPager whose pages are RecyclerViews of users, a title
 * and subtitle that change with the page, and a button that flips between the pages. Page 0 is
 * filled once from the data passed to setData, while page 1 loads on demand through a
 * TopUsersViewModel kept per section in the hosting activity. The view model publishes loading,
 * result and error values as LiveData, and observeUsers turns them into a loader row, user rows or
 * an error row in the page's adapter. The selected page is stored in the view model and restored
 * when the holder is built again.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.adapters.SimpleRecyclerAdapter;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.miscellaneous.SectionBooksModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.paths.insight.utils.SectionTopicModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TopUsersFragment extends BaseBindingHolder {

    public TopUsersBinding binding;
    public List<UserModel> users = new ArrayList<>();
    public final TopUsersViewModel viewModel;
    public Object pendingData;
    public int itemCount;
    /**
     * Uid given to the placeholder UserModel that marks the error row; the view type provider
     * matches on it.
     */
    public String errorUserId = "error";

    /**
     * Runs only for an attached adapter with no items, so a page that already shows users, a
     * loader or an error row is not loaded again.
     */
    public final void observeUsers(LifecycleOwner owner, String sectionId, RecyclerView recyclerView) {
        SimpleRecyclerAdapter adapter = (SimpleRecyclerAdapter) recyclerView.getAdapter();
        if (adapter == null || !adapter.items.isEmpty()) {
            return;
        }
        // itemCount, the number of users shown on page 0, is passed as the page argument;
        // loadSection ignores every call after the first for this view model.
        viewModel.loadSection(sectionId, itemCount);
        viewModel.loading.observe(owner, event -> {
            // Events already handled are skipped; a true value replaces the list with a single
            // null item, which the view type provider shows as the loader.
            if (event.handled) {
                return;
            }
            Boolean viewVisible = event.getContent();
            if (viewVisible) {
                adapter.clear();
                adapter.addItem((BaseFirestoreModel) null);
            }
        });
        viewModel.users.observe(owner, items -> adapter.setItemsAsync(items, null));
        viewModel.loadError.observe(owner, event -> {
            if (event.handled) {
                return;
            }
            Boolean viewVisible = event.getContent();
            if (viewVisible) {
                // A UserModel carrying errorUserId represents the error row.
                UserModel errorView = new UserModel();
                errorView.setUid(errorUserId);
                adapter.clear();
                adapter.addItem(errorView);
            }
        });
    }

    public TopUsersFragment(TopUsersBinding binding, LifecycleOwner owner, ItemCallbacks<UserModel> userCallbacks, String sectionId) {
        super(binding.getRoot());
        this.binding = binding;
        BaseActivity activity = getBaseActivity();
        // Keyed by sectionId and scoped to the activity, so each section keeps its own view model,
        // page and loaded state while the activity lives.
        viewModel = new ViewModelProvider(activity).get(sectionId,
                TopUsersViewModel.class);
        viewModel.getTitle().observe(owner, event -> {
            if (event.handled) {
                return;
            }
            Context context = getContext();
            // Each unhandled title event is shown as a short toast; TopUserHolder receives the
            // same LiveData.
            Toast.makeText(context, event.getContent(), Toast.LENGTH_SHORT).show();
        });
        this.binding.switchButton.setOnClickListener(view -> {
            int pos = this.binding.pager.getCurrentItem();
            // Toggles between the two pages: position 0 goes to 1, and any other position goes to
            // 0.
            int i = pos == 0 ? 1 : 0;
            this.binding.pager.a(i, true);
        });
        binding.pager.a(new ViewPager.n() {

            public int lastPosition;

            @Override
            public void b(int position) {
                viewModel.setPage(position);
                // The header transition runs only on an actual page change, tracked by
                // lastPosition, which starts at 0.
                if (lastPosition != position) {
                    ConstraintLayout constraintLayout = TopUsersFragment.this.binding.header;
                    PagerTransition constraintSet = new PagerTransition();
                    constraintSet.setMode(3);
                    LayoutChangeAnimator.animate(constraintLayout, constraintSet);
                }
                if (position == 0) {
                    TopUsersFragment.this.binding.title.setText("Top Creators This Week");
                    TopUsersFragment.this.binding.subtitle.setText("Follow creators for more fresh content");
                    TopUsersFragment.this.binding.switchButton.setImageResource(R.drawable.ic_reading);
                } else {
                    TopUsersFragment.this.binding.title.setText("Top Readers This Week");
                    TopUsersFragment.this.binding.subtitle.setText("Follow readers for new discoveries");
                    TopUsersFragment.this.binding.switchButton.setImageResource(R.drawable.ic_quil_outline);
                    TopUsersPagerAdapter adapter = (TopUsersPagerAdapter) TopUsersFragment.this.binding.pager.getAdapter();
                    Preconditions.checkNotNull(adapter);
                    // Page 1's list loads here only if its RecyclerView already exists; otherwise
                    // instantiateItem starts the load when it builds that page as the current
                    // item.
                    if (TopUsersPagerAdapter.getPageView(adapter, position) != null) {
                        RecyclerView recyclerView =
                                Objects.requireNonNull(TopUsersPagerAdapter.getPageView(adapter, position));
                        observeUsers(owner, sectionId, recyclerView);
                    }
                }
                lastPosition = position;
            }
        });
        this.binding.pager.setSwappable(false);
        this.binding.pager.setAdapter(new TopUsersPagerAdapter(new TopUsersPageCallbacks(this, owner, userCallbacks, sectionId)));
        // Restores the page saved in the view model, without animation.
        binding.pager.a(viewModel.getPage(), false);
    }

    @Override
    public void setData(Object data) {
        // Only stored; page 0 reads it when the pager instantiates that page, and later calls do
        // not refresh a page that already exists.
        pendingData = data;
    }

    /**
     * Clears and reuses the shared users list, then takes the UserModel stored under the
     * User_Extra metadata key of each item; the returned list is that same field.
     */
    public final List<UserModel> extractUsers(List<? extends BaseFirestoreModel> items) {
        users.clear();
        for (BaseFirestoreModel section : items) {
            users.add((UserModel) section.getMetadata().get("User_Extra"));
        }
        return users;
    }

    public static SimpleRecyclerAdapter createAdapter(TopUsersFragment holder, RecyclerView recyclerView,
                                                      LifecycleOwner owner, ItemCallbacks userCallbacks) {
        // Adds 4dp of padding above and below the list, with clipToPadding off so items scroll
        // through the padding.
        recyclerView.setPadding(0, AppUtils.dpToPx(holder.getContext(), 4),
                0, AppUtils.dpToPx(holder.getContext(), 4));
        recyclerView.setClipToPadding(false);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(holder.getBaseActivity());
        manager.b(true);
        manager.p(1);
        // Creates a holder by view type: 0 is a user card with its background, state animator and,
        // from API 23, foreground removed; 2 is the network error row; any other type is the
        // loader.
        SimpleRecyclerAdapter adapter = new SimpleRecyclerAdapter<UserModel>(((parent, viewType, data) -> {
            if (viewType == 0) {
                UserItemBinding binding = (UserItemBinding) DataBindingUtil.inflate(holder.getBaseActivity().getLayoutInflater(),
                        R.layout.user_item_layout, parent, false);
                binding.userCard.setBackground(null);
                binding.userCard.setStateListAnimator(null);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    binding.userCard.setForeground(null);
                }
                return new TopUserHolder(binding, userCallbacks, holder.viewModel.getTitle());
            } else if (viewType == 2) {
                return new NetworkErrorHolder(holder, LayoutInflater.from(parent.getContext()).inflate(R.layout.network_error_item_layout, parent, false));
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_loader_layout, parent, false);
                view.setBackground(null);
                return new LoaderHolder(holder, view);
            }
        }));
        // 0 = user, 1 = loader (null item), 2 = network error marker
        adapter.viewTypeProvider = (position, data) -> {
            // The null check must come first, because loader rows are null items.
            if (data.getItems().get(position) != null &&
                    ((UserModel) data.getItems().get(position)).getUid().equals(holder.errorUserId)) {
                return 2;
            } else {
                if (data.getItems().get(position) != null) {
                    return 0;
                } else {
                    return 1;
                }
            }
        };
        adapter.lifecycleOwner = owner;
        adapter.items = new ArrayList<>();
        if (adapter.items == null) {
            adapter.items = new ArrayList<>();
        }
        return adapter.attachWithFixedSize(manager, recyclerView, true);
    }

    public static class TopUsersPagerAdapter extends PagerAdapterBase {

        public PageCallbacks callbacks;
        public List<View> pageViews;

        public TopUsersPagerAdapter(PageCallbacks callbacks) {
            this.callbacks = callbacks;
            pageViews = new ArrayList<>();
        }

        @Override
        public int getCount() {
            // Always two pages: page 0 shows the set data and page 1 shows loaded users.
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            RecyclerView recyclerView = new RecyclerView(container.getContext());
            recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Views are appended in creation order, and getPageView looks them up by that order.
            pageViews.add(recyclerView);
            if (this.callbacks != null) {
                TopUsersPageCallbacks cb = (TopUsersPageCallbacks) this.callbacks;
                SimpleRecyclerAdapter adapter = createAdapter(cb.holder, recyclerView, cb.owner, cb.userCallbacks);
                if (position == 0) {
                    TopUsersFragment cs = cb.holder;
                    List<UserModel> users = null;
                    Object data = cs.pendingData;
                    // Only SectionBooksModel and SectionTopicModel data yield users; any other
                    // data leaves users null when passed to setItemsAsync.
                    if (data instanceof SectionBooksModel) {
                        SectionBooksModel topic = (SectionBooksModel) data;
                        users = cs.extractUsers(Objects.requireNonNull(topic.getListData()));
                    } else if (data instanceof SectionTopicModel) {
                        SectionTopicModel topic = (SectionTopicModel) data;
                        users = cs.extractUsers(Objects.requireNonNull(topic.getListData()));
                    }
                    adapter.setItemsAsync(users, null);
                    // Records page 0's item count, which is later passed to loadSection for page
                    // 1.
                    cb.holder.itemCount = adapter.items.size();
                } else if (position == cb.holder.binding.pager.getCurrentItem()) {
                    cb.holder.observeUsers(cb.owner, cb.sectionId, recyclerView);
                }
            }
            container.addView(recyclerView);
            return recyclerView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
            pageViews.remove(position);
            if (this.callbacks != null) {
                ((TopUsersPageCallbacks) this.callbacks).onPageDestroyed(position, view);
            }
        }

        public static RecyclerView getPageView(TopUsersPagerAdapter adapter, int position) {
            // Returns null until the page at that index has been created.
            if (position >= adapter.pageViews.size()) return null;
            return (RecyclerView) adapter.pageViews.get(position);
        }
    }

    public static class TopUsersViewModel extends ViewModelBase {

        public MutableLiveData<Event<String>> title;
        public MutableLiveData<List<UserModel>> users;
        public MutableLiveData<Event<Boolean>> loadError;
        public MutableLiveData<Event<Boolean>> loading;

        public PublicationRepository repository;
        /**
         * Selected pager page, saved by the page listener and read back when the holder is
         * rebuilt.
         */
        public int page;
        public String sectionId;

        public TopUsersViewModel() {
            title = new MutableLiveData<>();
            users = new MutableLiveData<>();
            loadError = new MutableLiveData<>();
            loading = new MutableLiveData<>();
        }

        public void loadSection(String sectionId, int page) {
            // Runs once per view model, because a non-null repository doubles as the
            // already-loaded flag.
            if (repository != null) return;
            this.sectionId = sectionId;
            repository = PublicationRepository.getInstance();
            fetchPage(page);
        }

        public void setPage(int page) {
            this.page = page;
        }

        public MutableLiveData<Event<String>> getTitle() {
            return title;
        }

        public int getPage() {
            return page;
        }

        public void fetchPage(int page) {
            // Emits loading true, then on either outcome emits loading false, followed by the
            // users or an error event.
            loading.setValue(new Event<>(true));
            repository.fetchTopUsers(page, false, sectionId)
                    .addOnSuccessListener(items -> {
                        loading.setValue(new Event<>(false));
                        users.setValue(items);
                    })
                    .addOnFailureListener(exception -> {
                        loading.setValue(new Event<>(false));
                        loadError.setValue(new Event<>(true));
                    });
        }
    }
}
