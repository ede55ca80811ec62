/*
 * Reacts to drags on a brightness seek bar. Each progress change is floored at 20, applied to the
 * owning fragment's activity and stored under APP_BRIGHTNESS. A touch start unchecks the
 * brightness switch when canWriteSettings reports false.
 */
package unnamed;

import android.widget.SeekBar;

public class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final ReadContentMenuFragment owner;

    public BrightnessSeekListener(ReadContentMenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Floors the value at 20, so progress 5 becomes 20 while progress 80 passes through
        // unchanged.
        int curBrightnessValue = Math.max(progress, 20);
        owner.applyBrightness(
                ReadContentMenuFragment.getActivity(owner),
                curBrightnessValue, false);
        PreferenceStore prefs = PreferenceStore.getInstance(owner.getBaseActivity());
        prefs.editor.putInt("APP_BRIGHTNESS", curBrightnessValue);
        prefs.editor.apply();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (!ReadContentMenuFragment.canWriteSettings(ReadContentMenuFragment.getActivity(owner)))
            owner.binding.brightnessSwitch.setChecked(false);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
