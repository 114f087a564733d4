/*
 * Passes each Int progress value straight to the preview's applyExposure.
 */
package camera.overlay

import cn.seldenix.open.count.weight.PtCameraPreview

class PreviewIntCallback(val preview: PtCameraPreview) : Function1<Int, Unit> {

    override fun invoke(progress: Int) {
        preview.applyExposure(progress)
    }

}
