// Stand-in for the OpenGL image-filter library: blend filter, applies nothing.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSoftLightBlendFilter extends GPUImageTwoInputFilter {
}
