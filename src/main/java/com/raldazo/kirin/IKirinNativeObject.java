package com.raldazo.kirin;

/**
 * Marker for the object a module drives: the screen (or other object) that implements the
 * module's native interface.
 */
public interface IKirinNativeObject {
}
