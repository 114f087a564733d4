package camera.overlay;

import android.widget.SeekBar;

public final class DotSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PointStylePopup panel;

    public DotSizeSeekBarListener(PointStylePopup panel) {
        this.panel = panel;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Drags and the -/+ buttons restyle the points alike. The level is 50 plus progress, so
        // progress 30 gives 80.
        panel.listener.onDotSizeChanged(50 + progress);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
