package com.github.mikephil.charting.components;

/**
 * STAND-IN for MPAndroidChart 3.0.x (not served by Maven Central here): only the members the app
 * calls. A chart part that can be switched on or off.
 */
public abstract class ComponentBase {
    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
