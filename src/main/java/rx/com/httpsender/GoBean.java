/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package rx.com.httpsender;

public class GoBean {
}
