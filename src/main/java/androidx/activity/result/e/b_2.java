/*
 * Turns the result of a permission request into a map from each requested permission name to
 * whether it was granted. The names and grant codes come from two intent extras whose keys are
 * decoded from the masked table, and any missing piece yields an empty immutable map instead of an
 * exception.
 */
package androidx.activity.result.e;

import android.app.Activity;
import android.content.Intent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class b_2 extends a_2<String[], Map<String, Boolean>> {
   // XOR-masked string table; $(from, to, key) decodes one slice
   private static short[]$={122,117,127,105,116,114,127,99,53,122,120,111,114,109,114,111,98,53,105,126,104,110,119,111,53,120,116,117,111,105,122,120,111,53,126,99,111,105,122,53,75,94,73,86,82,72,72,82,84,85,72,1843,1852,1846,1824,1853,1851,1846,1834,1916,1843,1841,1830,1851,1828,1851,1830,1835,1916,1824,1847,1825,1831,1854,1830,1916,1841,1853,1852,1830,1824,1843,1841,1830,1916,1847,1834,1830,1824,1843,1916,1794,1815,1792,1823,1819,1793,1793,1819,1821,1820,1805,1813,1792,1811,1820,1798,1805,1792,1815,1793,1799,1822,1798,1793};private static String $(int i,int j,int k){    char[]x=new char[j-i];    for(int I=0;I<j-i;I++){      x[I]=(char)($[i+I]^k);    }    return new String(x);}


    @Override
    public Map<String, Boolean> parseResult(int resultCode, Intent intent) {
        Map<String, Boolean> grantedByPermission;
        // A cancelled or failed request carries no usable answer, so only RESULT_OK goes on to
        // read the extras.
        if (resultCode != Activity.RESULT_OK) {
            return Collections.emptyMap();
        }
        if (intent == null) {
            return Collections.emptyMap();
        }
        String[] permissions = intent.getStringArrayExtra($(0,51,27));
        int[] grantResults = intent.getIntArrayExtra($(51,115,1874));
        // Both arrays must be present; a request that returned only one of them maps to nothing.
        if (grantResults == null || permissions == null) {
            grantedByPermission = Collections.emptyMap();
        } else {
            grantedByPermission = new HashMap<>();
            int length = permissions.length;
            // The loop runs over the permission names and reads the grant code at the same index,
            // so grantResults must hold at least as many entries as permissions.
            for (int i = 0; i < length; i++) {
                // A grant code of 0 (PackageManager.PERMISSION_GRANTED) maps to true and any other
                // code maps to false; a name that appears twice keeps the value of its last
                // occurrence.
                grantedByPermission.put(permissions[i], Boolean.valueOf(grantResults[i] == 0));
            }
        }
        return grantedByPermission;
    }
}
