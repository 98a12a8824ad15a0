// Stand-in for the Yandex mobile ads SDK, which no registry serves: the video controller.
package com.yandex.mobile.ads.common;

import com.yandex.mobile.ads.impl.gq;

public class VideoController {
    private final gq videoEventController;

    public VideoController(gq videoEventController) {
        this.videoEventController = videoEventController;
    }
}
