package com.raldazo.kirin.android.app;

import android.support.v7.app.AppCompatActivity;

import com.raldazo.kirin.IKirinNativeObject;
import com.raldazo.kirin.KirinModule;
import com.raldazo.kirin.android.KirinBridge;

/**
 * An activity that is the native of its module; the module is the first type argument.
 */
public class KirinFragmentActivity<Module extends KirinModule<Native>, Native extends IKirinNativeObject>
        extends AppCompatActivity {

    private Module module;

    public Module getModule() {
        if (module == null) {
            module = KirinBridge.createModule(this);
        }
        return module;
    }
}
