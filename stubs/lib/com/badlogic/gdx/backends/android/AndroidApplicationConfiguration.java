// Stand-in for libGDX's Android configuration (com.badlogic.gdx.backends.android.AndroidApplicationConfiguration):
// libGDX's Android GL backend can't run here (native code built for Android, OpenGL ES), so its settings are kept as
// the backend has them, for the stand-in AndroidFragmentApplication, which draws nothing.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
    /** Bits per colour channel, depth and stencil of the GL surface. */
    public int r = 8, g = 8, b = 8, a = 0;
    public int depth = 16, stencil = 0;
    public int numSamples = 0;
    public boolean useAccelerometer = true;
    public boolean useGyroscope = false;
    public boolean useCompass = true;
    public int touchSleepTime = 0;
    public boolean useWakelock = false;
    public boolean hideStatusBar = false;
    public boolean disableAudio = false;
    public boolean useImmersiveMode = false;
    public boolean useGL30 = false;
}
