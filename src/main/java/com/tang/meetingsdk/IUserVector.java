/*
 * Helpers for a native vector of user pointers. CreateVector returns a vector handle, and the
 * static Add, Get and Size methods take that handle to append an IUser, read one back or count the
 * entries. The instance constructor only creates and owns a native IUserVector object, which the
 * static methods do not use.
 */
package com.tang.meetingsdk;

public class IUserVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  
  protected IUserVector(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  
  protected static long getCPtr(IUserVector obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  
  protected void finalize() {
    delete();
  }

  
  public synchronized void delete()
  {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IUserVector(swigCPtr);
      }

      swigCPtr = 0L;
    }
  }

  
  public IUserVector()
  {
    this(meetingsdkJNI.new_IUserVector(), true);
  }

  
  public static SWIGTYPE_p_std__vectorT_IUser_p_t CreateVector()
  {
    // The handle is created with ownership false, so Java is not marked as the vector's owner.
    return new SWIGTYPE_p_std__vectorT_IUser_p_t(meetingsdkJNI.IUserVector_CreateVector(), false);
  }

  
  public static void Add(SWIGTYPE_p_std__vectorT_IUser_p_t self, IUser obj)
  {
    meetingsdkJNI.IUserVector_Add(SWIGTYPE_p_std__vectorT_IUser_p_t.getCPtr(self), IUser.getCPtr(obj), obj);
  }

  
  public static IUser Get(SWIGTYPE_p_std__vectorT_IUser_p_t self, int index)
  {
    long cPtr = meetingsdkJNI.IUserVector_Get(SWIGTYPE_p_std__vectorT_IUser_p_t.getCPtr(self), index);
    // A 0 pointer becomes null. Otherwise a non-owning IUser is returned, so its delete only
    // zeroes its pointer.
    return cPtr == 0L ? null : new IUser(cPtr, false);
  }

  
  public static long Size(SWIGTYPE_p_std__vectorT_IUser_p_t self)
  {
    return meetingsdkJNI.IUserVector_Size(SWIGTYPE_p_std__vectorT_IUser_p_t.getCPtr(self));
  }
}
