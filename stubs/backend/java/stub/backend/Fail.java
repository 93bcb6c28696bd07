/*
 * Stand-in for the app's backend (the real server can't be had): a refused request. Thrown by a
 * route, it is answered with the {code, errorMsg, data} envelope carrying this code (not "0").
 */
package stub.backend;

public class Fail extends Exception {
    final String code;
    final Object data;

    public Fail(String code, String message) {
        this(code, message, "");
    }

    public Fail(String code, String message, Object data) {
        super(message);
        this.code = code;
        this.data = data;
    }
}
