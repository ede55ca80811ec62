/*
 * Stores a fixed, ordered list of keyframes for an animation, along with the last keyframe and its
 * interpolator. The set's interpolator is taken from that last keyframe. copy simply delegates to
 * clone. toString prints the float value of each keyframe in order.
 */
package unnamed;

import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Arrays;

public class KeyframeSet {
    public int keyframeCount;
    public Keyframe lastKeyframe;
    public ValueEvaluator evaluator;
    public Interpolator interpolator;
    public ArrayList<Keyframe> keyframes;

    public KeyframeSet(Keyframe... keyframeArr) {
        // The array needs at least one keyframe: with none, get(0) throws
        // IndexOutOfBoundsException.
        this.keyframeCount = keyframeArr.length;
        ArrayList arrayList = new ArrayList();
        this.keyframes = arrayList;
        arrayList.addAll(Arrays.asList(keyframeArr));
        Keyframe firstKeyframe = this.keyframes.get(0);
        this.lastKeyframe = this.keyframes.get(this.keyframeCount - 1);
        // The whole set takes the interpolator of its final keyframe.
        this.interpolator = this.lastKeyframe.interpolator;
    }

    public Object getValue(float f) {
        throw null;
    }

    public KeyframeSet clone() {
        throw null;
    }

    public KeyframeSet copy() {
        return clone();
    }

    @Override
    public String toString() {
        String str = " ";
        // Every keyframe is cast to FloatKeyframe, so any other subtype makes this throw
        // ClassCastException.
        for (int i = 0; i < this.keyframeCount; i++) {
            // The string is rebuilt once per keyframe, adding that keyframe's value followed by
            // two spaces.
            StringBuilder b = StringUtils2.newBuilder(str);
            b.append(((Keyframe.FloatKeyframe) this.keyframes.get(i)).value);
            b.append("  ");
            str = b.toString();
        }
        return str;
    }
}
