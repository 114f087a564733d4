/*
 * Stand-ins for the native methods outside the binding that the engine libraries
 * (libTangClient / libAVEngineCore) export to com.cydelix: TangSDKWrapper.initJNI,
 * TangService.setMeetingLogPath, NetworkUtils' transport monitor, the device managers'
 * swigPointer / notifyDefaultDeviceChanged. Each answers from the engine state in Engine.
 */
package com.tang.engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public final class NativeShadows {
  private NativeShadows() {
  }

  @Implements(className = "com.cydelix.sdk.TangSDKWrapper")
  public static class ShadowTangSDKWrapper {
    @Implementation
    protected static int initJNI() {
      Engine.jniReady = true;
      return 0;
    }
  }

  @Implements(className = "com.cydelix.sdk.manager.TangService")
  public static class ShadowTangService {
    @Implementation
    protected static void setMeetingLogPath(String path) {
      Engine.logDir = path;
    }
  }

  @Implements(className = "com.cydelix.tang.network.NetworkUtils")
  public static class ShadowNetworkUtils {
    @Implementation
    protected static void connectChanged(int carrier, int type, int status, int link) {
      Engine.connectChanged(carrier, type, status, link);
    }

    @Implementation
    protected static void initTM() {
      Engine.networkMonitor = true;
    }

    @Implementation
    protected static void freeTM() {
      Engine.networkMonitor = false;
    }
  }

  @Implements(className = "com.cydelix.sdk.device.MicrophoneDeviceManager")
  public static class ShadowMicrophoneDeviceManager {
    @Implementation
    protected static void swigPointer(long provider) {
      Engine.microphoneProvider = provider;
    }

    @Implementation
    protected static void notifyDefaultDeviceChanged() {
      Engine.defaultDeviceChanged(Enums.v("QSDeviceType_microphone"));
    }
  }

  @Implements(className = "com.cydelix.sdk.device.SpeakerDeviceManager")
  public static class ShadowSpeakerDeviceManager {
    @Implementation
    protected static void swigPointer(long provider) {
      Engine.speakerProvider = provider;
    }

    @Implementation
    protected static void notifyDefaultDeviceChanged() {
      Engine.defaultDeviceChanged(Enums.v("QSDeviceType_speaker"));
    }
  }

  @Implements(className = "com.cydelix.sdk.device.VideoDeviceManager")
  public static class ShadowVideoDeviceManager {
    @Implementation
    protected static void swigPointer(long provider) {
      Engine.cameraProvider = provider;
    }
  }
}
