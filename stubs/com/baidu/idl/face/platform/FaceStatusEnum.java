// Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform), an outside camera device: how a liveness
// check ended.
package com.baidu.idl.face.platform;

public enum FaceStatusEnum {
    OK, Detect_NoFace, Error_NotInit
}
