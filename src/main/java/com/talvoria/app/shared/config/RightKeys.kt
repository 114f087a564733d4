package com.talvoria.app.shared.config

/**
 * 原生模块的默认权限值（模块编号 → 权限值），服务端未下发 menuRightKey 时使用
 */
val rightKeyMap: Map<String, Collection<String>> = mapOf()
