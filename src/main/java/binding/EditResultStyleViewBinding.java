/*
 * Turns the dialog_edit_result_style layout into typed view references. inflate builds the tree,
 * resolves sixteen children by ID in a fixed order, and hands them with the root to the
 * constructor, which only stores them. The controls come as minus, plus and seek bar triples for
 * three settings, alongside four style buttons, a pointStyles container, a reset text and a
 * dismiss button. getRoot returns the root, which inflate casts to LinearLayoutCompat, so the
 * layout's top element must be of that type.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.seldenix.open.count.R;

public final class EditResultStyleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageButton circleNumberStyle;

  @NonNull
  public final ImageButton circleStyle;

  /**
   * coverAlphaMinus, coverAlphaPlus and coverAlphaSeekbar are found through the IDs
   * cover_alpha_minus, cover_alpha_plus and cover_alpha_seekbar. Field names and resource names
   * therefore differ in case style, and searching the layout needs the snake_case form.
   */
  @NonNull
  public final ImageButton coverAlphaMinus;

  @NonNull
  public final ImageButton coverAlphaPlus;

  @NonNull
  public final AppCompatSeekBar coverAlphaSeekbar;

  @NonNull
  public final ImageButton dismiss;

  @NonNull
  public final ImageButton dotAlphaMinus;

  @NonNull
  public final ImageButton dotAlphaPlus;

  /**
   * Unlike its snake_case neighbours, dotAlphaSeekbar is looked up by R.id.dotAlphaSeekbar.
   * Renaming that ID in the layout means changing this lookup too.
   */
  @NonNull
  public final AppCompatSeekBar dotAlphaSeekbar;

  @NonNull
  public final ImageButton dotSizeMinus;

  @NonNull
  public final ImageButton dotSizePlus;

  @NonNull
  public final AppCompatSeekBar dotSizeSeekbar;

  @NonNull
  public final LinearLayout pointStyles;

  @NonNull
  public final ImageButton rectangleNumberStyle;

  @NonNull
  public final ImageButton rectangleStyle;

  @NonNull
  public final TextView reset;

  /**
   * Eleven parameters are ImageButtons and three are seek bars, so the positional order here and
   * in the inflate call must agree. Swapping two arguments of the same type compiles and binds the
   * wrong control.
   */
  public EditResultStyleViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageButton circleNumberStyle, @NonNull ImageButton circleStyle,
      @NonNull ImageButton coverAlphaMinus, @NonNull ImageButton coverAlphaPlus,
      @NonNull AppCompatSeekBar coverAlphaSeekbar, @NonNull ImageButton dismiss,
      @NonNull ImageButton dotAlphaMinus, @NonNull ImageButton dotAlphaPlus,
      @NonNull AppCompatSeekBar dotAlphaSeekbar, @NonNull ImageButton dotSizeMinus,
      @NonNull ImageButton dotSizePlus, @NonNull AppCompatSeekBar dotSizeSeekbar,
      @NonNull LinearLayout pointStyles, @NonNull ImageButton rectangleNumberStyle,
      @NonNull ImageButton rectangleStyle, @NonNull TextView reset) {
    this.rootView = rootView;
    this.circleNumberStyle = circleNumberStyle;
    this.circleStyle = circleStyle;
    this.coverAlphaMinus = coverAlphaMinus;
    this.coverAlphaPlus = coverAlphaPlus;
    this.coverAlphaSeekbar = coverAlphaSeekbar;
    this.dismiss = dismiss;
    this.dotAlphaMinus = dotAlphaMinus;
    this.dotAlphaPlus = dotAlphaPlus;
    this.dotAlphaSeekbar = dotAlphaSeekbar;
    this.dotSizeMinus = dotSizeMinus;
    this.dotSizePlus = dotSizePlus;
    this.dotSizeSeekbar = dotSizeSeekbar;
    this.pointStyles = pointStyles;
    this.rectangleNumberStyle = rectangleNumberStyle;
    this.rectangleStyle = rectangleStyle;
    this.reset = reset;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static EditResultStyleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root is not attached and its layout parameters from the
    // XML are not resolved against a container; the caller attaches getRoot() where needed.
    View rootView = inflater.inflate(R.layout.dialog_edit_result_style, null, false);
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Breaking out of this labeled block skips the return and reaches the throw, with id holding
    // the ID that failed. For example, if every view through coverAlphaSeekbar is found but
    // dismiss is not, id is R.id.dismiss.
    missingId: {
      id = R.id.circleNumberStyle;
      // findChildViewById is generic in its result type. A view with this ID but of another type
      // passes the null test and instead fails with ClassCastException at the assignment.
      ImageButton circleNumberStyle = ViewBindings.findChildViewById(rootView, id);
      if (circleNumberStyle == null) {
        break missingId;
      }

      id = R.id.circleStyle;
      ImageButton circleStyle = ViewBindings.findChildViewById(rootView, id);
      if (circleStyle == null) {
        break missingId;
      }

      id = R.id.cover_alpha_minus;
      ImageButton coverAlphaMinus = ViewBindings.findChildViewById(rootView, id);
      if (coverAlphaMinus == null) {
        break missingId;
      }

      id = R.id.cover_alpha_plus;
      ImageButton coverAlphaPlus = ViewBindings.findChildViewById(rootView, id);
      if (coverAlphaPlus == null) {
        break missingId;
      }

      id = R.id.cover_alpha_seekbar;
      AppCompatSeekBar coverAlphaSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (coverAlphaSeekbar == null) {
        break missingId;
      }

      id = R.id.dismiss;
      ImageButton dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.dot_alpha_minus;
      ImageButton dotAlphaMinus = ViewBindings.findChildViewById(rootView, id);
      if (dotAlphaMinus == null) {
        break missingId;
      }

      id = R.id.dot_alpha_plus;
      ImageButton dotAlphaPlus = ViewBindings.findChildViewById(rootView, id);
      if (dotAlphaPlus == null) {
        break missingId;
      }

      id = R.id.dotAlphaSeekbar;
      AppCompatSeekBar dotAlphaSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (dotAlphaSeekbar == null) {
        break missingId;
      }

      id = R.id.dot_size_minus;
      ImageButton dotSizeMinus = ViewBindings.findChildViewById(rootView, id);
      if (dotSizeMinus == null) {
        break missingId;
      }

      id = R.id.dot_size_plus;
      ImageButton dotSizePlus = ViewBindings.findChildViewById(rootView, id);
      if (dotSizePlus == null) {
        break missingId;
      }

      id = R.id.dot_size_seekbar;
      AppCompatSeekBar dotSizeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (dotSizeSeekbar == null) {
        break missingId;
      }

      id = R.id.pointStyles;
      LinearLayout pointStyles = ViewBindings.findChildViewById(rootView, id);
      if (pointStyles == null) {
        break missingId;
      }

      id = R.id.rectangleNumberStyle;
      ImageButton rectangleNumberStyle = ViewBindings.findChildViewById(rootView, id);
      if (rectangleNumberStyle == null) {
        break missingId;
      }

      id = R.id.rectangleStyle;
      ImageButton rectangleStyle = ViewBindings.findChildViewById(rootView, id);
      if (rectangleStyle == null) {
        break missingId;
      }

      id = R.id.reset;
      TextView reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded, so no field of the new binding is null.
      return new EditResultStyleViewBinding((LinearLayoutCompat) rootView, circleNumberStyle,
          circleStyle, coverAlphaMinus, coverAlphaPlus, coverAlphaSeekbar, dismiss, dotAlphaMinus,
          dotAlphaPlus, dotAlphaSeekbar, dotSizeMinus, dotSizePlus, dotSizeSeekbar, pointStyles,
          rectangleNumberStyle, rectangleStyle, reset);
    }
    // For the cover alpha lookups the message carries the snake_case entry, for example a name
    // ending in id/cover_alpha_minus, not the field name coverAlphaMinus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
