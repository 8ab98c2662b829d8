/*
 * Part of the clinic backend replacement (see ClinicServer): orders and payment.
 */
package clinic;

final class OrderApi {

    private OrderApi() {
    }

    static void register(final ClinicServer server) {
    }
}
