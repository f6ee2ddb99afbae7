/*
 * Stand-in for the outside SOAP client library (its HTTP transport), which no registry serves
 * here. Written from this app's callers; only the members they call.
 */
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParserException;

/** Posts a SOAP envelope over HTTP and hands the answer's body to the envelope. */
public class HttpTransportSE {
    private final String url;
    private String xmlVersionTag = "";
    /** Debug: keep the request and response dumps. */
    public boolean debug;
    /** The last request sent. */
    public String requestDump;
    /** The last response read. */
    public String responseDump;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    /** Sets the XML declaration written before the envelope. */
    public void setXmlVersionTag(String xmlVersionTag) {
        this.xmlVersionTag = xmlVersionTag;
    }

    /** Sends the envelope with its SOAPAction and reads the answer into it. */
    public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException, XmlPullParserException {
        String request = envelope.write(xmlVersionTag);
        if (debug) {
            requestDump = request;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        conn.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        OutputStream out = conn.getOutputStream();
        out.write(request.getBytes("UTF-8"));
        out.close();
        InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
        if (in == null) {
            throw new IOException("HTTP " + conn.getResponseCode());
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0;) {
            buf.write(chunk, 0, n);
        }
        in.close();
        byte[] response = buf.toByteArray();
        if (debug) {
            responseDump = new String(response, "UTF-8");
        }
        Document doc;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(response));
        } catch (Exception ex) {
            throw new XmlPullParserException("unparsable answer: " + ex.getMessage(), null, ex);
        }
        Element body = SoapSerializationEnvelope.child(doc.getDocumentElement(), "Body");
        if (body == null) {
            throw new XmlPullParserException("no SOAP body", null, null);
        }
        envelope.read(body);
    }
}
