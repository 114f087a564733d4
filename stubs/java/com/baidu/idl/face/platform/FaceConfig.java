// Stand-in for the Baidu Face SDK's FaceConfig (the SDK is not served): the detection thresholds and
// capture settings the app sets before face detection.
package com.baidu.idl.face.platform;

import java.util.ArrayList;
import java.util.List;

/**
 * Every field starts at Java's default here (zero, false, an empty liveness list), unlike the
 * SDK's FaceConfig, which starts with its own default thresholds, so any value the app leaves
 * unset is zero in this stub.
 */
public class FaceConfig {
    private float blurnessValue;
    private float brightnessValue;
    private float brightnessMaxValue;
    private float occlusionLeftEyeValue;
    private float occlusionRightEyeValue;
    private float occlusionNoseValue;
    private float occlusionMouthValue;
    private float occlusionLeftContourValue;
    private float occlusionRightContourValue;
    private float occlusionChinValue;
    private int headPitchValue;
    private int headYawValue;
    private int headRollValue;
    private int minFaceSize;
    private float notFaceValue;
    private float eyeClosedValue;
    private int cacheImageNum;
    private List<LivenessTypeEnum> livenessTypeList = new ArrayList<>();
    private boolean livenessRandom;
    private boolean sound;
    private float scale;
    private int cropHeight;
    private int cropWidth;
    private float enlargeRatio;
    private int secType;
    private long timeDetectModule;
    private float faceFarRatio;
    private float faceClosedRatio;

    public void setBlurnessValue(float v) { blurnessValue = v; }
    public float getBlurnessValue() { return blurnessValue; }
    public void setBrightnessValue(float v) { brightnessValue = v; }
    public float getBrightnessValue() { return brightnessValue; }
    public void setBrightnessMaxValue(float v) { brightnessMaxValue = v; }
    public float getBrightnessMaxValue() { return brightnessMaxValue; }
    public void setOcclusionLeftEyeValue(float v) { occlusionLeftEyeValue = v; }
    public float getOcclusionLeftEyeValue() { return occlusionLeftEyeValue; }
    public void setOcclusionRightEyeValue(float v) { occlusionRightEyeValue = v; }
    public float getOcclusionRightEyeValue() { return occlusionRightEyeValue; }
    public void setOcclusionNoseValue(float v) { occlusionNoseValue = v; }
    public float getOcclusionNoseValue() { return occlusionNoseValue; }
    public void setOcclusionMouthValue(float v) { occlusionMouthValue = v; }
    public float getOcclusionMouthValue() { return occlusionMouthValue; }
    public void setOcclusionLeftContourValue(float v) { occlusionLeftContourValue = v; }
    public float getOcclusionLeftContourValue() { return occlusionLeftContourValue; }
    public void setOcclusionRightContourValue(float v) { occlusionRightContourValue = v; }
    public float getOcclusionRightContourValue() { return occlusionRightContourValue; }
    public void setOcclusionChinValue(float v) { occlusionChinValue = v; }
    public float getOcclusionChinValue() { return occlusionChinValue; }
    public void setHeadPitchValue(int v) { headPitchValue = v; }
    public int getHeadPitchValue() { return headPitchValue; }
    public void setHeadYawValue(int v) { headYawValue = v; }
    public int getHeadYawValue() { return headYawValue; }
    public void setHeadRollValue(int v) { headRollValue = v; }
    public int getHeadRollValue() { return headRollValue; }
    public void setMinFaceSize(int v) { minFaceSize = v; }
    public int getMinFaceSize() { return minFaceSize; }
    public void setNotFaceValue(float v) { notFaceValue = v; }
    public float getNotFaceValue() { return notFaceValue; }
    public void setEyeClosedValue(float v) { eyeClosedValue = v; }
    public float getEyeClosedValue() { return eyeClosedValue; }
    public void setCacheImageNum(int v) { cacheImageNum = v; }
    public int getCacheImageNum() { return cacheImageNum; }
    public void setLivenessTypeList(List<LivenessTypeEnum> v) { livenessTypeList = new ArrayList<>(v); }
    public List<LivenessTypeEnum> getLivenessTypeList() { return livenessTypeList; }
    public void setLivenessRandom(boolean v) { livenessRandom = v; }
    public boolean isLivenessRandom() { return livenessRandom; }
    public void setSound(boolean v) { sound = v; }
    public boolean isSound() { return sound; }
    public void setScale(float v) { scale = v; }
    public float getScale() { return scale; }
    public void setCropHeight(int v) { cropHeight = v; }
    public int getCropHeight() { return cropHeight; }
    public void setCropWidth(int v) { cropWidth = v; }
    public int getCropWidth() { return cropWidth; }
    public void setEnlargeRatio(float v) { enlargeRatio = v; }
    public float getEnlargeRatio() { return enlargeRatio; }
    public void setSecType(int v) { secType = v; }
    public int getSecType() { return secType; }
    public void setTimeDetectModule(long v) { timeDetectModule = v; }
    public long getTimeDetectModule() { return timeDetectModule; }
    public void setFaceFarRatio(float v) { faceFarRatio = v; }
    public float getFaceFarRatio() { return faceFarRatio; }
    public void setFaceClosedRatio(float v) { faceClosedRatio = v; }
    public float getFaceClosedRatio() { return faceClosedRatio; }
}
