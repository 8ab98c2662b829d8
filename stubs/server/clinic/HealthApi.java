/*
 * Part of the clinic backend replacement (see ClinicServer): health articles (/v1/teach/*).
 */
package clinic;

final class HealthApi {

    private HealthApi() {
    }

    static void register(final ClinicServer server) {
    }
}
