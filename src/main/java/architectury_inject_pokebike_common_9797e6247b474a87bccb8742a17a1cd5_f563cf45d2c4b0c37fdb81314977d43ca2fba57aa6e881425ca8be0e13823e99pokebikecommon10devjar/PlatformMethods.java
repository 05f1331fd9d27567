/*
 * Reports the loader target for this build: getCurrentTarget always returns the fixed string
 * "neoforge".
 */
package architectury_inject_pokebike_common_9797e6247b474a87bccb8742a17a1cd5_f563cf45d2c4b0c37fdb81314977d43ca2fba57aa6e881425ca8be0e13823e99pokebikecommon10devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "neoforge";
    }
}
