// Stand-in for the app protector's runtime guard under its obfuscated name: the same check as
// np.AppGuard.verify.
package np;

import android.content.Context;

public class _u30e {

    public static boolean _̍(Context context) {
        return AppGuard.verify(context);
    }
}
