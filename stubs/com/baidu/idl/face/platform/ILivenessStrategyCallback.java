// Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform), an outside camera device: told the result
// of a liveness check, with the best face image as Base64 JPEG under "bestImage0".
package com.baidu.idl.face.platform;

import java.util.HashMap;

public interface ILivenessStrategyCallback {
    void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap);
}
