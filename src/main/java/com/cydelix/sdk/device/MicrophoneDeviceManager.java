/*
 * Gives the native engine one microphone manager. It is a singleton extending IMicrophoneDeviceMgr
 * that answers every query with fixed values: exactly one device with id "1", a fixed display
 * name, topology id "0", volume 0 and never occupied. Set, reset, find and volume-report calls
 * return true and store nothing. The init method hands this object's native pointer to the native
 * layer through swigPointer.
 */
package com.cydelix.sdk.device;

import com.tang.meetingsdk.IMicrophoneDeviceMgr;
import com.tang.meetingsdk.IMicrophoneDeviceMgrEvent;
import com.tang.meetingsdk.SWIGTYPE_p_VoEBase;

public class MicrophoneDeviceManager extends IMicrophoneDeviceMgr {
    /**
     * Created when the class loads; the private constructor blocks any other instance.
     */
    private static final MicrophoneDeviceManager instance = new MicrophoneDeviceManager();

    private MicrophoneDeviceManager() {
    }

    public static MicrophoneDeviceManager getInstance() {
        return instance;
    }

    public void init() {
        // Reads the native pointer behind this object with getCPtr and passes it to the native
        // swigPointer method, so the native layer is linked to this single instance.
        long cPtr = IMicrophoneDeviceMgr.getCPtr(this);
        swigPointer(cPtr);
    }

    @Override
    public long Count() {
        // Reports exactly one device; GetDeviceID returns "1" whatever index it is given, so every
        // index maps to that device.
        return 1;
    }

    @Override
    public void Destory() {
    }

    @Override
    public boolean FindDevice(String deviceName) {
        // Any name, including null, is reported as found, matching the single fixed device.
        return true;
    }

    @Override
    public String GetCurrentDevice() {
        return "1";
    }

    @Override
    public String GetDeviceID(long index) {
        return "1";
    }

    @Override
    public String GetDeviceName(String deviceName) {
        // Returns the same fixed name whatever deviceName is passed.
        return "Android麦克风";
    }

    @Override
    public String GetTopologyId(String deviceName) {
        // Topology id is "0" here, while the speaker manager returns "1".
        return "0";
    }

    @Override
    public int GetVolume(String deviceName) {
        // Volume reads as 0 every time, because SetVolume keeps nothing.
        return  0;
    }

    @Override
    public boolean IsOccupied(String deviceName) {
        return false;
    }

    @Override
    public boolean ResetDefaultDevice() {
        return true;
    }

    @Override
    public boolean SetDefaultDevice(String deviceName) {
        return true;
    }

    @Override
    public void SetEvent(IMicrophoneDeviceMgrEvent event) {

    }

    @Override
    public void SetVoeBase(SWIGTYPE_p_VoEBase base) {

    }

    @Override
    public boolean SetVolume(String deviceName, long volume) {
        // Reports success without storing the volume, so a later GetVolume still returns 0.
        return true;
    }

    public boolean StartVolumeReport() {
        return true;
    }

    public void StopVolumeReport() {

    }

    /**
     * Implemented natively; receives the pointer value that init reads with getCPtr.
     */
    native void swigPointer(long voeBase);

    native void notifyDefaultDeviceChanged();

}
