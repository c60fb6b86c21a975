/*
 * Stand-in for China Merchants Bank's secure-keyboard helper (cmb.pb.util.CMBKeyboardFunc; the bank's
 * SDK is not served). The bank's pay page asks for its keyboard through special links; there is no
 * keyboard here, so HandleUrlCall() handles no link and the page loads every link as usual.
 */
package cmb.pb.util;

import android.app.Activity;
import android.webkit.WebView;

public class CMBKeyboardFunc {

    public CMBKeyboardFunc(Activity activity) {
    }

    /** True when the link was a keyboard call it handled; never here. */
    public boolean HandleUrlCall(WebView view, String url) {
        return false;
    }
}
