/*
 * Java handle on a native list of user property changes. Count gives the number of entries, and
 * GetAt returns one entry as an UpdateInfo that holds the property name with its old and new
 * VariantValue. The outer object is created and connected like the other event wrappers.
 * UpdateInfo is a plain owned wrapper with getters and setters for its three fields.
 */
package com.tang.meetingsdk;

public class IUserPropertiesEvent {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected IUserPropertiesEvent(long cPtr, boolean cMemoryOwn)
  {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  protected static long getCPtr(IUserPropertiesEvent obj)
  {
    return obj == null ? 0L : obj.swigCPtr;
  }

  protected void finalize()
  {
    delete();
  }

  public synchronized void delete()
  {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        meetingsdkJNI.delete_IUserPropertiesEvent(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
  }

  protected void swigDirectorDisconnect()
  {
    this.swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    this.swigCMemOwn = false;
    meetingsdkJNI.IUserPropertiesEvent_change_ownership(this, this.swigCPtr, false);
  }

  public void swigTakeOwnership() {
    this.swigCMemOwn = true;
    meetingsdkJNI.IUserPropertiesEvent_change_ownership(this, this.swigCPtr, true);
  }

  public IUserPropertiesEvent()
  {
    this(meetingsdkJNI.new_IUserPropertiesEvent(), true);
    meetingsdkJNI.IUserPropertiesEvent_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
  }

  public long Count()
  {
    return meetingsdkJNI.IUserPropertiesEvent_Count(this.swigCPtr, this);
  }

  public UpdateInfo GetAt(long index)
  {
    // The returned pointer is wrapped with ownership true, so each call yields a new UpdateInfo
    // whose delete or finalize frees the native object it was given.
    return new UpdateInfo(meetingsdkJNI.IUserPropertiesEvent_GetAt(this.swigCPtr, this, index), true);
  }

  /**
   * Describes one changed property. Its values live in native memory and are read through
   * accessors rather than Java fields.
   */
  public static class UpdateInfo
  {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected UpdateInfo(long cPtr, boolean cMemoryOwn)
    {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
    }

    protected static long getCPtr(UpdateInfo obj)
    {
      return obj == null ? 0L : obj.swigCPtr;
    }

    protected void finalize()
    {
      delete();
    }

    /**
     * Same once-only release as the outer class: the flag is cleared before the native delete and
     * the pointer is zeroed after it.
     */
    public synchronized void delete()
    {
      if (this.swigCPtr != 0L) {
        if (this.swigCMemOwn) {
          this.swigCMemOwn = false;
          meetingsdkJNI.delete_IUserPropertiesEvent_UpdateInfo(this.swigCPtr);
        }
        this.swigCPtr = 0L;
      }
    }

    public void setM_pPropertyName(String value) {
      meetingsdkJNI.IUserPropertiesEvent_UpdateInfo_m_pPropertyName_set(this.swigCPtr, this, value);
    }

    public String getM_pPropertyName()
    {
      return meetingsdkJNI.IUserPropertiesEvent_UpdateInfo_m_pPropertyName_get(this.swigCPtr, this);
    }

    public void setM_pOldValue(VariantValue value)
    {
      // The value's native pointer is passed, and a null value gives pointer 0.
      meetingsdkJNI.IUserPropertiesEvent_UpdateInfo_m_pOldValue_set(this.swigCPtr, this, VariantValue.getCPtr(value), value);
    }

    public VariantValue getM_pOldValue()
    {
      long cPtr = meetingsdkJNI.IUserPropertiesEvent_UpdateInfo_m_pOldValue_get(this.swigCPtr, this);
      // A 0 pointer yields null, and the returned VariantValue does not own the native value it
      // refers to.
      return cPtr == 0L ? null : new VariantValue(cPtr, false);
    }

    public void setM_pNewValue(VariantValue value)
    {
      meetingsdkJNI.IUserPropertiesEvent_UpdateInfo_m_pNewValue_set(this.swigCPtr, this, VariantValue.getCPtr(value), value);
    }

    public VariantValue getM_pNewValue()
    {
      long cPtr = meetingsdkJNI.IUserPropertiesEvent_UpdateInfo_m_pNewValue_get(this.swigCPtr, this);
      return cPtr == 0L ? null : new VariantValue(cPtr, false);
    }

    public UpdateInfo()
    {
      // Unlike the outer constructor, no director connection is made here.
      this(meetingsdkJNI.new_IUserPropertiesEvent_UpdateInfo(), true);
    }
  }
}
