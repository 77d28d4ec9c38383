// Stand-in for the support library's Fragment (com.android.support:support-v4): arouter-api 1.5.2 tests routed
// objects against it, and arouter-compiler needs the type on the compile class path. The app's fragments are
// androidx fragments, so nothing creates this one.
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {

    public void setArguments(Bundle args) {
    }
}
