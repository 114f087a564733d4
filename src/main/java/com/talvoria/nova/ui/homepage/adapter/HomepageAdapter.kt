/*
 * Shows home-page cards in a RecyclerView from ModuleCombination items, with one of four holder
 * kinds chosen by each item's category type. getItemViewType turns the category type into a card
 * type, and onCreateViewHolder inflates the matching binding. onBindViewHolder shows the item. For
 * the news, sharing, report, bulletin and two web categories it also pushes the current
 * HomeViewModel LiveData value and attaches one observer to each LiveData. The boundHolders map is
 * the state shared by binds and those observers: binds write to it, observers read it through
 * boundHolder. Fetches start either from a bind that finds no data after login has finished, or
 * from initSpecialCard for every shown special category.
 */
package com.talvoria.nova.ui.homepage.adapter

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.talvoria.app.shared.dao.CategoryType
import com.talvoria.app.shared.toBase64
import com.talvoria.nova.R
import com.talvoria.nova.bean.ListCardEntity
import com.talvoria.nova.databinding.ItemHomepageListCardBinding
import com.talvoria.nova.databinding.ItemHomepageModuleCardBinding
import com.talvoria.nova.databinding.ItemHomepageReportCardBinding
import com.talvoria.nova.databinding.ItemHomepageWebviewCardBinding
import com.talvoria.nova.ui.MainHomeActivity
import com.talvoria.nova.ui.componentadapter.BaseViewHolder
import com.talvoria.nova.ui.homepage.viewModel.HomeViewModel
import com.talvoria.nova.utils.CommonUtils
import com.talvoria.nova.utils.ModelCardUtils
import com.talvoria.nova.utils.ModuleCombination
import java.net.URLEncoder
import org.json.JSONObject

/**
 * The fragment supplies the viewLifecycleOwner for the observers, the NavController for the module
 * card jumps and the activity passed to ModelCardUtils.
 */
