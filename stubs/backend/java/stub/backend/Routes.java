/*
 * Stand-in for the app's backend (the real server can't be had): registers every group of paths.
 */
package stub.backend;

final class Routes {
    private Routes() {
    }

    static void registerAll(BackendServer s) {
        AccountRoutes.register(s);
        GoodsRoutes.register(s);
        MineRoutes.register(s);
    }
}
