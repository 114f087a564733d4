/*
 * Only one model exists, id 1, shared as one instance by get钢管 and getModels.
 */
package cn.seldenix.open.count.model

/**
 * 点数模型：id 作为 fileType 发给识别服务器，title 显示在拍照界面的标题栏
 */
class Model(val id: Int, val title: String) {
    companion object {
        private val 钢管 = Model(1, "钢管")

        @JvmStatic
        fun get钢管(): Model = 钢管

        @JvmStatic
        fun getModels(): List<Model> = listOf(钢管)
    }
}
