/*
 * Stand-in for the outside SOAP client library (its SOAP fault), which no registry serves here.
 */
package org.ksoap2;

import java.io.IOException;

/** A SOAP fault answered by the server. */
public class SoapFault extends IOException {
    public String faultstring;

    public SoapFault(String faultString) {
        super(faultString);
        faultstring = faultString;
    }
}
