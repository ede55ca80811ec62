/*
 * Queues three simultaneous animations on the inherited animatorSet, each over the shared duration
 * with Glider's quint ease-out. Both scales grow from 1 to 1.5 while alpha drops from 1 to 0.
 */
package unnamed;

import android.view.View;

import com.daimajia.easing.Glider;
import com.daimajia.easing.Skill;

public class PulseScaleAnimator extends ViewAnimator {



    @Override
    public void prepare(final View view){
        animatorSet.playTogether(
                Glider.glide(Skill.QuintEaseOut, duration, ObjectAnimatorFactory.ofFloat(view, "scaleX", new float[]{1f, 1.5f})),
                Glider.glide(Skill.QuintEaseOut, duration, ObjectAnimatorFactory.ofFloat(view, "scaleY", new float[]{1f, 1.5f})),
                Glider.glide(Skill.QuintEaseOut, duration, ObjectAnimatorFactory.ofFloat(view, "alpha", new float[]{1f, 0f}))
        );
    }

}
