/*
 * Part of the clinic backend replacement (see ClinicServer): doctors and expert groups (Expert/*).
 */
package clinic;

final class DoctorApi {

    private DoctorApi() {
    }

    static void register(final ClinicServer server) {
    }
}
