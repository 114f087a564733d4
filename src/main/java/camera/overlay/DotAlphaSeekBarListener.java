package camera.overlay;

import android.widget.SeekBar;

public final class DotAlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final PointStylePopup panel;

    public DotAlphaSeekBarListener(PointStylePopup panel) {
        this.panel = panel;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Drags and the -/+ buttons restyle the points alike. The level is 10 plus progress, so
        // progress 0 gives 10 and 25 gives 35.
        panel.listener.onDotAlphaChanged(10 + progress);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
