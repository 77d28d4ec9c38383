/*
 * Stand-in for the SenseTime SenseID SDK (vendor aar, not served): which parts of the face are
 * covered (status 2 = covered).
 */
package com.sensetime.senseid.sdk.liveness.silent;

public class FaceOcclusion {

    private final int browOcclusionStatus;
    private final int eyeOcclusionStatus;
    private final int noseOcclusionStatus;
    private final int mouthOcclusionStatus;

    public FaceOcclusion(int browOcclusionStatus, int eyeOcclusionStatus, int noseOcclusionStatus,
                         int mouthOcclusionStatus) {
        this.browOcclusionStatus = browOcclusionStatus;
        this.eyeOcclusionStatus = eyeOcclusionStatus;
        this.noseOcclusionStatus = noseOcclusionStatus;
        this.mouthOcclusionStatus = mouthOcclusionStatus;
    }

    public boolean isOcclusion() {
        return browOcclusionStatus == 2 || eyeOcclusionStatus == 2
                || noseOcclusionStatus == 2 || mouthOcclusionStatus == 2;
    }

    public int getBrowOcclusionStatus() {
        return browOcclusionStatus;
    }

    public int getEyeOcclusionStatus() {
        return eyeOcclusionStatus;
    }

    public int getNoseOcclusionStatus() {
        return noseOcclusionStatus;
    }

    public int getMouthOcclusionStatus() {
        return mouthOcclusionStatus;
    }
}
