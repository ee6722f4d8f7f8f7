/*
 * Immutable two-value holder whose equality, hash and text form come from both fields, with null
 * allowed in either.
 */
package app.util3;

public class Pair<F, S> {
    private static short[] encoded = {20205, 20188, 20180, 20175, 20166, 20757, 19434};
    public final F first;
    public final S second;

    private static String decodeString(int start, int end, int key) {
        char[] cArr = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            cArr[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(cArr);
    }

    public Pair(F f, S s) {
        this.first = f;
        this.second = s;
    }

    @Override
    public boolean equals(Object obj) {
        // Any Pair with equal fields matches, whatever its type arguments, since generics are
        // erased at run time.
        if (!(obj instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) obj;
        if (ObjectsCompat.safeEquals(pair.first, this.first) && ObjectsCompat.safeEquals(pair.second, this.second)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        F f = this.first;
        // A null field counts as 0, and XOR gives (a, b) and (b, a) the same hash.
        int hashCode = f == null ? 0 : f.hashCode();
        S s = this.second;
        return hashCode ^ (s != null ? s.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Wraps the two values in three decoded separators; a null field prints as null.
        sb.append(decodeString(0, 5, 20157));
        sb.append(this.first);
        sb.append(decodeString(5, 6, 20789));
        sb.append(this.second);
        sb.append(decodeString(6, 7, 19351));
        return sb.toString();
    }
}
