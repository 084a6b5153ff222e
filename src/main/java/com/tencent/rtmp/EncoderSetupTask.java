/*
 * Configures a video pipeline from the publisher's current state: encode parameters built with
 * both flags false, then local and render rotation, then two static pipeline notifications.
 */
package com.tencent.rtmp;

// Applies the current encode parameters and rotation settings to a video pipeline.
final class EncoderSetupTask implements Runnable {
    final PublisherCore publisher;
    final com.tencent.rtmp.video.VideoPipeline encoder;

    EncoderSetupTask(PublisherCore publisher, com.tencent.rtmp.video.VideoPipeline encoder4) {
        this.publisher = publisher;
        this.encoder = encoder4;
    }

    @Override
    public final void run() {
        com.tencent.rtmp.video.VideoEncodeConfig.EncodeParams noBeautyParams = PublisherCore.createEncodeParams(publisher, false, false);
        encoder.setEncodeParams(noBeautyParams);
        encoder.setLocalRotation(publisher.localRotation);
        encoder.setRenderRotation(publisher.renderRotation);

        // The notifications come only after the parameters and rotations are set, and "prepared"
        // comes before "done".
        com.tencent.rtmp.video.VideoPipeline.onSetupPrepared();
        com.tencent.rtmp.video.VideoPipeline.onSetupDone();
    }
}
