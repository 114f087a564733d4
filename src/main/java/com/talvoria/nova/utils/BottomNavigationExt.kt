@file:JvmName("BottomNavigationExtKt")

package com.talvoria.nova.utils

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.talvoria.nova.config.bottomEntitiesMap
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/** The controller each bar already follows, so calling setup again adds no second listener. */
private val followed = WeakHashMap<BottomNavigationView, NavController>()

/**
 * Ties the bottom bar to the main graph. The menu item ids (nav_*) are not destination ids: each
 * item opens the destination of its BottomEntity (with the item id as argument "navigationId", so
 * tabs sharing one destination can tell themselves apart), as the only tab on the back stack; the
 * item of the shown destination is checked.
 */
fun BottomNavigationView.setupWithNavController(navController: NavController) {
    setOnItemSelectedListener { item ->
        val entity = bottomEntitiesMap.values.firstOrNull { it.id == item.itemId }
            ?: return@setOnItemSelectedListener false
        val options = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setPopUpTo(navController.graph.startDestination, false)
            .build()
        val args = Bundle().apply { putInt("navigationId", item.itemId) }
        try {
            navController.navigate(entity.fragment, args, options)
            true
        } catch (e: IllegalArgumentException) {
            false
        }
    }
    if (followed[this] === navController) return
    followed[this] = navController
    val viewRef = WeakReference(this)
    navController.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
        override fun onDestinationChanged(controller: NavController, destination: androidx.navigation.NavDestination, arguments: Bundle?) {
            val view = viewRef.get()
            if (view == null || followed[view] !== controller) {
                controller.removeOnDestinationChangedListener(this)
                return
            }
            val navigationId = arguments?.getInt("navigationId", 0) ?: 0
            val menu = view.menu
            for (i in 0 until menu.size()) {
                val item = menu.getItem(i)
                val entity = bottomEntitiesMap.values.firstOrNull { it.id == item.itemId } ?: continue
                if (entity.fragment == destination.id && (navigationId == 0 || navigationId == item.itemId)) {
                    item.isChecked = true
                    break
                }
            }
        }
    })
}
