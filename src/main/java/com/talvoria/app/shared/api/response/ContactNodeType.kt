/*
 * Converts the contact API's integer node kind to ORG or PERSON and back.
 */
package com.talvoria.app.shared.api.response

import kotlinx.serialization.Serializable

@Serializable
enum class ContactNodeType {
    ORG,
    PERSON;

    companion object {
        fun parse(type: Int): ContactNodeType {
            // Any code except 1 becomes ORG, so parse(0) and parse(7) both give ORG, and
            // toInt(ORG) returns 0.
            return if (type == 1) {
                PERSON
            } else {
                ORG
            }
        }

        fun toInt(type: ContactNodeType): Int {
            return if (type == PERSON) 1 else 0
        }
    }
}
