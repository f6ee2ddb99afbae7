/*
 * Stand-in for the outside SOAP client library (its XML parse error), which no registry serves here.
 */
package a.b.a;

/** The answer could not be parsed as XML. */
public class b extends Exception {
    public b(String message, Throwable cause) {
        super(message, cause);
    }
}
