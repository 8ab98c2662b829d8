/*
 * Part of the clinic backend replacement (see ClinicServer): family contacts, cases, image upload and check-in.
 */
package clinic;

final class CaseApi {

    private CaseApi() {
    }

    static void register(final ClinicServer server) {
    }
}
