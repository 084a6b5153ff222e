// Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform), an outside camera device: checks camera
// pictures for a live face.
package com.baidu.idl.face.platform;

public interface ILivenessStrategy {
    void livenessStrategy(byte[] jpegData);

    void reset();
}
