package com.talvoria.app.shared.dao

/**
 * 计数类字段的修改方式：ADD 表示在原值上累加
 */
enum class DataChangeAction {
  ADD,
}
