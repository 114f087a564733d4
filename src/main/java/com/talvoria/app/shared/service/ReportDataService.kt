/*
 * Fetches the user's report list, then the chart data for the reports whose home status is
 * successful, and builds absolute chart URLs under the server address. getReportData makes the
 * list call, joins the selected ids with commas, and hands them to getReportChart along with an
 * id-to-name map. Non-success statuses and empty results become an empty success list. Transport
 * errors are passed through with their message and failure kind.
 */
package com.talvoria.app.shared.service

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.ReportDataApi
import com.talvoria.app.shared.api.requset.ReportChartRequest
import com.talvoria.app.shared.api.requset.ReportListRequest
import com.talvoria.app.shared.api.response.ReportDataResponse
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.http.HttpStatus
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ReportDataService : KoinComponent {
    private val companyDao : CompanyDao by inject()
    private val reportDataApi: ReportDataApi by inject()

    suspend fun getReportData() : StatusOr<List<ReportDataResponse>>{
        val productAddress = companyDao.getProductAddress()?:return  StatusOr.Error("服务器地址不存在", Failure.NOT_FOUND)
        val reportListRequest = ReportListRequest(
            resService = "RptList",
            resAction = "GetMyRptList"
        )
        val reportListResponse = reportDataApi.getReportList(productAddress, reportListRequest)
        when(reportListResponse){
            is StatusOr.Success -> {
                // A non-success status in the response body is reported as an empty list, not as
                // an error.
                if (reportListResponse.value.httpStatus != HttpStatus.SUCCESS){
                    return StatusOr.Success(emptyList())
                }
                if (reportListResponse.value.record.isEmpty()){
                    return StatusOr.Success(emptyList())
                }
                // The ids are gathered into a comma-separated string, and the names into relMap
                // keyed by id. A repeated relId appears twice in the string, and relMap keeps the
                // last name seen for it.
                var relIds = ""
                val relMap = mutableMapOf<String,String>()
                reportListResponse.value.record.forEach {
                    if (it.httpHomeStatus == HttpStatus.SUCCESS) {
                        relIds += it.relId+","
                        relMap[it.relId] = it.repName
                    }
                }
                // An empty string here means no record passed the status filter, so the chart
                // request is skipped.
                if (relIds == ""){
                    return StatusOr.Success(emptyList())
                }
                // This drops the trailing comma, turning "a,b," into "a,b".
                relIds = relIds.substring(0, relIds.length -1)
                return getReportChart(productAddress, relIds, relMap)
            }
            is StatusOr.Error ->{
                return StatusOr.Error(reportListResponse.message, reportListResponse.failure)
            }
            else -> return StatusOr.Error("未知错误", Failure.UNKNOWN)
        }

    }

    /**
     * relMap supplies the display names. A chart whose repId is not in the map gets the name "".
     */
    private suspend fun getReportChart(productAddress: String, relIds:String, relMap: MutableMap<String, String>) : StatusOr<List<ReportDataResponse>> {
        val reportChartRequest = ReportChartRequest(
            resService = "REPORT",
            resAction = "GetReportChart",
            ids = relIds
        )

        val reportChartResponse = reportDataApi.getReportChart(productAddress, reportChartRequest)
        when(reportChartResponse){
            is StatusOr.Success ->{
                NGLog.debug("getReportChart", reportChartResponse.toString())
                if (reportChartResponse.value.isEmpty()){
                    return StatusOr.Success(emptyList())
                }
                val reportDataResponseList = mutableListOf<ReportDataResponse>()
                var realIndex = 0
                for (chart in reportChartResponse.value){
                    var url = chart.sheets
                    // Charts with no sheets path are skipped and do not count toward the
                    // three-chart limit.
                    if (url == null || url == "")
                        continue
                    // Examples with address A: "/;x.png" becomes "A/rest/x.png", "/x" becomes
                    // "A/rest/x", and "x" becomes "A/rest/x".
                    if (url.startsWith("/;")){
                        url = url.substring(2)
                        url = "$productAddress/rest/$url"
                    }else if (url.startsWith("/")){
                        url = "$productAddress/rest$url"
                    }else{
                        url = "$productAddress/rest/$url"
                    }

                    // Only the first ';'-separated segment is used. For example, "A/rest/a;b"
                    // yields "A/rest/a".
                    val urlList = url.split(";")
                    val reportName = relMap[chart.repId] ?: ""
                    // realIndex always equals the current list size, so this insert simply
                    // appends.
                    reportDataResponseList.add(realIndex, ReportDataResponse(chart.repId, urlList[0], reportName))
                    // at most three charts are returned
                    realIndex += 1
                    // After the third chart is added, realIndex is 3, which is greater than 2, so
                    // the loop stops.
                    if (realIndex > 2)
                        break
                }
                return StatusOr.Success(reportDataResponseList)
            }
            is StatusOr.Error ->{
                return StatusOr.Error(reportChartResponse.message, reportChartResponse.failure)
            }
            else -> {
                return StatusOr.Error("未知错误", Failure.UNKNOWN)
            }
        }

    }
}
