// Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform), an outside camera device. There is no face
// model here: once initialised, any non-empty JPEG picture given to the liveness check counts as a live face and is
// returned as the best image; an empty one reports no face.
package com.baidu.idl.face.platform;

import android.content.Context;
import android.util.Base64;

import java.util.HashMap;

public class FaceSDKManager {
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();
    private boolean mInitialized;

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String licenseId, String licenseFileName) {
        mInitialized = true;
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    public ILivenessStrategy getFaceLivenessProcessInstance(final ILivenessStrategyCallback callback) {
        return new ILivenessStrategy() {
            @Override
            public void livenessStrategy(byte[] jpegData) {
                HashMap<String, String> images = new HashMap<>();
                if (!mInitialized) {
                    callback.onLivenessCompletion(FaceStatusEnum.Error_NotInit, "not initialised", images);
                } else if (jpegData == null || jpegData.length == 0) {
                    callback.onLivenessCompletion(FaceStatusEnum.Detect_NoFace, "no face", images);
                } else {
                    images.put("bestImage0", Base64.encodeToString(jpegData, Base64.NO_WRAP));
                    callback.onLivenessCompletion(FaceStatusEnum.OK, "ok", images);
                }
            }

            @Override
            public void reset() {
            }
        };
    }
}
