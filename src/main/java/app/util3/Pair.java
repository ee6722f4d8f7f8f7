package app.util3;

/**
 * Immutable pair whose elements may be null.
 */
public class Pair<F, S> {
    private static short[] encoded = {20205, 20188, 20180, 20175, 20166, 20757, 19434};
    public final F first;
    public final S second;

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public Pair(F f, S s) {
        this.first = f;
        this.second = s;
    }

    @Override
    public boolean equals(Object obj) {
        // Uses instanceof, so pairs with different type arguments but equal elements compare
        // equal.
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
        int hashCode = f == null ? 0 : f.hashCode();
        S s = this.second;
        return hashCode ^ (s != null ? s.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Decoded fixed text wraps the two elements.
        StringBuilder sb = new StringBuilder();
        sb.append(decodeString(0, 5, 20157));
        sb.append(this.first);
        sb.append(decodeString(5, 6, 20789));
        sb.append(this.second);
        sb.append(decodeString(6, 7, 19351));
        return sb.toString();
    }
}
