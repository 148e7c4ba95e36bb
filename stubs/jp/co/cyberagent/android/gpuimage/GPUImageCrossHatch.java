// Stand-in for the OpenGL image-filter library: filter, applies nothing.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageCrossHatch extends GPUImageFilter {
    private float crossHatchSpacing;

    public GPUImageCrossHatch(float crossHatchSpacing, float lineWidth) {
        this.crossHatchSpacing = crossHatchSpacing;
    }

    public void setCrossHatchSpacing(float crossHatchSpacing) {
        this.crossHatchSpacing = crossHatchSpacing;
    }
}
