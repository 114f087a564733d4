/*
 * Holds the red-packet screen state: results of sending, grabbing and detail requests, plus a
 * running packet list, a wait queue and per-order lookup maps, all exposed as LiveData. Each
 * network method builds a quickLaunch block whose request calls the red-packet service and whose
 * handlers post to one LiveData. Failures usually post null so observers know the call ended
 * without data. The list, queue and map holders start non-null and are changed in place.
 */
package com.sellelor.interaction.vm

import androidx.lifecycle.MutableLiveData
import com.sellelor.common.mvvm.mvvm.BaseViewModel
import com.sellelor.interaction.data.GrabPacketReq
import com.sellelor.interaction.data.GrabPacketRsp
import com.sellelor.interaction.data.PacketDetailReq
import com.sellelor.interaction.data.PacketDetailRsp
import com.sellelor.interaction.data.SendPacketReq
import com.sellelor.interaction.data.SendPacketRsp
import com.sellelor.interaction.model.RedPacket
import com.sellelor.interaction.service.ServiceManager
import java.util.LinkedList
import java.util.Queue

class RedPacketViewModel : BaseViewModel() {

    val sendPacketLiveData = MutableLiveData<SendPacketRsp>()

    val grabPacketLiveData = MutableLiveData<GrabPacketRsp>()

    /**
     * Starts as an empty list so appendRedPacket always has an instance to add to.
     */
    val packetListLiveData = MutableLiveData<MutableList<RedPacket>>().apply { value = mutableListOf() }

    val packetWaitQueueLiveData = MutableLiveData<Queue<RedPacket>>().apply { value = LinkedList() }

    val packetDetailLiveData = MutableLiveData<PacketDetailRsp>()

    val packetTypeLiveData = MutableLiveData<Int>()

    /**
     * Keyed by orderNo and filled only by successful grabs, so a repeat grab of the same order
     * replaces its entry. Entries are put straight into the held map without posting, so observers
     * of this LiveData are not notified.
     */
    val packetGrabMapLiveData = MutableLiveData<MutableMap<String, GrabPacketRsp>>().apply { value = hashMapOf() }

    val packetDetailMapLiveData = MutableLiveData<MutableMap<String, PacketDetailRsp>>().apply { value = hashMapOf() }

    fun sendRedPacket(sendPacketReq: SendPacketReq) {
        quickLaunch<SendPacketRsp> {
            request {
                ServiceManager.redPacketService().sendRedPacket(sendPacketReq)
            }

            onSuccessRsp {
                sendPacketLiveData.postValue(it.kData)
            }

            onFailure {
                sendPacketLiveData.postValue(null)
                it?.let { showToast(it) }
            }

            onException {
                sendPacketLiveData.postValue(null)
                it?.localizedMessage?.let { showToast(it) }
            }
        }
    }

    fun grabRedPacket(grabPacketReq: GrabPacketReq) {
        quickLaunch<GrabPacketRsp> {
            request {
                ServiceManager.redPacketService().grabRedPacket(grabPacketReq)
            }

            onSuccessRsp {
                it.kData?.run {
                    // The map is updated synchronously, before the post below, so an observer of
                    // grabPacketLiveData can already find the entry.
                    packetGrabMapLiveData.value?.put(orderNo, this)
                }
                grabPacketLiveData.postValue(it.kData)
            }

            onFailure {
                // Posts an empty response rather than null, which lets observers tell a failed
                // grab from an exception, which posts null.
                grabPacketLiveData.postValue(GrabPacketRsp())
            }

            onException {
                grabPacketLiveData.postValue(null)
                it?.localizedMessage?.let { showToast(it) }
            }
        }
    }

    fun redPacketDetail(detailReq: PacketDetailReq) {
        quickLaunch<PacketDetailRsp> {
            request { ServiceManager.redPacketService().redPacketDetail(detailReq) }

            onSuccessRsp {
                packetDetailLiveData.postValue(it.kData)
            }

            onFailure {
                packetDetailLiveData.postValue(null)
            }

            onException {
                packetDetailLiveData.postValue(null)
            }
        }
    }

    fun appendRedPacket(packet: RedPacket) {
        val packetList = packetListLiveData.value
        if (packetList != null) {
            packetList.add(packet)
            // Re-posts the same mutated list instance so observers are notified of the addition.
            packetListLiveData.postValue(packetList)
        }
    }

}
