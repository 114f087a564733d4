/*
 * Base for home-page cards: a vertical LinearLayout whose first child is always the inflated
 * header, with body views added after it. setModuleCombination stores the module and calls
 * initView, which picks margins, padding, background, header icon and detail text by whether the
 * category type is COMMON, then sets the title from the category name. removeBodyViews and
 * loadEmptyImage rely on the header staying at index 0.
 */
package com.talvoria.nova.ui.components

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.LinearLayoutCompat
import com.talvoria.app.shared.dao.CategoryType
import com.talvoria.nova.R
import com.talvoria.nova.databinding.ComponentBaseCardHeadBinding
import com.talvoria.nova.utils.ModuleCombination
import com.talvoria.nova.utils.dp2px

/**
 * 首页模块combination 卡片基类
 */
open class BaseCard : LinearLayout {

    /**
     * The combination argument is not stored here; subclasses pass it on through
     * setModuleCombination.
     */
    constructor(context: Context, combination: ModuleCombination?) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * 卡片头部 UI
     */
    private val _binding: ComponentBaseCardHeadBinding =
        ComponentBaseCardHeadBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    /**
     * 模块实体类
     */
    protected var combination: ModuleCombination? = null

    fun getHeadBinding(): ComponentBaseCardHeadBinding? {
        return _binding
    }

    /**
     * Lazy and reused: removeBodyViews detaches this same instance before loadEmptyImage adds it
     * again, because a view that still has a parent cannot be added.
     */
    protected val emptyView: View by lazy { NoDataEmptyView(context) }


    @SuppressLint("UseCompatLoadingForDrawables")
    protected fun initView() {
        orientation = VERTICAL
        val layoutParams = LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        layoutParams.height = LayoutParams.WRAP_CONTENT
        layoutParams.width = LayoutParams.MATCH_PARENT
        // With no combination set yet, only the full-width, wrap-content params are applied and
        // the header is left unchanged.
        combination?.let { it ->
            if (it.category.type != CategoryType.COMMON.type) {
                // Non-COMMON cards sit as inset panels, with 14dp side margins, 10dp below and a
                // white rounded background.
                layoutParams.setMargins(
                    dp2px(context, 14f),
                    0,
                    dp2px(context, 14f),
                    dp2px(context, 10f)
                )
                setHeadTitleDetailText(R.string.card_more)
                setHeadImage(R.drawable.ic_home_native_jump)
                setBackgroundResource(R.drawable.shape_white_corner8)
            } else {
                // COMMON cards span the full width with no side margin, and instead pad their
                // content 14dp on each side.
                layoutParams.setMargins(0, 0, 0, dp2px(context, 10f))
                setPadding(dp2px(context, 14f), 0, dp2px(context, 14f), 0)
                setHeadTitleDetailText("")
                setHeadImage(R.drawable.ic_home_common_setting)
                setBackgroundResource(R.drawable.shape_homepage_common_bg)
            }
            setHeadTitleText(it.category.name)
        }
        this.layoutParams = layoutParams
    }

    /**
     * 设置头部标题
     */
    fun setHeadTitleText(text: String) {
        getHeadBinding()?.cardHeadTitle?.text = text
    }

    fun setHeadTitleText(@StringRes textRes: Int) {
        getHeadBinding()?.cardHeadTitle?.let {
            it.text = context.getText(textRes)
        }
    }

    fun setHeadImage(@DrawableRes image: Int) {
        getHeadBinding()?.cardHeadDetailImage?.let {
            it.background = context.getDrawable(image)
        }
    }

    /**
     * 设置头部标题详情
     */
    fun setHeadTitleDetailText(@StringRes textRes: Int) {
        getHeadBinding()?.cardHeadDetail?.let {
            it.text = context.getText(textRes)
        }

    }

    fun setHeadTitleDetailText(text: String) {
        getHeadBinding()?.cardHeadDetail?.text = text

    }

    /**
     *  无数据时加载默认图 NoDataEmptyView
     */
    fun loadEmptyImage() {
        removeBodyViews()
        addView(emptyView)
    }

    fun removeBodyViews() {
        // Everything above index 0 is body, so repeatedly removing index 1 takes, for example,
        // three children down to one, the header.
        if (childCount > 1) {
            //移除之前加载的body 布局
            removeViewAt(1)
            removeBodyViews()
        }
    }

    /**
     * 卡片设置数据入口函数
     * @param moduleCombination  模块实体类
     */
    @CallSuper
    open fun setModuleCombination(
        moduleCombination: ModuleCombination
    ) {
        // This must be set before initView, which reads it. Overrides must call super so the
        // header gets filled in.
        combination = moduleCombination
        initView()
    }
}
