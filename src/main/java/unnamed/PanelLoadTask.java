/*
 * A background task that ranks category names by energy and splits off up to ten of them. Unless
 * refreshing, it rebuilds the repository's candidate list from genre and insight category names
 * and clears seenUids. Whenever seenUids is empty and candidates exist, it sorts them by energy
 * share from ThemeUtils, moves the top ten into seenUids and leaves the rest in the candidate
 * list. taskComplete then resolves the TaskCompletionSource with a boolean.
 */
package unnamed;

import com.evrovan.erudirereader.base.BaseRepository;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class PanelLoadTask extends BackgroundTaskCallback {

    public final SlideRepositoryImpl repository;
    public final boolean refresh;
    public final String bookId;
    public final TaskCompletionSource completionSource;

    public PanelLoadTask(SlideRepositoryImpl repository, boolean refresh, String bookId, TaskCompletionSource completionSource) {
        this.repository = repository;
        this.refresh = refresh;
        this.bookId = bookId;
        this.completionSource = completionSource;
    }

    @Override
    public Object onBackgroundTask(Object[] objects, CallbackAsyncTask asyncTask) {
        if (!refresh) {
            List<String> merged = new ArrayList<>();
            merged.addAll(BookUtils.getGenreNames());
            merged.addAll(InsightCategories.getCategoryNames());
            // Drop duplicates between both sources.
            HashSet<String> unique = new HashSet<>(merged);
            merged.clear();
            // Passing the names through a HashSet loses their original order.
            merged.addAll(unique);
            repository.seenCategories = merged;
            // Clearing seenUids forces the ranking below to run.
            repository.getSeenUids().clear();
        }
        if (repository.getSeenUids().isEmpty()) {
            List<String> genres = repository.getSeenCategories();
            if (!genres.isEmpty()) {
                // A holder for bookId is recorded before ranking; taskComplete later looks for it
                // through peekHolder.
                BaseRepository.ValueHolder holder = new BaseRepository.ValueHolder<>(bookId, true);
                if (repository.valueHolders == null) {
                    repository.valueHolders = new HashMap<>();
                }
                repository.valueHolders.put(bookId, holder);
                long globalEnergy = 0;
                Map<String, Long> energyMap = new HashMap<>();
                for (String genre : genres) {
                    long validEnergy = ThemeUtils.getInstance(repository.app).getEnergyByKey(genre);
                    // Keys replace each non-letter with an underscore, so "Sci-Fi 2" becomes
                    // "Sci_Fi__". The comparator normalises names the same way to look up their
                    // energies.
                    energyMap.put(genre.replaceAll("[^a-zA-Z]", "_").trim(), validEnergy);
                    globalEnergy += validEnergy;
                }
                long finalGlobalEnergy = globalEnergy;
                // Highest share of the total energy first.
                Comparator<String> comparator = (string1, string2) -> {
                    long energy1 = energyMap.get(string1.replaceAll("[^a-zA-Z]", "_").trim());
                    long energy2 = energyMap.get(string2.replaceAll("[^a-zA-Z]", "_").trim());
                    float total = finalGlobalEnergy;
                    // Shares are truncated whole percents. Energies 30 and 70 of 100 give 30 and
                    // 70, so the genre with 70 sorts first; energies 1 and 2 of 1000 both give 0
                    // and tie.
                    int valid = (int) (energy2 / total * 1.0F * 100.0F);
                    int invalid = (int) (energy1 / total * 1.0F * 100.0F);
                    return Long.compare(valid, invalid);
                };
                // A zero total would divide by zero, so in that case the order is left as it is.
                if (finalGlobalEnergy > 0) {
                    Collections.sort(genres, comparator);
                }
                // For example, 25 distinct candidates put 10 in seenUids, and those 10 are then
                // removed from the candidate list.
                repository.seenUids = new ArrayList<>(genres.subList(0, Math.min(10, genres.size())));
                repository.getSeenCategories().removeAll(repository.getSeenUids());
            }
            return repository.getSeenCategories();
        }
        // Both paths return the candidate list as it stands after any ranking.
        return repository.getSeenCategories();
    }

    @Override
    public void taskComplete(Object o1) {
        List<String> data = (List<String>) o1;
        // The result is true only when a refresh left no candidates and a holder for bookId
        // exists. trySetResult does nothing if the task was already completed.
        completionSource.trySetResult(data.isEmpty() && refresh && (BaseRepository.ValueHolder) repository.peekHolder(bookId) != null);
    }

}
