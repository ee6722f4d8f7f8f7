/*
 * Holds one int constant, a, with a fixed value.
 */
package androidx.lifecycle.w;

public final class a_2 {
   public static final int a = 2131297058;
}
