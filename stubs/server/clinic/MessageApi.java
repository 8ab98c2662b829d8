/*
 * Part of the clinic backend replacement (see ClinicServer): system messages (Message/*).
 */
package clinic;

final class MessageApi {

    private MessageApi() {
    }

    static void register(final ClinicServer server) {
    }
}
