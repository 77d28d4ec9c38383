// Stand-in for the Mriver integration (com.mpaas.mriver.integration, not public): the fragment that shows a
// mini-program page. No mini-program runs in this host.
package com.mpaas.mriver.integration;

import androidx.fragment.app.Fragment;

public class MriverFragmentBase extends Fragment {

    public static class Main extends MriverFragmentBase {
    }
}
