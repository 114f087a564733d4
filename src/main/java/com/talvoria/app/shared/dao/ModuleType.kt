/*
 * Lists the module kinds, each paired with its lower-case text form held in type.
 */
package com.talvoria.app.shared.dao

enum class ModuleType(val type: String) {
  CUSTOM("custom"),
  NATIVE("native"),
  SCHEMA("schema"),
  REGULAR("regular"),
}
