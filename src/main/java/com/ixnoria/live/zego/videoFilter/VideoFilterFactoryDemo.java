package com.ixnoria.live.zego.videoFilter;

import com.zego.zegoavkit2.videofilter.ZegoVideoFilter;
import com.zego.zegoavkit2.videofilter.ZegoVideoFilterFactory;

/** Hands Zego a video filter that runs the captured frames through the FaceUnity beauty renderer. */
public class VideoFilterFactoryDemo extends ZegoVideoFilterFactory {

    /**
     * The only type there is. It is stored and handed to each filter.
     */
    public enum FilterType {
        FilterType_SurfaceTexture
    }

    private final FilterType type;
    private final com.faceunity.a_2 renderer;
    private BeautyFilter filter;

    public VideoFilterFactoryDemo(FilterType type, com.faceunity.a_2 renderer) {
        this.type = type;
        this.renderer = renderer;
    }

    /**
     * Each create replaces the kept filter, so only the latest one is referenced.
     */
    @Override
    protected ZegoVideoFilter create() {
        filter = new BeautyFilter(type, renderer);
        return filter;
    }

    @Override
    protected void destroy(ZegoVideoFilter filter) {
        // Clears the reference whichever filter is passed in. The renderer is kept for the next
        // create.
        this.filter = null;
    }

    /** The filter Zego drives; it keeps the renderer that processes its frames. */
    static class BeautyFilter extends ZegoVideoFilter {
        final FilterType type;
        final com.faceunity.a_2 renderer;

        BeautyFilter(FilterType type, com.faceunity.a_2 renderer) {
            this.type = type;
            this.renderer = renderer;
        }
    }
}
