package com.raldazo.kirin;

/**
 * A module of the app's core. It talks to its screen only through the native object it is given,
 * which the GWT bridge hands to the module's constructor.
 */
public abstract class KirinModule<Native extends IKirinNativeObject> {

    private final Native nativeObject;

    public KirinModule(Native nativeObject) {
        this.nativeObject = nativeObject;
    }

    public Native getNativeObject() {
        return nativeObject;
    }
}
