/*
 * Part of the clinic backend replacement (see ClinicServer): the consultation with the doctor: active order, follow-up, order status, evaluations.
 */
package clinic;

final class ChatApi {

    private ChatApi() {
    }

    static void register(final ClinicServer server) {
    }
}
