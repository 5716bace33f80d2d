// Small working replacement of FloatingX (io.github.petterpx:floatingx, not served here): a
// floating view inflated from the given layout and added on top of the given activity's content,
// kept by tag. Dragging and edge adsorption are not part of it.
package com.petterp.floatingx;

import com.petterp.floatingx.assist.helper.AppHelper;
import com.petterp.floatingx.control.FxControl;

import java.util.LinkedHashMap;
import java.util.Map;

public class FloatingX {
    private static final Map<String, FxControl> CONTROLS = new LinkedHashMap<>();

    /** Installs the helper under its tag, replacing an earlier one; shows it when enableFx() was set. */
    public static void install(AppHelper helper) {
        FxControl old = CONTROLS.remove(helper.tag);
        if (old != null) {
            old.hide();
        }
        FxControl control = new FxControl(helper);
        CONTROLS.put(helper.tag, control);
        if (helper.enableFx) {
            control.show();
        }
    }

    public static FxControl configControl(String tag) {
        return control(tag);
    }

    public static FxControl control(String tag) {
        FxControl control = CONTROLS.get(tag);
        if (control == null) {
            throw new IllegalStateException("FloatingX: nothing installed with tag " + tag);
        }
        return control;
    }

    public static void uninstallAll() {
        for (FxControl control : CONTROLS.values()) {
            control.hide();
        }
        CONTROLS.clear();
    }
}
