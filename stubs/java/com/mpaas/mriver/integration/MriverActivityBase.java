// Stand-in for the Mriver integration (com.mpaas.mriver.integration, not public): the activities that host a
// mini-program, in the main process (Main) or the mini-program process (Lite). No mini-program runs in this host.
package com.mpaas.mriver.integration;

import androidx.fragment.app.FragmentActivity;

public class MriverActivityBase extends FragmentActivity {

    public static class Main extends MriverActivityBase {
    }

    public static class Lite extends MriverActivityBase {
    }
}
