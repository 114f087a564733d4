// Stand-in for the Baidu Face SDK's LivenessTypeEnum (the SDK is not served): the liveness actions.
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    Eye, Mouth, HeadRight, HeadLeft, HeadUp, HeadDown
}
