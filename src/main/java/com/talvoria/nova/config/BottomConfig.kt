/*
 * Defines the bottom navigation tabs. bottomEntitiesMap holds one BottomEntity for each supported
 * BottomNavigationType, and bottomEntities filters it through BuildConfig.BOTTOM_SETTING to get
 * the tabs this build shows, in that setting's order. Each entry pairs a menu item id, a label,
 * selected and unselected icons, a selector drawable and the destination fragment id.
 */
package com.talvoria.nova.config

import com.talvoria.app.shared.service.BottomNavigationType
import com.talvoria.nova.BuildConfig
import com.talvoria.nova.R

/**
 * Full catalogue of tabs, keyed by type. WEBVIEW and REPORT both open bottomWebViewFragment, and
 * WEBVIEW reuses the workbench icons.
 */
val bottomEntitiesMap = mapOf(
    BottomNavigationType.CONTACT to BottomEntity(
        id = R.id.nav_contact,
        name = "通讯录",
        selectIcon = R.drawable.ic_home_contact_selected,
        unSelectIcon = R.drawable.ic_home_contact_unselected,
        icon = R.drawable.selector_contacts_icon,
        fragment = R.id.contactFragment
    ),
    BottomNavigationType.NOTIFY to BottomEntity(
        id = R.id.nav_message,
        name = "通知",
        selectIcon = R.drawable.ic_home_message_selected,
        unSelectIcon = R.drawable.ic_home_message_unselected,
        icon = R.drawable.selector_messages_icon,
        fragment = R.id.messageFragment
    ),
    BottomNavigationType.MI8_WORK to BottomEntity(
        id = R.id.nav_mi8_work,
        name = "应用",
        selectIcon = R.drawable.ic_home_work2_selected,
        unSelectIcon = R.drawable.ic_home_work2_unselected,
        icon = R.drawable.selector_work2_icon,
        fragment = R.id.mi8WorkFragment
    ),
    BottomNavigationType.MINE to BottomEntity(
        id = R.id.nav_mine,
        name = "我的",
        selectIcon = R.drawable.ic_home_mine_selected,
        unSelectIcon = R.drawable.ic_home_mine_unselected,
        icon = R.drawable.selector_mine_icon,
        fragment = R.id.settingFragment
    ),
    BottomNavigationType.WORK to BottomEntity(
        id = R.id.nav_home,
        name = "工作台",
        selectIcon = R.drawable.ic_home_work_selected,
        unSelectIcon = R.drawable.ic_home_work_unselected,
        icon = R.drawable.selector_home_page_icon,
        fragment = R.id.homepage_fragment
    ),
    BottomNavigationType.WEBVIEW to BottomEntity(
        id = R.id.nav_bottom_web_view,
        name = "网页",
        selectIcon = R.drawable.ic_home_work_selected,
        unSelectIcon = R.drawable.ic_home_work_unselected,
        icon = R.drawable.selector_home_page_icon,
        fragment = R.id.bottomWebViewFragment
    ),
    BottomNavigationType.REPORT to BottomEntity(
        id = R.id.nav_bottom_report_view,
        name = "报表",
        selectIcon = R.drawable.ic_home_report_select,
        unSelectIcon = R.drawable.ic_home_report_unselect,
        icon = R.drawable.selector_report_icon,
        fragment = R.id.bottomWebViewFragment
    )
)

/**
 * Built once on first access. mutableMapOf keeps insertion order, so tabs appear in BOTTOM_SETTING
 * order: a setting of WORK, CONTACT, MINE gives three tabs in that order.
 */
val bottomEntities: Map<BottomNavigationType, BottomEntity> by lazy {
    val map = mutableMapOf<BottomNavigationType, BottomEntity>()
    BuildConfig.BOTTOM_SETTING.forEach {
        // Types in BOTTOM_SETTING with no catalogue entry are skipped. A type listed twice keeps
        // its first position, because reassigning an existing key does not move it.
        if (bottomEntitiesMap.keys.contains(it)) {
            map[it] = bottomEntitiesMap[it] ?: BottomEntity(
                id = R.id.nav_home,
                name = "工作台",
                selectIcon = R.drawable.ic_home_work_selected,
                unSelectIcon = R.drawable.ic_home_work_unselected,
                icon = R.drawable.selector_home_page_icon,
                fragment = R.id.homepage_fragment
            )
        }
    }
    // Exposed through the read-only Map type, although the instance behind it is mutable.
    map
}
