// Stand-in for the OpenGL image-filter library: filter, applies nothing.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageRGBFilter extends GPUImageFilter {
    private float red;

    public GPUImageRGBFilter(float red, float green, float blue) {
        this.red = red;
    }

    public void setRed(float red) {
        this.red = red;
    }
}
