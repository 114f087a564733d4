/*
 * Builds a screen of sample cards from module data. All categories come from the injected
 * ModuleService, each is filtered to modules with a non-negative position and converted to a
 * ModuleCombination using appInfo.productAdr. Two ModuleCards show the first and fourth
 * combinations. A ReportCard built on a hand-made CardEntity with an empty module list is added
 * and given a fixed list of three image URLs.
 */
package com.talvoria.nova.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.databinding.DataBindingUtil
import com.talvoria.app.shared.domain.Category
import com.talvoria.app.shared.service.ModuleService
import com.talvoria.nova.R
import com.talvoria.nova.bean.AppInfo
import com.talvoria.nova.bean.entity.CardEntity
import com.talvoria.nova.databinding.ActivityTest1Binding
import com.talvoria.nova.ui.components.ListCard
import com.talvoria.nova.ui.components.ModuleCard
import com.talvoria.nova.ui.components.ReportCard
import com.talvoria.nova.utils.ModuleCombination
import com.talvoria.nova.utils.toModelCombination
import org.koin.android.ext.android.inject

class Test1Activity : ComponentActivity() {

    /**
     * Both dependencies come from Koin through inject and are resolved lazily on first use in
     * onCreate.
     */
    private val moduleService: ModuleService by inject()
    private val appInfo: AppInfo by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityTest1Binding>(this, R.layout.activity_test1)
        // Setting the lifecycle owner lets LiveData bound in the layout follow this activity's
        // lifecycle.
        binding.lifecycleOwner = this

        // A null position counts as -1 and is dropped along with any negative one, while position
        // 0 is kept. Categories left with no modules still yield an entry, so list indexes follow
        // getAllCategories order.
        val moduleCombinationList = moduleService.getAllCategories().map {
            Category(
                it.localCategory,
                it.moduleList.filter { m -> (m.position ?: -1) > -1 }
            ).toModelCombination(appInfo.productAdr)
        }

        // Indexes 0 and 3 require at least four categories; with fewer, List.get throws
        // IndexOutOfBoundsException here or at the second card.
        val homeCar = ModuleCard(
            this@Test1Activity,
            moduleCombinationList[0]
        )
        binding.linear.addView(homeCar)

        val demoCar = ModuleCard(
            this@Test1Activity,
            moduleCombinationList[3]
        )
        binding.linear.addView(demoCar)

        val node = CardEntity(
            "",
            "",
            "",
            "废物",
            1,
            "",
            true
        )

        // Pairs the CardEntity with an empty module list, and this single combination backs both
        // the ListCard and the ReportCard.
        val mc = ModuleCombination(
            node,
            arrayListOf()
        )

        val listCar = ListCard(
            this@Test1Activity,
            mc
        )
        val reportCar = ReportCard(
            this@Test1Activity,
            mc
        )
        binding.linear.addView(reportCar)

        // The three URLs are identical and are set only after the card has been added to the
        // layout.
        reportCar.imageUrlList = (
            listOf(
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg.jj20.com%2Fup%2Fallimg%2F4k%2Fs%2F02%2F2109242306111155-0-lp.jpg&refer=http%3A%2F%2Fimg.jj20.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1657786703&t=2b1b9fb50def90b69ebd7b6fae6a17c4",
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg.jj20.com%2Fup%2Fallimg%2F4k%2Fs%2F02%2F2109242306111155-0-lp.jpg&refer=http%3A%2F%2Fimg.jj20.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1657786703&t=2b1b9fb50def90b69ebd7b6fae6a17c4",
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg.jj20.com%2Fup%2Fallimg%2F4k%2Fs%2F02%2F2109242306111155-0-lp.jpg&refer=http%3A%2F%2Fimg.jj20.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1657786703&t=2b1b9fb50def90b69ebd7b6fae6a17c4"
            )
        )
    }
}
