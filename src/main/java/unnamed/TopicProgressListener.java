/*
 * Observer that shows integer progress on a topic detail screen: while the activity's view model
 * has a current topic, it sets the progress bar and plays a pulse on the animation view.
 */
package unnamed;

import com.evrovan.erudirereader.paths.insight.insight_detail.TopicDetailActivity;
import androidx.lifecycle.Observer;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class TopicProgressListener implements Observer {
    public final TopicDetailActivity activity;
    public int lastProgress;

    public TopicProgressListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        Integer progress = (Integer) value;
        if (activity.viewModel.getCurrentTopic() != null) {
            activity.binding.progressBar.setProgress(progress.intValue());
            // The first value always pulses, and so does any value arriving while lastProgress is
            // 0. For example, the sequence 5, 5, 7 pulses on the first 5 and on 7.
            if (lastProgress == 0 || lastProgress != progress.intValue()) {
                YoYo.with(Techniques.Pulse).playOn(activity.binding.progressAnimation);
                lastProgress = progress;
            }
        }
    }
}
