// Stand-in for the app protector's runtime guard (np.AppGuard). This build carries no protector,
// so the app is intact and every screen is allowed.
package np;

import android.content.Context;

public class AppGuard {

    public static boolean verify(Context context) {
        return true;
    }

    public static boolean isAllowed(Context context) {
        return verify(context);
    }
}
