/*
 * Stand-in for DoKit (didi DoraemonKit), the generation whose kits implement the pre-3.5 IKit: the install call
 * that hands the app's own kits to the debug panel. It keeps the kits and runs each one's onAppInit; the panel
 * itself (a floating host UI) is not rebuilt: its part here is the list of kits and the tap on one.
 */
package com.didichuxing.doraemonkit;

import android.app.Application;
import android.content.Context;

import com.didichuxing.doraemonkit.kit.IKit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DoraemonKit {

    private static final List<IKit> KITS = new ArrayList<>();

    private DoraemonKit() {
    }

    /** Registers the app's own kits with the panel and lets each set itself up. */
    public static void install(Application app, List<IKit> selfKits) {
        KITS.clear();
        if (selfKits == null) {
            return;
        }
        KITS.addAll(selfKits);
        for (IKit kit : selfKits) {
            kit.onAppInit(app);
        }
    }

    /** The kits the panel lists, in the order they were installed. */
    public static List<IKit> getKits() {
        return Collections.unmodifiableList(KITS);
    }

    /** A tap on the panel's entry at this position. */
    public static void click(Context context, int position) {
        KITS.get(position).onClick(context);
    }
}
