/*
 * Stand-in for the outside SOAP client library (its SOAP fault), which no registry serves here.
 */
package a.a;

import java.io.IOException;

/** A SOAP fault answered by the server; b is its faultstring. */
public class b_2 extends IOException {
    public String b;

    public b_2(String faultString) {
        super(faultString);
        b = faultString;
    }
}
