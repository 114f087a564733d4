/*
 * Passes seek bar progress straight to the listener of the given PointStylePopup as the cover
 * alpha. Tracking start and stop do nothing, so each progress change goes on at once, whatever its
 * source.
 */
package camera.overlay;

import android.widget.SeekBar;

public final class CoverAlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final PointStylePopup panel;

    public CoverAlphaSeekBarListener(PointStylePopup pointStylePopup) {
        this.panel = pointStylePopup;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress passes through unchanged, from a drag and from the -/+ buttons alike.
        this.panel.listener.onCoverAlphaChanged(progress);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
