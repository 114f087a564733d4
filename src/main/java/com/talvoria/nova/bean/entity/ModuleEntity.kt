/*
 * Describes one module item that is decoded with kotlinx.serialization and shown in a multi-type
 * list, where show picks view type 0 or 1. getModuleDir and getImageId derive the folder name and
 * the drawable from dir, code and type, using mi8React and iconMapper. equals and hashCode are
 * hand-written so rightKey compares by content. Both leave out commonSort, category and cardIndex,
 * so entities that differ only in those fields are equal.
 */
package com.talvoria.nova.bean.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.talvoria.app.shared.dao.ModuleType
import com.talvoria.nova.R
import com.talvoria.nova.miniapp.iconMapper
import com.talvoria.nova.utils.mi8React
import kotlinx.serialization.Serializable

@Serializable
data class ModuleEntity(

    val userId: String = "",
    val code: String = "",
    val name: String = "",
    // 模块类型
    val type: String = "",
    // 角标数量
    val badgeNumber: Int = 0,
    val icon: String = "",
    // 是否显示
    var show: Boolean = true,

    val rightKey: Array<String> = arrayOf(),
    // 模块目录，为空时由 getModuleDir 推断
    private val dir: String = "",
    val sort: Int = 0,
    // 常用模块排序
    val commonSort: Int = -1,
    val extra: String = "",
    val category:String = "",

    // 所属card的index
    var cardIndex: Int = 0

) : MultiItemEntity {

    override fun getItemType(): Int {
        return if (show) 0 else 1
    }

    // dir 为空时按 code 判断是 React 还是 Ext 模块
    fun getModuleDir(): String {
        // For example, an empty dir with a code listed in mi8React gives "React", and any other
        // code gives "Ext". A non-empty dir is returned as it is.
        return if (dir.isNotEmpty()) dir else
            if (mi8React.contains(code)) "React" else "Ext"
    }

    fun getImageId(): Int {
        return when (type) {
            // Only native modules use a per-code icon. Each other known type gets one fixed
            // drawable, and unknown types get the default.
            ModuleType.NATIVE.type -> iconMapper[code] ?: R.drawable.ic_module_default
            ModuleType.CUSTOM.type -> R.drawable.ic_module_custom
            ModuleType.SCHEMA.type -> R.drawable.ic_module_schema
            ModuleType.REGULAR.type -> R.drawable.ic_module_regular
            else -> R.drawable.ic_module_default
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ModuleEntity

        if (userId != other.userId) return false
        if (code != other.code) return false
        if (name != other.name) return false
        if (type != other.type) return false
        if (badgeNumber != other.badgeNumber) return false
        if (icon != other.icon) return false
        if (show != other.show) return false
        // Arrays compare by reference with !=, so their content is compared here.
        if (!rightKey.contentEquals(other.rightKey)) return false
        if (dir != other.dir) return false
        if (sort != other.sort) return false
        if (extra != other.extra) return false

        return true
    }

    /**
     * Must hash exactly the fields that equals compares, so equal entities get the same hash.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + badgeNumber
        result = 31 * result + icon.hashCode()
        result = 31 * result + show.hashCode()
        result = 31 * result + rightKey.contentHashCode()
        result = 31 * result + dir.hashCode()
        result = 31 * result + sort
        result = 31 * result + extra.hashCode()
        return result
    }


}

/**
 * Looks up an icon by code alone, without the type check that getImageId does.
 */
fun getModuleEntityImage(code: String): Int{
    return iconMapper[code] ?: R.drawable.ic_module_default
}
