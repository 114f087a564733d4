/*
 * Holds final references to the views of a camera screen, all set once through the constructor and
 * read through the public fields, with the root reachable only through getRoot. Nothing here
 * inflates or looks up views, so whoever builds an instance must supply views already found in the
 * same hierarchy.
 */
package binding;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import cn.seldenix.open.count.weight.CameraLayout;
import cn.seldenix.open.count.weight.PtCameraPreview;

public final class CameraViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageButton backAction;

  @NonNull
  public final CameraLayout cameraLayout;

  @NonNull
  public final PtCameraPreview cameraPreview;

  @NonNull
  public final ImageButton closeFlashAction;

  @NonNull
  public final TextView imagePickerAction;

  @NonNull
  public final ImageButton openFlashAction;

  @NonNull
  public final AppCompatSeekBar seekbar;

  @NonNull
  public final TextView sysCameraAction;

  @NonNull
  public final ImageButton takePicture;

  @NonNull
  public final TextView titleBar;

  public CameraViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageButton backAction, @NonNull CameraLayout cameraLayout,
      @NonNull PtCameraPreview cameraPreview, @NonNull ImageButton closeFlashAction,
      @NonNull TextView imagePickerAction, @NonNull ImageButton openFlashAction,
      @NonNull AppCompatSeekBar seekbar, @NonNull TextView sysCameraAction,
      @NonNull ImageButton takePicture, @NonNull TextView titleBar) {
    this.rootView = rootView;
    this.backAction = backAction;
    this.cameraLayout = cameraLayout;
    this.cameraPreview = cameraPreview;
    this.closeFlashAction = closeFlashAction;
    this.imagePickerAction = imagePickerAction;
    this.openFlashAction = openFlashAction;
    this.seekbar = seekbar;
    this.sysCameraAction = sysCameraAction;
    this.takePicture = takePicture;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
