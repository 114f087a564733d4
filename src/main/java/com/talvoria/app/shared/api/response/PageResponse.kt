package com.talvoria.app.shared.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Wrapper בסיסי לכל API שמחזיר רשימה (Grid / Page) */
@Serializable
data class PageResponse<T>(
    @SerialName("TotalItems")    val totalItems: Int,
    @SerialName("PageIndex")     val pageIndex: Int,
    @SerialName("PageSize")      val pageSize: Int,
    @SerialName("LastPage")      val lastPage: Int,
    @SerialName("Results")       val results: List<T> = emptyList(),
    @SerialName("ErrorMessage")  val errorMessage: String? = null,
    @SerialName("PropertyNames") val propertyNames: String? = null,
    @SerialName("InfoRightWhere") val infoRightWhere: String? = null,
    @SerialName("FullWhere") val fullWhere: String? = null
)
