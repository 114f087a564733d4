/*
 * Java handle for a native variant record: it keeps the native address and an ownership flag, and
 * every getter and setter forwards to meetingsdkJNI with that address. The public constructor
 * allocates a native record that this object owns. delete(), or finalize() if delete was never
 * called, frees it once and then zeroes the address.
 */
package com.tang.meetingsdk;

public class VariantValue {
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native record; it is cleared before the native
   * delete so a repeat call cannot free it twice.
   */
  protected transient boolean swigCMemOwn;

  protected VariantValue(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VariantValue obj) {
    // A null wrapper maps to address 0 for native calls.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Wrappers made with cMemoryOwn false only forget the address, leaving the record to whoever
      // owns it.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_VariantValue(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setM_vt(int value) {
    meetingsdkJNI.VariantValue_m_vt_set(swigCPtr, this, value);
  }

  public int getM_vt() {
    return meetingsdkJNI.VariantValue_m_vt_get(swigCPtr, this);
  }

  public void setM_bVal(boolean value) {
    meetingsdkJNI.VariantValue_m_bVal_set(swigCPtr, this, value);
  }

  public boolean getM_bVal() {
    return meetingsdkJNI.VariantValue_m_bVal_get(swigCPtr, this);
  }

  public void setM_i4Val(int value) {
    meetingsdkJNI.VariantValue_m_i4Val_set(swigCPtr, this, value);
  }

  public int getM_i4Val() {
    return meetingsdkJNI.VariantValue_m_i4Val_get(swigCPtr, this);
  }

  public void setM_ui4Val(long value) {
    meetingsdkJNI.VariantValue_m_ui4Val_set(swigCPtr, this, value);
  }

  public long getM_ui4Val() {
    return meetingsdkJNI.VariantValue_m_ui4Val_get(swigCPtr, this);
  }

  public void setM_i8Val(long value) {
    meetingsdkJNI.VariantValue_m_i8Val_set(swigCPtr, this, value);
  }

  public long getM_i8Val() {
    return meetingsdkJNI.VariantValue_m_i8Val_get(swigCPtr, this);
  }

  public void setM_ui8Val(java.math.BigInteger value) {
    meetingsdkJNI.VariantValue_m_ui8Val_set(swigCPtr, this, value);
  }

  public java.math.BigInteger getM_ui8Val() {
    return meetingsdkJNI.VariantValue_m_ui8Val_get(swigCPtr, this);
  }

  public void setM_r4Val(float value) {
    meetingsdkJNI.VariantValue_m_r4Val_set(swigCPtr, this, value);
  }

  public float getM_r4Val() {
    return meetingsdkJNI.VariantValue_m_r4Val_get(swigCPtr, this);
  }

  public void setM_r8Val(double value) {
    meetingsdkJNI.VariantValue_m_r8Val_set(swigCPtr, this, value);
  }

  public double getM_r8Val() {
    return meetingsdkJNI.VariantValue_m_r8Val_get(swigCPtr, this);
  }

  public void setM_strVal(String value) {
    meetingsdkJNI.VariantValue_m_strVal_set(swigCPtr, this, value);
  }

  public String getM_strVal() {
    return meetingsdkJNI.VariantValue_m_strVal_get(swigCPtr, this);
  }

  public void setM_pSetVal(SWIGTYPE_p_void value) {
    meetingsdkJNI.VariantValue_m_pSetVal_set(swigCPtr, this, SWIGTYPE_p_void.getCPtr(value));
  }

  public SWIGTYPE_p_void getM_pSetVal() {
    long cPtr = meetingsdkJNI.VariantValue_m_pSetVal_get(swigCPtr, this);
    // Address 0 becomes null; otherwise the returned wrapper does not own the memory, so deleting
    // it never frees the native object.
    return (cPtr == 0) ? null : new SWIGTYPE_p_void(cPtr, false);
  }

  public VariantValue() {
    // Passes true so this wrapper frees the new native record on delete.
    this(meetingsdkJNI.new_VariantValue(), true);
  }

}
