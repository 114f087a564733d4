/*
 * Holds one serializable, mutable item of attached information: a kind, an optional name and
 * value, and a visibility flag.
 */
package com.cydelix.sdk

import java.io.Serializable

class ExtraInfo(
    var type: TYPE,
    var propertyName: String?,
    var propertyValue: String?,
    var isVisible: Boolean,
) : Serializable {

    override fun toString(): String {
        // A null name or value prints as 'null' inside the quotes.
        return ("ExtraInfo{"
                + "type='" + type + '\'' + ", propertyName='" + propertyName + '\'' + ", propertyValue='" + propertyValue
                + '\'' + ", visible=" + isVisible + '}')
    }

    enum class TYPE {
        PCODE, LINK, DESC
    }
}
