package com.sellelor.common.mvvm.mvvm

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.sellelor.common.mvvm.annotation.BindViewModel
import com.sellelor.common.mvvm.bean.SharedType

/**
 * Sets up IMvmActivity and IMvmFragment screens: fills their @BindViewModel fields, inflates
 * getLayoutId() and runs the init steps in order.
 */
object MvmLifecycle {

    /**
     * Activity order: view models bound, initWidows, initArgs, initBefore, setContentView(getLayoutId()),
     * initView, initListener, initData, dataObserver. Stops after initWidows when that finished
     * the activity.
     */
    fun <A> setUp(activity: A) where A : Activity, A : IMvmActivity, A : ViewModelStoreOwner, A : LifecycleOwner {
        bindViewModels(activity, activity, activity, activity)
        activity.initWidows()
        if (activity.isFinishing) {
            return
        }
        if (!activity.initArgs(activity.intent.extras)) {
            activity.finish()
            return
        }
        activity.initBefore()
        val layoutId = activity.getLayoutId()
        if (layoutId != 0) {
            activity.setContentView(layoutId)
        }
        activity.initView()
        activity.initListener()
        activity.initData()
        activity.dataObserver()
    }

    /**
     * The fragment's content view, inflated from getLayoutId().
     */
    fun <F> createView(fragment: F, inflater: LayoutInflater, container: ViewGroup?): View?
            where F : Fragment, F : IMvmFragment {
        val layoutId = fragment.getLayoutId()
        return if (layoutId != 0) inflater.inflate(layoutId, container, false) else null
    }

    /**
     * Fragment order, once its view exists: view models bound, initBefore, initView, initListener,
     * initData, dataObserver.
     */
    fun <F> onViewCreated(fragment: F) where F : Fragment, F : IMvmFragment {
        bindViewModels(fragment, fragment, fragment.viewLifecycleOwner, fragment)
        fragment.initBefore()
        fragment.initView()
        fragment.initListener()
        fragment.initData()
        fragment.dataObserver()
    }

    /**
     * Creates each @BindViewModel field's view model from the owner's store (a kept instance on
     * re-creation), binds it to view and shows its shared messages through view.showToast.
     */
    fun bindViewModels(target: Any, owner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, view: IMvmView) {
        val provider = ViewModelProvider(owner)
        var clazz: Class<*>? = target.javaClass
        while (clazz != null && clazz != Any::class.java) {
            for (field in clazz.declaredFields) {
                if (!field.isAnnotationPresent(BindViewModel::class.java)) continue
                if (!ViewModel::class.java.isAssignableFrom(field.type)) continue
                @Suppress("UNCHECKED_CAST")
                val viewModel = provider.get(field.type as Class<ViewModel>)
                field.isAccessible = true
                field.set(target, viewModel)
                if (viewModel is BaseViewModel) {
                    bindView(viewModel, lifecycleOwner, view)
                }
            }
            clazz = clazz.superclass
        }
    }

    private fun bindView(viewModel: BaseViewModel, lifecycleOwner: LifecycleOwner, view: IMvmView) {
        viewModel.mvmView = view
        viewModel.sharedData.observe(lifecycleOwner) { data ->
            if (data == null) return@observe
            when (data.type) {
                SharedType.RESOURCE -> if (data.strRes != 0) view.showToast(data.strRes)
                SharedType.STRING -> if (data.msg.isNotEmpty()) view.showToast(data.msg)
            }
        }
    }
}
