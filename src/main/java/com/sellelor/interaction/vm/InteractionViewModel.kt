/*
 * Runs the interaction card requests (answering a survey, fetching a user rank, stopping a survey
 * or sign, cancelling a prize, fetching gift counts) and exposes each outcome as LiveData. Each
 * public method starts one request through quickLaunch against
 * ServiceManager.interactionCardService() and sends the outcome to its own LiveData. Success posts
 * the response's kData. Failure and exception both post null and usually show a toast. Only
 * sendAnswer also stores its response in a shared map keyed by survey id.
 */
package com.sellelor.interaction.vm

import androidx.lifecycle.MutableLiveData
import com.sellelor.common.mvvm.mvvm.BaseViewModel
import com.sellelor.interaction.data.CancelPrizeReq
import com.sellelor.interaction.data.EmptyEntity
import com.sellelor.interaction.data.GiftCountReq
import com.sellelor.interaction.data.RankUserReq
import com.sellelor.interaction.data.StopSignReq
import com.sellelor.interaction.data.StopSignRsp
import com.sellelor.interaction.data.StopSurveyReq
import com.sellelor.interaction.data.UserGift
import com.sellelor.interaction.data.UserRank
import com.sellelor.interaction.model.Answer
import com.sellelor.interaction.model.AnswerInfo
import com.sellelor.interaction.model.SurveyInfo
import com.sellelor.interaction.service.ServiceManager

class InteractionViewModel : BaseViewModel() {

    /**
     * Gets null on failure or exception, so observers cannot tell an error from an empty payload
     * by the value alone.
     */
    val sendAnswerLiveData = MutableLiveData<EmptyEntity?>()
    /**
     * Starts as an empty map, so its value is non-null until some code sets it to null.
     */
    val answerTempInfoLiveData = MutableLiveData<MutableMap<Int?, Answer?>>().apply { value = mutableMapOf() }
    val rankInfoLiveData = MutableLiveData<UserRank?>()
    /**
     * Starts empty. sendAnswer adds entries to this same map object instead of posting a new map.
     */
    val answerRspMapLiveData = MutableLiveData<HashMap<Long?, EmptyEntity?>>().apply { value = HashMap() }
    val updateAnswerCountLiveData = MutableLiveData<Boolean>()
    val stopSurveyLiveData = MutableLiveData<EmptyEntity?>()
    val stopSignLiveData = MutableLiveData<StopSignRsp?>()
    val cancelPrizeLiveData = MutableLiveData<EmptyEntity?>()
    val giftCountLiveData = MutableLiveData<List<UserGift>?>()
    val voteInfoLiveData = MutableLiveData<SurveyInfo?>()
    /**
     * A plain field rather than LiveData, so changes to it do not reach observers.
     */
    var votePageIndex = 0

    /**
     * Because the map put runs before postValue, an observer of sendAnswerLiveData already finds
     * the entry for that survey. For example, a success for surveyId 7 first sets map[7] to kData,
     * then posts kData.
     */
    fun sendAnswer(answerInfo: AnswerInfo) {
        quickLaunch {
            request { ServiceManager.interactionCardService().answer(answerInfo) }
            onSuccessRsp {
                // If the map value has been set to null, the safe call skips the put and the
                // response is not recorded.
                answerRspMapLiveData.value?.put(answerInfo.surveyId, it.kData)
                sendAnswerLiveData.postValue(it.kData)
            }
            onFailure {
                sendAnswerLiveData.postValue(null)
                it?.let { showToast(it) }
            }
            onException {
                sendAnswerLiveData.postValue(null)
                it?.localizedMessage?.let { showToast(it) }
            }
        }
    }

    /**
     * Posts the rank on success and null otherwise.
     */
    fun getUserRank(rankUserReq: RankUserReq) {
        quickLaunch {
            request { ServiceManager.interactionCardService().getRankUserList(rankUserReq) }
            onSuccessRsp {
                rankInfoLiveData.postValue(it.kData)
            }
            onFailure {
                rankInfoLiveData.postValue(null)
                // A failure message containing "end" is not shown as a toast. For example, "list
                // end" is suppressed but "timeout" is shown; the rank is null in both cases.
                if (it != null && !it.contains("end")) showToast(it)
            }
            onException {
                rankInfoLiveData.postValue(null)
                it?.localizedMessage?.let { showToast(it) }
            }
        }
    }

    /**
     * The same pattern as the other requests: kData on success, null plus a toast on failure or
     * exception.
     */
    fun stopSurvey(stopSurveyReq: StopSurveyReq) {
        quickLaunch {
            request { ServiceManager.interactionCardService().stopSurvey(stopSurveyReq) }
            onSuccessRsp {
                stopSurveyLiveData.postValue(it.kData)
            }
            onFailure {
                stopSurveyLiveData.postValue(null)
                it?.let { showToast(it) }
            }
            onException {
                stopSurveyLiveData.postValue(null)
                it?.let { showToast(it.localizedMessage) }
            }
        }
    }

    fun stopSign(stopSignReq: StopSignReq) {
        quickLaunch {
            request { ServiceManager.interactionCardService().stopSign(stopSignReq) }
            onSuccessRsp {
                stopSignLiveData.postValue(it.kData)
            }
            onFailure {
                stopSignLiveData.postValue(null)
                it?.let { showToast(it) }
            }
            onException {
                stopSignLiveData.postValue(null)
                it?.localizedMessage?.let { showToast(it) }
            }
        }
    }

    fun cancelPrize(cancelPrizeReq: CancelPrizeReq) {
        quickLaunch {
            request { ServiceManager.interactionCardService().cancelPrize(cancelPrizeReq) }
            onSuccessRsp {
                cancelPrizeLiveData.postValue(it.kData)
            }
            onFailure {
                cancelPrizeLiveData.postValue(null)
                it?.let { showToast(it) }
            }
            onException {
                cancelPrizeLiveData.postValue(null)
                it?.localizedMessage?.let { showToast(it) }
            }
        }
    }

    /**
     * Posts the list of UserGift from the gitCount service call, or null when the call does not
     * succeed.
     */
    fun getGiftCount(giftCountReq: GiftCountReq) {
        quickLaunch {
            request { ServiceManager.interactionCardService().gitCount(giftCountReq) }
            onSuccessRsp {
                giftCountLiveData.postValue(it.kData)
            }
            onFailure {
                giftCountLiveData.postValue(null)
                it?.let { showToast(it) }
            }
            onException {
                giftCountLiveData.postValue(null)
                it?.localizedMessage?.let { showToast(it) }
            }
        }
    }

}
