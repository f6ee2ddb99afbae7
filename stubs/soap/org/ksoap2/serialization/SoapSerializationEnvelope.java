/*
 * Stand-in for the outside SOAP client library (its SOAP 1.1 envelope), which no registry serves
 * here. Written from this app's callers; only the members they call.
 */
package org.ksoap2.serialization;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Writes the request node as a SOAP 1.1 envelope and holds the parsed answer. */
public class SoapSerializationEnvelope {
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** The request (body out). */
    public Object bodyOut;
    /** .NET style: no type attributes on the properties. */
    public boolean dotNet;
    /** The encoding style. */
    public String encodingStyle;

    private Object response;

    /** Returns the answer: the first property of the response element. */
    public Object getResponse() {
        return response;
    }

    public String write(String xmlVersionTag) {
        SoapObject request = (SoapObject) bodyOut;
        StringBuilder xml = new StringBuilder(xmlVersionTag == null ? "" : xmlVersionTag);
        xml.append("<v:Envelope xmlns:v=\"").append(ENV).append("\"");
        if (encodingStyle != null) {
            xml.append(" v:encodingStyle=\"").append(encodingStyle).append("\"");
        }
        xml.append("><v:Header /><v:Body>");
        xml.append('<').append(request.name).append(" xmlns=\"").append(request.namespace).append("\">");
        for (int i = 0; i < request.names.size(); i++) {
            String n = request.names.get(i);
            xml.append('<').append(n).append(dotNet ? "" : " xmlns=\"\"").append('>')
                    .append(escape(String.valueOf(request.values.get(i)))).append("</").append(n).append('>');
        }
        xml.append("</").append(request.name).append("></v:Body></v:Envelope>");
        return xml.toString();
    }

    /** Reads the body of the answer; a Fault becomes a SoapFault. */
    public void read(Element body) throws org.ksoap2.SoapFault {
        Element first = firstElement(body);
        if (first == null) {
            response = null;
            return;
        }
        if ("Fault".equals(first.getLocalName())) {
            Element fs = child(first, "faultstring");
            throw new org.ksoap2.SoapFault(fs == null ? "" : fs.getTextContent());
        }
        Element result = firstElement(first);
        response = result == null ? null : toNode(result);
    }

    static Object toNode(Element el) {
        if (firstElement(el) == null) {
            return el.getTextContent();
        }
        SoapObject node = new SoapObject(el.getNamespaceURI(), el.getLocalName());
        for (Node n = el.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                node.addProperty(((Element) n).getLocalName(), toNode((Element) n));
            }
        }
        return node;
    }

    static Element firstElement(Element el) {
        for (Node n = el.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }

    public static Element child(Element el, String localName) {
        for (Node n = el.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && localName.equals(((Element) n).getLocalName())) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