class HomepageAdapter(val viewModel: HomeViewModel, val fragment: Fragment) :
    ListAdapter<ModuleCombination, BaseViewHolder<ModuleCombination>>(Diff()) {

    /**
     * Any view type other than 2, 3 or 4 falls through to a ModuleViewHolder, which matches
     * getItemType's fallback to MODULE_CARD.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ModuleCombination> {
        val inflater = LayoutInflater.from(parent.context)
        // The viewType passed in is the card type returned by getItemType through getItemViewType.
        return when(viewType) {
            REPORT_CARD -> {
                ReportViewHolder(ItemHomepageReportCardBinding.inflate(inflater, parent, false), fragment)
            }

            LIST_CARD -> {
                // List holders start with an empty list; their rows only arrive through
                // showData(list) calls made from onBindViewHolder or from an observer.
                ListViewHolder(ItemHomepageListCardBinding.inflate(inflater, parent, false), fragment, emptyList())
            }

            WEB_CARD -> {
                WebViewViewHolder(ItemHomepageWebviewCardBinding.inflate(inflater, parent, false), fragment)
            }

            else -> {
                ModuleViewHolder(ItemHomepageModuleCardBinding.inflate(inflater, parent, false), fragment)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ModuleCombination>, position: Int) {
        getItem(position).let {
            // The holder is recorded before any observer is added, so the first LiveData emission
            // already finds it. The key is the category type, so if two items share a category,
            // only the holder bound last is kept.
            boundHolders[it.category.type] = holder
            // The generic showData runs first because ListViewHolder.showData(t) reloads its
            // constructor list, which is empty here. Pushing the LiveData value afterwards keeps
            // loaded rows from being wiped.
            holder.showData(it)
            when(it.category.type) {
                // The casts in these branches depend on getItemType sending each of these
                // categories to the matching holder kind. A mismatch would throw
                // ClassCastException.
                CategoryType.NEWS.type -> {
                    (holder as ListViewHolder).run {
                        showData(viewModel.newsData.value ?: emptyList())
                        // Each LiveData gets at most one observer. It updates the holder last bound
                        // to this category and is tied to viewLifecycleOwner, so it is removed when the
                        // fragment view is destroyed. Later binds of the same category only push
                        // the current value.
                        if (!viewModel.newsData.hasObservers()) {
                            viewModel.newsData.observe(fragment.viewLifecycleOwner) {
                                (boundHolder(CategoryType.NEWS.type) as? ListViewHolder)?.showData(viewModel.newsData.value ?: emptyList())
                            }
                        }
                        // isNullOrEmpty treats both "no value yet" and "empty list" as missing, so
                        // an empty result is fetched again on every later bind once loginFinished
                        // is true.
                        if (viewModel.newsData.value.isNullOrEmpty() && MainHomeActivity.loginFinished) {
                            viewModel.fetchNewsData()
                        }
                    }
                }

                // Same pattern as news, but the data comes from shareDatas and getShareData.
                CategoryType.SHARING.type -> {
                    (holder as ListViewHolder).run {
                        showData(viewModel.shareDatas.value ?: emptyList())
                        if (!viewModel.shareDatas.hasObservers()) {
                            viewModel.shareDatas.observe(fragment.viewLifecycleOwner) {
                                (boundHolder(CategoryType.SHARING.type) as? ListViewHolder)?.showData(viewModel.shareDatas.value ?: emptyList())
                            }
                        }
                        if (viewModel.shareDatas.value.isNullOrEmpty() && MainHomeActivity.loginFinished) {
                            viewModel.getShareData()
                        }
                    }
                }

                // Report cards take a list of strings, which ReportViewHolder hands to the card as
                // its image URL list.
                CategoryType.REPORT.type -> {
                    (holder as ReportViewHolder).run {
                        showData(viewModel.reportData.value ?: emptyList())
                        if (!viewModel.reportData.hasObservers()) {
                            viewModel.reportData.observe(fragment.viewLifecycleOwner) {
                                (boundHolder(CategoryType.REPORT.type) as? ReportViewHolder)?.showData(viewModel.reportData.value ?: emptyList())
                            }
                        }
                        if (viewModel.reportData.value.isNullOrEmpty() && MainHomeActivity.loginFinished) {
                            viewModel.fetchReportData()
                        }
                    }
                }

                // Bulletins reuse the list-card holder and are fetched through getNoticeData.
                CategoryType.BULLETIN.type -> {
                    (holder as ListViewHolder).run {
                        showData(viewModel.bulletinDatas.value ?: emptyList())
                        if (!viewModel.bulletinDatas.hasObservers()) {
                            viewModel.bulletinDatas.observe(fragment.viewLifecycleOwner) {
                                (boundHolder(CategoryType.BULLETIN.type) as? ListViewHolder)?.showData(viewModel.bulletinDatas.value ?: emptyList())
                            }
                        }
                        if (viewModel.bulletinDatas.value.isNullOrEmpty() && MainHomeActivity.loginFinished) {
                            viewModel.getNoticeData()
                        }
                    }
                }

                // Web cards take a single URL string. A null value is shown as "", and "" also
                // counts as missing for the fetch check below.
                CategoryType.MRSSBuss.type -> {
                    (holder as WebViewViewHolder).run {
                        showData(viewModel.rssData.value ?: "")
                        if (!viewModel.rssData.hasObservers()) {
                            viewModel.rssData.observe(fragment.viewLifecycleOwner) {
                                (boundHolder(CategoryType.MRSSBuss.type) as? WebViewViewHolder)?.showData(viewModel.rssData.value ?: "")
                            }
                        }
                        if (viewModel.rssData.value.isNullOrEmpty() && MainHomeActivity.loginFinished) {
                            viewModel.fetchRssData()
                        }
                    }
                }

                // Same as the MRSSBuss branch, but reading rcData and fetching through
                // fetchRcData.
                CategoryType.MRCBuss.type -> {
                    (holder as WebViewViewHolder).run {
                        showData(viewModel.rcData.value ?: "")
                        if (!viewModel.rcData.hasObservers()) {
                            viewModel.rcData.observe(fragment.viewLifecycleOwner) {
                                (boundHolder(CategoryType.MRCBuss.type) as? WebViewViewHolder)?.showData(viewModel.rcData.value ?: "")
                            }
                        }
                        if (viewModel.rcData.value.isNullOrEmpty() && MainHomeActivity.loginFinished) {
                            viewModel.fetchRcData()
                        }
                    }
                }
            }
        }
    }

    /**
     * The parameter shadows the adapter's viewModel property, so the fetches go to whichever model
     * the caller passes. Unlike onBindViewHolder, this does not check for existing data or
     * loginFinished.
     */
    fun initSpecialCard(viewModel: HomeViewModel) {
        val typeVisibles: List<Pair<String, Boolean>> =
            this.currentList.map { it.category.type to it.category.show }

        typeVisibles.forEach {
            // Categories with show set to false are skipped. A category that appears twice in
            // currentList is fetched twice.
            if (it.second) {
                when(it.first) {
                    CategoryType.NEWS.type -> viewModel.fetchNewsData()
                    CategoryType.SHARING.type -> viewModel.getShareData()
                    CategoryType.BULLETIN.type -> viewModel.getNoticeData()
                    CategoryType.REPORT.type -> viewModel.fetchReportData()
                    CategoryType.MRSSBuss.type -> viewModel.fetchRssData()
                    CategoryType.MRCBuss.type -> viewModel.fetchRcData()
                }
            }
        }
    }

    /**
     * RecyclerView.Adapter's default payload overload calls the two-argument onBindViewHolder, so
     * the full bind above always runs first.
     */
    override fun onBindViewHolder(
        holder: BaseViewHolder<ModuleCombination>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        try {
            // Only module cards use the payloads. For the other holders the full bind is the whole
            // update.
            if (holder is ModuleViewHolder) {
                holder.binding.moduleCard.let {
                    // The payload objects are not read. The current item is applied once per
                    // payload, and an empty payload list applies nothing extra.
                    for (payload in payloads) {
                        it.setModuleCombination(getItem(position))
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception from the module card is printed and swallowed, so a failing partial
            // update leaves the card as the full bind left it.
            e.printStackTrace()
        }
    }

    /**
     * Example: a REPORT item maps to 2 (REPORT_CARD), a NEWS item to 3 (LIST_CARD), and a type
     * none of these branches names falls back to 1 (MODULE_CARD).
     */
    private fun getItemType(position: Int): Int {
        return when (currentList[position].category.type) {
            CategoryType.COMMON.type, CategoryType.NATIVE.type, CategoryType.CUSTOM.type -> MODULE_CARD
            CategoryType.REPORT.type -> REPORT_CARD
            CategoryType.BULLETIN.type,
            CategoryType.NEWS.type,
            CategoryType.SHARING.type -> LIST_CARD

            CategoryType.MRSSBuss.type, CategoryType.MRCBuss.type -> WEB_CARD
            else -> {
                MODULE_CARD
            }
        }
    }

    /**
     * This map holds strong references to holders, keyed by category type, for as long as the
     * adapter lives.
     */
    private val boundHolders = HashMap<Any?, BaseViewHolder<ModuleCombination>>()

    /**
     * The stored holder is returned only while its adapter position still shows the same category.
     * If the holder was recycled and rebound to a REPORT item at position 3, the NEWS entry fails
     * the check because currentList[3] is REPORT, and the observer skips the update. A detached
     * holder reports NO_POSITION (-1), getOrNull gives null, and that also fails.
     */
    private fun boundHolder(type: Any?): BaseViewHolder<ModuleCombination>? {
        val holder = boundHolders[type] ?: return null
        return holder.takeIf { currentList.getOrNull(it.bindingAdapterPosition)?.category?.type == type }
    }

    // The card type is used as view type; onCreateViewHolder creates the holder from it
    override fun getItemViewType(position: Int): Int {
        return getItemType(position)
    }

    class Diff: DiffUtil.ItemCallback<ModuleCombination>() {
        override fun areItemsTheSame(
            oldItem: ModuleCombination,
            newItem: ModuleCombination
        ): Boolean {
            // Identity is the pair of category code and name, so renaming a category is handled as
            // a removal plus an insertion rather than a change.
            return oldItem.category.code == newItem.category.code &&
                    oldItem.category.name == newItem.category.name
        }

        override fun areContentsTheSame(
            oldItem: ModuleCombination,
            newItem: ModuleCombination
        ): Boolean {
            // Contents match only when both items have the same number of modules and every module
            // at the same index matches on code, name, badgeNumber and icon. Example: the same two
            // modules in swapped order count as changed. Other category fields are not compared.
            return if (oldItem.modules.size == newItem.modules.size) {
                oldItem.modules.forEachIndexed { index, moduleEntity ->
                    newItem.modules[index].run {
                        if (code != moduleEntity.code || name != moduleEntity.name ||
                            badgeNumber != moduleEntity.badgeNumber || icon != moduleEntity.icon
                        ) {
                            // Because forEachIndexed is inline, this return leaves
                            // areContentsTheSame itself, not just the lambda.
                            return false
                        }
                    }
                }
                true
            } else {
                false
            }
        }

        override fun getChangePayload(
            oldItem: ModuleCombination,
            newItem: ModuleCombination
        ): Any? {
            // Returning a non-null payload makes RecyclerView call the payload overload of
            // onBindViewHolder for changed items.
            return newItem
        }
    }

    /**
     * The grid click listener is attached once, in init, and opens the tapped module. Taps for
     * which CommonUtils.isInvalidClick(view, 1000) returns true are ignored.
     */
    open class ModuleViewHolder(
        val binding: ItemHomepageModuleCardBinding,
        val fragment: Fragment
    ): BaseViewHolder<ModuleCombination>(binding.root) {
        init {
            binding.moduleCard.setGridItemOnClickListener { module, view ->
                if (CommonUtils.isInvalidClick(view, 1000)) {
                    return@setGridItemOnClickListener
                }
                ModelCardUtils.enterModel(binding.root.context, fragment.requireActivity(), module)
            }
        }

        /**
         * The jump listener is reattached on each bind so that it captures the current item t.
         */
        override fun showData(t: ModuleCombination) {
            super.showData(t)
            binding.moduleCard.run {
                setModuleCombination(t)
                getHeadBinding()?.run {
                    jumpButton?.setOnClickListener {
                        if (CommonUtils.isInvalidClick(it, 1000)) {
                            return@setOnClickListener
                        }
                        // A category with code "common" goes to the common "more" screen. Any
                        // other code passes the category to the native "more" screen.
                        if ("common" == t.category.code) {
                            NavHostFragment.findNavController(fragment)
                                .navigate(R.id.action_homeFragment_to_commonMoreFragment)
                        } else {
                            val bundle = Bundle()
                            // The cast throws at click time if the category object is not
                            // Parcelable.
                            bundle.putParcelable("card", t.category as Parcelable)
                            NavHostFragment.findNavController(fragment)
                                .navigate(R.id.action_homeFragment_to_nativeMoreFragment, bundle)
                        }
                    }
                }
            }
        }
    }

    open class ReportViewHolder(
        val binding: ItemHomepageReportCardBinding,
        val fragment: Fragment
    ): BaseViewHolder<ModuleCombination>(binding.root) {
        /**
         * The header jump always opens the "MR" module under "Ext", whatever the item is.
         */
        override fun showData(t: ModuleCombination) {
            super.showData(t)
            binding.reportCard.run {
                setModuleCombination(t)
                getHeadBinding()?.run {
                    jumpButton?.setOnClickListener {
                        if (CommonUtils.isInvalidClick(it, 1000)) {
                            return@setOnClickListener
                        }
                        ModelCardUtils.enterModel(
                            binding.reportCard.context,
                            fragment.requireActivity(),
                            "Ext",
                            "MR"
                        )
                    }
                }
            }
        }

        /**
         * This overload differs from showData(t) only by parameter type and replaces the card's
         * image URL list.
         */
        fun showData(list: List<String>) {
            binding.reportCard.imageUrlList = list
        }
    }

    /**
     * list is reloaded into the card on every showData(t) call; for holders created by this
     * adapter it is empty.
     */
    open class ListViewHolder(
        val binding: ItemHomepageListCardBinding,
        val fragment: Fragment,
        var list: List<ListCardEntity>
    ): BaseViewHolder<ModuleCombination>(binding.root) {

        override fun showData(t: ModuleCombination) {
            super.showData(t)
            binding.listCard.run {
                setModuleCombination(t)
                getHeadBinding()?.run {
                    jumpButton?.setOnClickListener {
                        if (CommonUtils.isInvalidClick(it, 1000)) {
                            return@setOnClickListener
                        }
                        // A card without a moduleId has a header button that does nothing.
                        if (moduleId.isNotEmpty()) {
                            ModelCardUtils.enterModel(
                                binding.listCard.context,
                                fragment.requireActivity(),
                                "Ext",
                                moduleId
                            )
                        }
                    }
                }
                // Row taps build a JSON option object whose keys depend on the card's moduleId.
                // Cards whose moduleId is not one of these three ids ignore row taps.
                itemClickListener = setItemClickListener@{ entity, view ->
                    if (CommonUtils.isInvalidClick(view, 1000)) {
                        return@setItemClickListener
                    }
                    val dataOption = JSONObject()
                    when (binding.listCard.moduleId) {
                        "MNI" -> {
                            dataOption.put("informphid", entity.id)
                            dataOption.put("informname", entity.title)
                        }

                        "MAI" -> {
                            dataOption.put("noticephid", entity.id)
                            dataOption.put("noticename", entity.title)
                        }

                        "MWP" -> {
                            dataOption.put("id", entity.id)
                            dataOption.put("toDetail", true)
                        }

                        else -> {
                            return@setItemClickListener
                        }
                    }
                    // Example: an MWP row with id "7" gives {"data":{"id":"7","toDetail":true}}.
                    // That text is URL-encoded as UTF-8, passed through toBase64 and appended
                    // after "&pushdata=".
                    val data = JSONObject()
                    data.putOpt("data", dataOption)
                    ModelCardUtils.enterModel(
                        binding.listCard.context,
                        fragment.requireActivity(),
                        "Ext",
                        binding.listCard.moduleId,
                        "&pushdata=" + URLEncoder.encode(data.toString(), "utf-8")
                            .toBase64()
                    )
                }
            }
            // This overwrites any rows already on the card with the constructor list;
            // onBindViewHolder then pushes the LiveData value.
            showData(list)
        }

        fun showData(list: List<ListCardEntity>) {
            binding.listCard.loadListData(list)
        }
    }

    open class WebViewViewHolder(
        val binding: ItemHomepageWebviewCardBinding,
        val fragment: Fragment
    ): BaseViewHolder<ModuleCombination>(binding.root) {
        /**
         * The jump button starts the MRSS module for MRSSBuss cards and enters "MR" with
         * "&MRCBussCard=1" for MRCBuss cards.
         */
        override fun showData(t: ModuleCombination) {
            super.showData(t)
            binding.webViewCard.run {
                setModuleCombination(t)
                getHeadBinding()?.run {
                    jumpButton?.setOnClickListener {
                        if (CommonUtils.isInvalidClick(it, 1000)) {
                            return@setOnClickListener
                        }
                        // Any other card type makes the jump button do nothing.
                        when(t.category.type) {
                            CategoryType.MRSSBuss.type -> {
                                ModelCardUtils.startMRSSModule(fragment.requireActivity())
                            }

                            // binding.root.context is cast to Activity here, so this throws if the
                            // view was inflated with a non-Activity context.
                            CategoryType.MRCBuss.type -> {
                                ModelCardUtils.enterModel(
                                    binding.root.context,
                                    binding.root.context as Activity,
                                    "",
                                    "MR",
                                    "&MRCBussCard=1"
                                )
                            }
                        }
                    }
                }
            }
        }

        /**
         * An empty string is passed through as it is when the LiveData has no value.
         */
        fun showData(url: String) {
            binding.webViewCard.webUrl = url
        }
    }

    /**
     * These are the view types shared by getItemType and onCreateViewHolder; MODULE_CARD is also
     * the fallback on both sides.
     */
    companion object {
        const val MODULE_CARD = 1
        const val REPORT_CARD = 2
        const val LIST_CARD = 3
        const val WEB_CARD = 4
    }
}
