/*
 * Handles one publisher event id and its Bundle by changing the publisher's encode state, then
 * passes the same event to the push listener. The resolution and bitrate updates apply only while
 * the publisher is pushing. They write the new values into the config before reconfiguring the
 * capture sources. Other ids restart the pusher or turn off hardware acceleration, either in the
 * config or on the one source still encoding in hardware. The beauty-surface path posts a
 * BeautyMirrorTask to the publisher's handler, so those encode parameters are applied after this
 * run has finished.
 */
package com.tencent.rtmp;

// Handles a push event (resolution/bitrate changes, hardware encoder fallback) and forwards it to the listener.
final class PushEventTask implements Runnable {
    final com.tencent.rtmp.PublisherCore publisher;
    final int eventId;
    final android.os.Bundle eventBundle;

    PushEventTask(com.tencent.rtmp.PublisherCore publisher, int eventId, android.os.Bundle eventBundle) {
        this.publisher = publisher;
        this.eventId = eventId;
        this.eventBundle = eventBundle;
    }

    @Override
    public final void run() {
        if (eventId == 1005 && publisher.pushing) {
            int bitrate = eventBundle.getInt("EVT_PARAM1", 0);
            int width = eventBundle.getInt("EVT_PARAM2", -1);
            // If EVT_PARAM2 is missing, it defaults to -1 and the method returns here. The
            // listener is then not notified of this event.
            if (width < 0) return;

            if (publisher.config != null) {
                publisher.config.mVideoResolution = width;
            }
            if (publisher.config != null) {
                publisher.config.mVideoBitrate = bitrate;
            }
            // Only one source is reconfigured, in this priority: screen capture, then beauty
            // surface, then raw buffer. Each rebuilt parameter set keeps that source's current
            // hardware-encode flag.
            if (publisher.screenCapture != null) {
                com.tencent.rtmp.video.VideoEncodeConfig.EncodeParams switchParams = PublisherCore.createEncodeParams(publisher, false, false);
                switchParams.hardwareEncode = publisher.screenCapture.isHardwareEncode();
                publisher.screenCapture.setEncodeParams(switchParams);
                TXLog.w("TXLivePublisher", "switch mScreenCapture resolution to " + width + ",bitrate to " + bitrate);
            } else if (publisher.beautySurface != null && publisher.config != null) {
                publisher.resetBeautySurface();
                // resetBeautySurface can leave the field null, so the surface is fetched again
                // from the video view before it is used below.
                if (publisher.beautySurface == null) {
                    publisher.beautySurface = publisher.videoView.getBeautySurfaceView();
                }
                publisher.videoView.setUseBeautyView(true);
                // A mirrorMode of -1 leaves the config flag unchanged. A value of 1 sets it to
                // true, and any other value sets it to false.
                if (publisher.mirrorMode != -1) {
                    publisher.config.mVideoEncoderXMirror = (publisher.mirrorMode == 1);
                }
                publisher.handler.post(new BeautyMirrorTask(this));
                publisher.beautySurface.setBeautyLevel(publisher.config.mBeautyLevel);
                publisher.beautySurface.setWhiteningLevel(publisher.config.mWhiteningLevel);
                com.tencent.rtmp.video.VideoPipeline.onBeautySwitchPrepared();
                com.tencent.rtmp.video.VideoPipeline.onBeautySwitchDone();
                TXLog.w("TXLivePublisher", "switch mBeautySurface resolution to " + width + ",bitrate to " + bitrate);
            } else if (publisher.rawBufferPublisher != null) {
                // Unlike the other branches, this passes true and whether videoSourceMode differs
                // from 3 into createEncodeParams.
                com.tencent.rtmp.video.VideoEncodeConfig.EncodeParams switchParams = PublisherCore.createEncodeParams(publisher, true, publisher.videoSourceMode != 3);
                switchParams.hardwareEncode = publisher.rawBufferPublisher.isHardwareEncode();
                publisher.rawBufferPublisher.setEncodeParams(switchParams);
                TXLog.w("TXLivePublisher", "switch mRawBufferPublisher resolution to " + width + ",bitrate to " + bitrate);
            }
        } else if (eventId == 1006 && publisher.pushing) {
            int bitrate = eventBundle.getInt("EVT_PARAM1", 0);
            if (publisher.config != null) {
                publisher.config.mVideoBitrate = bitrate;
            }
            // Unlike the resolution path, a bitrate-only change goes to every source that is
            // present, not just the first one.
            if (publisher.screenCapture != null) {
                publisher.screenCapture.setBitrate(bitrate);
                TXLog.w("TXLivePublisher", "change mScreenCapture bitrate to " + bitrate);
            }
            if (publisher.beautySurface != null) {
                publisher.beautySurface.setBitrate(bitrate);
                TXLog.w("TXLivePublisher", "change mBeautySurface bitrate to " + bitrate);
            }
            if (publisher.rawBufferPublisher != null) {
                publisher.rawBufferPublisher.setBitrate(bitrate);
                TXLog.w("TXLivePublisher", "change mRawBufferPublisher bitrate to " + bitrate);
            }
        } else if (eventId == -1310) {
            publisher.restartPusher();
        } else if (eventId == 1103) {
            // Turns off hardware acceleration in the config and pushes the whole config back
            // through setConfig.
            publisher.config.setHardwareAcceleration(false);
            publisher.setConfig(publisher.config);
        } else if (eventId == 1106) {
            // Fall back to software encoding on whichever source is currently encoding in hardware.
            if (publisher.beautySurface == null || !publisher.beautySurface.isHardwareEncode()) {
                if (publisher.screenCapture == null || !publisher.screenCapture.isHardwareEncode()) {
                    if (publisher.rawBufferPublisher == null || !publisher.rawBufferPublisher.isHardwareEncode()) {
                        // No source reports hardware encoding, so the fallback goes through the
                        // config instead of a single source.
                        publisher.config.setHardwareAcceleration(false);
                        publisher.setConfig(publisher.config);
                    } else {
                        com.tencent.rtmp.video.VideoEncodeConfig.EncodeParams switchParams = PublisherCore.createEncodeParams(publisher, false, false);
                        switchParams.hardwareEncode = false;
                        publisher.rawBufferPublisher.setEncodeParams(switchParams);
                    }
                } else {
                    com.tencent.rtmp.video.VideoEncodeConfig.EncodeParams switchParams = PublisherCore.createEncodeParams(publisher, false, false);
                    switchParams.hardwareEncode = false;
                    publisher.screenCapture.setEncodeParams(switchParams);
                }
            } else {
                com.tencent.rtmp.video.VideoEncodeConfig.EncodeParams switchParams = PublisherCore.createEncodeParams(publisher, false, false);
                switchParams.hardwareEncode = false;
                // The beauty surface takes resetEncodeParams, while the other two sources take
                // setEncodeParams.
                publisher.beautySurface.resetEncodeParams(switchParams);
            }
        }

        // Every id that reaches this point is forwarded, including ids with no branch above. For
        // -1307, handlePushError runs before the listener is called.
        if (publisher.pushListener != null) {
            if (eventId == -1307) {
                PublisherCore.handlePushError(publisher);
            }
            publisher.pushListener.onPushEvent(eventId, eventBundle);
        }
    }
}
