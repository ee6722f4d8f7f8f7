/*
 * Holds one int constant, a, with a fixed value.
 */
package androidx.lifecycle.v;

public final class a_2 {
   public static final int a = 2131297056;
}
