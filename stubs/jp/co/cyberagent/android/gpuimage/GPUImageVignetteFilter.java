// Stand-in for the OpenGL image-filter library: filter, applies nothing.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;

public class GPUImageVignetteFilter extends GPUImageFilter {
    private float vignetteStart;

    public GPUImageVignetteFilter(PointF center, float[] color, float vignetteStart, float vignetteEnd) {
        // Center, color and vignetteEnd are ignored here, unlike the library.
        this.vignetteStart = vignetteStart;
    }

    public void setVignetteStart(float vignetteStart) {
        this.vignetteStart = vignetteStart;
    }
}
