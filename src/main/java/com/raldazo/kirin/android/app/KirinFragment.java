package com.raldazo.kirin.android.app;

import android.support.v4.app.Fragment;

import com.raldazo.kirin.IKirinNativeObject;
import com.raldazo.kirin.KirinModule;
import com.raldazo.kirin.android.KirinBridge;

/**
 * A fragment that is the native of its module; the module is the first type argument.
 */
public class KirinFragment<Module extends KirinModule<Native>, Native extends IKirinNativeObject>
        extends Fragment {

    private Module module;

    public Module getModule() {
        if (module == null) {
            module = KirinBridge.createModule(this);
        }
        return module;
    }
}
