package com.talvoria.nova.bean

import com.talvoria.app.shared.api.response.InformData
import com.talvoria.app.shared.api.response.KnowledgeShareResponse

/**
 * One row of a list card (news, notices, knowledge sharing): its record id, title, image, date and
 * tag (shown as the department line).
 */
data class ListCardEntity(
    val id: String,
    val title: String,
    val image: String?,
    val date: String,
    val type: String,
)

/**
 * chkDt is used as the card's creation date, and typeName as its tag.
 */
fun InformData.toListCardEntity() = ListCardEntity(
        id = phId,
        title = cname,
        image = uploadImage,
        date = chkDt,
        type = typeName
)

/**
 * phId is not a String in this response, so it is converted to keep both sources producing the
 * same card type.
 */
fun KnowledgeShareResponse.toListCardEntity() = ListCardEntity(
        id = phId.toString() ,
        title = name,
        image = uploadImage,
        date = pubDate,
        type = wikiCateDec
)
