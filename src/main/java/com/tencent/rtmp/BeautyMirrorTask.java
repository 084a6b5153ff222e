package com.tencent.rtmp;

// Reapplies encode parameters to the beauty surface after a resolution switch, keeping its hardware encode state.
final class BeautyMirrorTask implements Runnable {
    final PushEventTask task;

    BeautyMirrorTask(PushEventTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Reads beautySurface when this runs, not when posted, so it uses the surface the switch
        // settled on.
        com.tencent.rtmp.video.VideoEncodeConfig.EncodeParams params2 = PublisherCore.createEncodeParams(task.publisher, false, false);
        params2.hardwareEncode = task.publisher.beautySurface.isHardwareEncode();
        task.publisher.beautySurface.setEncodeParams(params2);
    }
}
