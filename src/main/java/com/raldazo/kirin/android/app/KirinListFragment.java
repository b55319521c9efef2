package com.raldazo.kirin.android.app;

import android.support.v4.app.ListFragment;

import com.raldazo.kirin.IKirinNativeObject;
import com.raldazo.kirin.KirinModule;
import com.raldazo.kirin.android.KirinBridge;

/**
 * A list fragment that is the native of its module; the module is the first type argument.
 */
public class KirinListFragment<Module extends KirinModule<Native>, Native extends IKirinNativeObject>
        extends ListFragment {

    private Module module;

    public Module getModule() {
        if (module == null) {
            module = KirinBridge.createModule(this);
        }
        return module;
    }
}
