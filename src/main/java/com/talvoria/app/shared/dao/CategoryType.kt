/*
 * Each constant pairs with a category_ string. RemoteCategory matches on that string and falls
 * back to NATIVE for unknown values.
 */
package com.talvoria.app.shared.dao

/**
 * 卡片（模块分类）类型；type 是存库与服务端使用的字符串
 */
enum class CategoryType(val type: String) {
  COMMON("category_common"),
  NATIVE("category_native"),
  CUSTOM("category_custom"),
  REPORT("category_report"),
  BULLETIN("category_bulletin"),
  NEWS("category_news"),
  MRSSBuss("category_mrss_buss"),
  MRCBuss("category_mrc_buss"),
  SHARING("category_sharing"),
}
