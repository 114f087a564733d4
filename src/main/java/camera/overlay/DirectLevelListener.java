package camera.overlay;

import android.widget.SeekBar;

public final class DirectLevelListener implements SeekBar.OnSeekBarChangeListener {

    public final PointStylePopup panel;

    public DirectLevelListener(PointStylePopup pointStylePopup) {
        this.panel = pointStylePopup;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress passes through unchanged, and only for user drags, so setProgress from code
        // never echoes back.
        if (fromUser) {
            this.panel.listener.onCoverAlphaChanged(progress);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
