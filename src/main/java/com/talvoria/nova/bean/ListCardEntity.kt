package com.talvoria.nova.bean

import com.talvoria.app.shared.api.response.InformData
import com.talvoria.app.shared.api.response.KnowledgeShareResponse

/**
 * chkDt is used as the card's creation date, and typeName as its tag.
 */
fun InformData.toListCardEntity() = ListCardEntity(
        phId = phId,
        title = cname,
        image = uploadImage,
        createDate = chkDt,
        tag = typeName
)

/**
 * phId is not a String in this response, so it is converted to keep both sources producing the
 * same card type.
 */
fun KnowledgeShareResponse.toListCardEntity() = ListCardEntity(
        phId = phId.toString() ,
        title = name,
        image = uploadImage,
        createDate = pubDate,
        tag = wikiCateDec
)
