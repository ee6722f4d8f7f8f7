// Stand-in for the app protector's native-method loader (net.Loader). This build carries no
// protector, and NativeBridge's methods have Java bodies, so there is nothing to register.
package net;

public class Loader {

    public static void registerNativesForClass(int index) {
    }
}
