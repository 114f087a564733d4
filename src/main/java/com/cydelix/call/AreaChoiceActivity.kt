/*
 * Shows a searchable list of area entries, indexed by letter, and returns the chosen entry's code
 * to the caller. A caller starts it with chooseAreaCode and forwards its own onActivityResult to
 * the companion's onActivityResult, which passes a non-empty code to the success callback. The
 * full list is parsed once from a string-array resource and handed to the adapter. Each keystroke
 * in the search box narrows that list, and the side bar jumps through it. Tapping an entry that
 * has a code sets RESULT_OK with the code under RS_AREA_CODE and finishes.
 */
package com.cydelix.call

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.sellelor.common.base.BaseSkinCompactActivity
import com.sellelor.common.utils.ResUtils
import com.sellelor.common.widget.view.SideBar
import com.cydelix.call.adapter.AreaSortAdapter
import com.cydelix.call.bean.AreaSortModel
import com.cydelix.tangmeeting.R
import kotlinx.android.synthetic.main.gnet_activity_area_code.*
import java.util.Locale

class AreaChoiceActivity : BaseSkinCompactActivity() {

    private var areaAdapter: AreaSortAdapter? = null
    /**
     * Parsed on first access and then reused. filterData only reads this list and builds new ones,
     * so clearing the search restores every entry.
     */
    private val areaList by lazy {
        val country = resources.getStringArray(R.array.gnet_global_code)
        filledData(country)
    }

    override fun getLayoutId(): Int {
        return R.layout.gnet_activity_area_code
    }

    override fun enableImmersionBar(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        areaAdapter = AreaSortAdapter()
        id_area_code_rv.layoutManager = LinearLayoutManager(this)
        val divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        ResUtils.getDrawable(this, R.drawable.gnet_recycler_list_divider)?.let { divider.setDrawable(it) }
        id_area_code_rv.addItemDecoration(divider)
        id_area_code_rv.adapter = areaAdapter
        hideStatusWhenLandscape()
    }

    override fun initData() {
        areaAdapter?.updateAreaList(areaList)
        super.initData()
    }

    override fun initListener() {
        super.initListener()
        areaAdapter?.areaCallBack = object : AreaCodeCallBack {
            override fun areaCode(areaModel: AreaSortModel?) {
                // Only an entry with a non-empty code closes the screen, and the code travels back
                // as a string extra.
                if (areaModel?.code?.isNotEmpty()!!) {
                    setResult(RESULT_OK, Intent().putExtra(RS_AREA_CODE, areaModel?.code.toString()))
                    finish()
                }
            }
        }
        gnet_area_choice_cancel?.setOnClickListener {
            finish()
        }
        id_area_code_sb.setOnTouchingLetterChangedListener(object : SideBar.OnTouchingLetterChangedListener {
            override fun onTouchingLetterChanged(s: String) {
                // The first char's code of the touched letter is the section key. A result of -1
                // means no entry has that letter, so the list stays where it is; otherwise the
                // matching row is scrolled to the top with zero offset.
                val position = areaAdapter!!.getPositionForSection(s[0].code)
                if (position != -1) {
                    val layoutManager = id_area_code_rv.layoutManager as LinearLayoutManager
                    layoutManager.scrollToPositionWithOffset(position, 0)
                }
            }
        })
        id_search_edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                filterData(charSequence)
            }

            override fun afterTextChanged(editable: Editable) {}
        })
    }

    private fun filledData(areaArry: Array<String>): ArrayList<AreaSortModel> {
        val mSortList = ArrayList<AreaSortModel>()
        for (i in areaArry.indices) {
            // Each array entry needs at least three comma-separated fields, read in order as name,
            // code and pinyin. The first char of the pinyin, upper-cased in the default locale,
            // becomes the section letter, so "zhongguo" falls under "Z".
            val simpleArea = areaArry[i].split(",").toTypedArray()
            val sortModel = AreaSortModel()
            sortModel.name = simpleArea[0]
            sortModel.code = simpleArea[1]
            sortModel.pinyin = simpleArea[2]
            val sortString = simpleArea[2]
            val sortLetters: String = sortString.substring(0, 1).uppercase(Locale.getDefault())
            sortModel.sortLetters = sortLetters
            mSortList.add(sortModel)
        }
        return mSortList
    }


    /**
     * search by filter
     */
    private fun filterData(filterStr: CharSequence) {
        val filterList = ArrayList<AreaSortModel>()
        // An empty query shows the full list again. Otherwise matches keep their original list
        // order.
        if (TextUtils.isEmpty(filterStr)) {
            areaAdapter?.updateAreaList(areaList)
        } else {
            for (sortModel in areaList) {
                val filterName = filterStr.toString().lowercase(Locale.getDefault())
                // An entry matches when its lower-cased name contains the lower-cased query, when
                // its pinyin as stored contains the lower-cased query, or when its code contains
                // the query as typed. The branches are exclusive, so each entry is added at most
                // once.
                if (sortModel.name?.lowercase(Locale.getDefault())?.contains(filterName)!!) {
                    filterList.add(sortModel)
                } else if (sortModel.pinyin?.contains(filterName)!!) {
                    filterList.add(sortModel)
                } else if (sortModel.code?.contains(filterStr)!!) {
                    filterList.add(sortModel)
                }
            }
            areaAdapter?.updateAreaList(filterList)
        }
    }

    /**
     * The activity sets this on the adapter in initListener, and its implementation finishes the
     * screen with the entry's code.
     */
    interface AreaCodeCallBack {
        fun areaCode(type: AreaSortModel?)
    }

    companion object {
        const val REQ_AREA_CODE = 32
        const val RS_AREA_CODE = "area_code"

        fun chooseAreaCode(context: Activity) {
            // REQ_AREA_CODE tags the request so that onActivityResult below recognises its reply.
            context.startActivityForResult(Intent(context, AreaChoiceActivity::class.java), REQ_AREA_CODE)
        }

        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, success: ((String) -> Unit)?) {
            when (requestCode) {
                REQ_AREA_CODE -> {
                    // resultCode is not checked. A missing intent or extra becomes an empty
                    // string, so cancelling, which finishes without a result, never calls success.
                    val areaCode: String? = data?.getStringExtra(RS_AREA_CODE) ?: ""
                    if (!TextUtils.isEmpty(areaCode)) {
                        success?.invoke(areaCode ?: "")
                    }
                }
            }
        }
    }
}
