// Stands in for the vendor settings SDK (com.sellelor.settings), which is not in the tree and no
// registry serves: the app configuration it hands back after init.
package com.sellelor.settings.bean

class AppConfig(val common: Common?) {
    class Common(val theme: Item?)

    class Item(val v: String?)
}
