/*
 * Typed handle around a native address, used only to carry it between native calls; it frees
 * nothing, and getCPtr maps a null handle to 0.
 */
package com.tang.meetingsdk;

public class SWIGTYPE_p_std__shared_ptrT_IMessagePacket_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__shared_ptrT_IMessagePacket_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__shared_ptrT_IMessagePacket_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__shared_ptrT_IMessagePacket_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
