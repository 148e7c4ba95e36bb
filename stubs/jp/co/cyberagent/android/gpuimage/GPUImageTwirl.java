// Stand-in for the OpenGL image-filter library: filter without parameters, applies nothing.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageTwirl extends GPUImageFilter {
}
