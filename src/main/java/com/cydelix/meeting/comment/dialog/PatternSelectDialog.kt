/*
 * A small attached popup lets the user pick a drawing tool, one of a line, two arrow kinds, or a
 * triangle, rectangle or circle in hollow, opacity or solid style, each identified by a string.
 * onCreate highlights the button for the current tool and wires every button to report its own
 * string through OnToolSelectCallBack and then dismiss. Display runs in a fixed order:
 * initPopupContent hides the view, onShow points the bubble arrow and pads that side, and only
 * then makes the popup visible. A configuration change closes any open popup.
 */
package com.cydelix.meeting.comment.dialog

import android.content.Context
import android.content.res.Configuration
import android.view.View
import com.sellelor.common.popup.core.AttachPopupView
import com.sellelor.common.utils.DensityUtils
import com.sellelor.common.widget.view.StateImageButton
import com.sellelor.common.widget.view.sharpview.SharpLinearLayout
import com.sellelor.common.widget.view.sharpview.SharpView
import com.cydelix.meeting.comment.interfaces.OnToolSelectCallBack
import com.cydelix.tangmeeting.R

/**
 * tooltype is read only in onCreate to preselect a button, and toolTypeCallBack receives the
 * string of whichever button is tapped.
 */
class PatternSelectDialog(
    context: Context, private val tooltype: String,
    private val toolTypeCallBack: OnToolSelectCallBack
) : AttachPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.gnet_dialog_pattern_select
    }

    override fun onCreate() {
        super.onCreate()
        // Marks the button whose string equals tooltype as selected, so "circle-opacity" selects
        // circleOpacityButton; a string matching none of the twelve cases leaves every button
        // unselected, since this when has no else branch.
        when (tooltype) {
            "line" -> findViewById<StateImageButton>(R.id.lineButton).isSelected = true
            "single-arrow" -> findViewById<StateImageButton>(R.id.singleArrowButton).isSelected =
                true
            "double-arrow" -> findViewById<StateImageButton>(R.id.doubleArrowButton).isSelected =
                true
            "triangle-hollow" -> findViewById<StateImageButton>(R.id.triangleHollowButton).isSelected =
                true
            "rectangle-hollow" -> findViewById<StateImageButton>(R.id.rectangleHollowButton).isSelected =
                true
            "circle-hollow" -> findViewById<StateImageButton>(R.id.circleHollowButton).isSelected =
                true
            "triangle-opacity" -> findViewById<StateImageButton>(R.id.triangleOpacityButton).isSelected =
                true
            "rectangle-opacity" -> findViewById<StateImageButton>(R.id.rectangleOpacityButton).isSelected =
                true
            "circle-opacity" -> findViewById<StateImageButton>(R.id.circleOpacityButton).isSelected =
                true
            "triangle-solid" -> findViewById<StateImageButton>(R.id.triangleSolidButton).isSelected =
                true
            "rectangle-solid" -> findViewById<StateImageButton>(R.id.rectangleSolidButton).isSelected =
                true
            "circle-solid" -> findViewById<StateImageButton>(R.id.circleSolidButton).isSelected =
                true
        }
        // Each listener reports the same string its button is matched by above, so a value
        // reported here and later passed back as tooltype preselects that button; the two lists
        // must change together. The popup dismisses itself right after reporting.
        findViewById<StateImageButton>(R.id.lineButton).setOnClickListener {
            toolTypeCallBack.onToolTypeChange("line")
            dismiss()
        }
        findViewById<StateImageButton>(R.id.singleArrowButton).setOnClickListener {
            toolTypeCallBack.onToolTypeChange("single-arrow")
            dismiss()
        }
        findViewById<StateImageButton>(R.id.doubleArrowButton).setOnClickListener {
            toolTypeCallBack.onToolTypeChange("double-arrow")
            dismiss()
        }

        findViewById<StateImageButton>(R.id.triangleHollowButton).setOnClickListener {
            toolTypeCallBack.onToolTypeChange("triangle-hollow")
            dismiss()
        }

        findViewById<StateImageButton>(R.id.rectangleHollowButton).setOnClickListener {
            toolTypeCallBack.onToolTypeChange("rectangle-hollow")
            dismiss()
        }

        findViewById<StateImageButton>(R.id.circleHollowButton).setOnClickListener {
            toolTypeCallBack.onToolTypeChange("circle-hollow")
            dismiss()
        }

        findViewById<StateImageButton>(R.id.triangleOpacityButton).setOnClickListener {
            toolTypeCallBack.onToolTypeChange("triangle-opacity")
            dismiss()
        }

        findViewById<StateImageButton>(R.id.rectangleOpacityButton).setOnClickListener {
            toolTypeCallBack.onToolTypeChange("rectangle-opacity")
            dismiss()
        }

        findViewById<StateImageButton>(R.id.circleOpacityButton).setOnClickListener {
            toolTypeCallBack.onToolTypeChange("circle-opacity")
            dismiss()
        }

        findViewById<StateImageButton>(R.id.triangleSolidButton).setOnClickListener {
            toolTypeCallBack.onToolTypeChange("triangle-solid")
            dismiss()
        }

        findViewById<StateImageButton>(R.id.rectangleSolidButton).setOnClickListener {
            toolTypeCallBack.onToolTypeChange("rectangle-solid")
            dismiss()
        }

        findViewById<StateImageButton>(R.id.circleSolidButton).setOnClickListener {
            toolTypeCallBack.onToolTypeChange("circle-solid")
            dismiss()
        }
    }

    override fun initPopupContent() {
        // Hidden before the base setup runs, so the popup is not seen until onShow has set its
        // arrow direction and padding and makes it visible again.
        visibility = View.INVISIBLE;
        super.initPopupContent()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        // An open popup is closed on a configuration change instead of being repositioned.
        if (isShowUp) {
            dismiss()
        }
    }

    override fun onShow() {
        // When isShowUpToTarget is true the arrow points down and the 8 dp padding goes at the
        // bottom; otherwise both move to the top, so the padding always sits on the arrow's side
        // and keeps the buttons off it. dp2px converts the 8 dp to pixels for the current screen
        // density.
        if (isShowUpToTarget) {
            findViewById<SharpLinearLayout>(R.id.paint_select_layout).renderProxy.setArrowDirection(
                SharpView.ArrowDirection.BOTTOM
            )
            findViewById<SharpLinearLayout>(R.id.paint_select_layout).setPadding(
                0,
                0,
                0,
                DensityUtils.dp2px(context, 8f)
            )
        } else {
            findViewById<SharpLinearLayout>(R.id.paint_select_layout).renderProxy.setArrowDirection(
                SharpView.ArrowDirection.TOP
            )
            findViewById<SharpLinearLayout>(R.id.paint_select_layout).setPadding(
                0,
                DensityUtils.dp2px(context, 8f),
                0,
                0
            )
        }
        super.onShow()
        // Made visible only after the arrow and padding above are set and the base onShow has run.
        visibility = View.VISIBLE
    }
}
