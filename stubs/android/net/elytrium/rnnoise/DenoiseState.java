// Stand-in for net.elytrium.rnnoise.DenoiseState (RNNoise noise suppression through a native library,
// not served by any registry). No denoiser can be had, so each frame passes through unchanged.
package net.elytrium.rnnoise;

public class DenoiseState {
    /** RNNoise works on 10 ms frames at 48 kHz. */
    public int getFrameSize() {
        return 480;
    }

    public void processFrame(float[] input, float[] output) {
        System.arraycopy(input, 0, output, 0, getFrameSize());
    }

    public void destroy() {
    }
}
