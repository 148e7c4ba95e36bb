// Stand-in for the OpenGL image-filter library: filter, applies nothing.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageHighlightShadowFilter extends GPUImageFilter {
    private float shadows;

    public GPUImageHighlightShadowFilter(float shadows, float highlights) {
        this.shadows = shadows;
    }

    public void setShadows(float shadows) {
        this.shadows = shadows;
    }
}
