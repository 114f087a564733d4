/*
 * fail is a Res<Nothing>, so it fits any Res<T>.
 */
package cn.seldenix.open.count.model

/**
 * 请求结果：成功带数据，失败带异常
 */
sealed class Res<out T> {
    class succ<out T>(val data: T) : Res<T>()
    class fail(val exception: Exception) : Res<Nothing>()
}
