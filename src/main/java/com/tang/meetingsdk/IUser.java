/*
 * Read-only Java view of a native meeting user. Each accessor passes swigCPtr to meetingsdkJNI and
 * returns the value, with the user type and client type mapped from native ints to Java enums.
 */
package com.tang.meetingsdk;

public class IUser {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected IUser(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IUser obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IUser(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long ID() {
    return meetingsdkJNI.IUser_ID(swigCPtr, this);
  }

  public UserType Type() {
    return UserType.swigToEnum(meetingsdkJNI.IUser_Type(swigCPtr, this));
  }

  public ClientType GetClientType() {
    return ClientType.swigToEnum(meetingsdkJNI.IUser_GetClientType(swigCPtr, this));
  }

  public String Name() {
    return meetingsdkJNI.IUser_Name(swigCPtr, this);
  }

  public String Email() {
    return meetingsdkJNI.IUser_Email(swigCPtr, this);
  }

  public String Phone() {
    return meetingsdkJNI.IUser_Phone(swigCPtr, this);
  }

  public long Roles() {
    return meetingsdkJNI.IUser_Roles(swigCPtr, this);
  }

  public long ClientVersion() {
    return meetingsdkJNI.IUser_ClientVersion(swigCPtr, this);
  }

  /**
   * VariantValue is passed both as its native pointer and as the object, and a null value gives
   * pointer 0. The boolean comes straight from native code.
   */
  public boolean GetPropertyValue(String wsName, VariantValue value) {
    return meetingsdkJNI.IUser_GetPropertyValue(swigCPtr, this, wsName, VariantValue.getCPtr(value), value);
  }

  public SWIGTYPE_p_IPropertySet AllPropertys() {
    long cPtr = meetingsdkJNI.IUser_AllPropertys(swigCPtr, this);
    // A 0 pointer yields null. Otherwise the wrapper is built with ownership false, so it is not
    // marked as owner of the native property set.
    return (cPtr == 0) ? null : new SWIGTYPE_p_IPropertySet(cPtr, false);
  }

}
