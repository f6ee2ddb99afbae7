/*
 * Sends HTTP requests to the app's web services and holds the shared state around them. postJson
 * reads a whole reply as text through postAndReadResponse, which caches replies by URL, body and
 * content type; postXmlAndParse feeds an XML reply to a BookingResponseParser;
 * fetchLanguageResources makes a SOAP call through ksoap2. The HTTP posts record failures in
 * lastErrorMessage and lastStatusCode, which getErrorMessage turns into display text, so it
 * reflects whichever request ran last. The rest are date, amount and time zone helpers, with
 * parseTimeZoneOffset reading its digits through parseIntAt.
 */
package com.tornelia.GrandCasino.android.network;

import android.util.Log;

import com.tornelia.GrandCasino.android.ice.DescriptionLookup;
import com.tornelia.GrandCasino.android.ice.ICEMain;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParserException;

public final class WebServiceClient {
    /**
     * Set to empty at the start of each postJson call and to the reason phrase plus code on a
     * non-200 reply, such as "Not Found 404"; postXmlAndParse sets it only on a non-200 reply.
     */
    private static String lastErrorMessage = null;
    /**
     * HTTP status as text, or "-1" when the request failed before a status was read.
     */
    private static String lastStatusCode = null;
    /**
     * Created by the first cacheable request; maps url + body + content type to the full reply
     * text and is only emptied by clearCache.
     */
    private static Hashtable responseCache = null;

    /**
     * Reads consecutive decimal digits from start and returns their value, storing the index after
     * the last digit in end[0], or -1 when no digit is at start; for "GMT+05:30" from 4 it returns
     * 5 with end 6.
     */
    private static int parseIntAt(String s, int start, int[] end) {
        int len = s.length();
        int i = start;
        int result = 0;
        while (i < len) {
            int d = Character.digit(s.charAt(i), 10);
            if (d == -1) {
                break;
            }
            result = (result * 10) + d;
            i++;
        }
        end[0] = i == start ? -1 : i;
        return result;
    }

    public static SoapObject fetchLanguageResources(String url, String func, String languageId) {
        SoapObject request = new SoapObject("http://tempuri.org/", func);
        request.addProperty("languageId", languageId);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope();
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
        HttpTransportSE transport = new HttpTransportSE(url);
        // debug makes the transport keep requestDump and responseDump, which each error branch
        // below logs.
        transport.debug = true;
        transport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        try {
            transport.call("http://tempuri.org/getLanguageDesc", envelope);
            // Returns the languageResources property of the response; a SOAP fault, parse error or
            // I/O error is logged and gives null, while other exceptions, such as a failed cast,
            // reach the caller.
            SoapObject result = (SoapObject) envelope.getResponse();
            return (SoapObject) result.getProperty("languageResources");
        } catch (SoapFault fault) {
            Log.e("UtilitygetSoap", "SoapFault :" + fault.faultstring);
            Log.e("UtilitygetSoap", "Request \n" + transport.requestDump);
            Log.e("UtilitygetSoap", "Response \n" + transport.responseDump);
            return null;
        } catch (XmlPullParserException parseError) {
            Log.e("UtilitygetSoap", "XmlPullParserException :" + parseError.toString());
            Log.e("UtilitygetSoap", "Request \n" + transport.requestDump);
            Log.e("UtilitygetSoap", "Response \n" + transport.responseDump);
            return null;
        } catch (IOException ex) {
            Log.e("UtilitygetSoap", "IOException :" + ex.toString());
            Log.e("UtilitygetSoap", "Request \n" + transport.requestDump);
            Log.e("UtilitygetSoap", "Response \n" + transport.responseDump);
            return null;
        }
    }

    public static String postJson(String url, String jsonData) {
        return postAndReadResponse(url, jsonData, "application/json");
    }

    public static String formatAmount(double value) {
        // "0.00" always shows two decimals, so 3.456 becomes 3.46 and 2 becomes 2.00; the
        // separator follows the default locale.
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(value);
    }

    public static String formatUtcRequestTime(Calendar calendar) {
        // All three branches come to delta = -hotelTimeOffset, so an offset of 3600000 moves the
        // time back by that many milliseconds and zero leaves it unchanged.
        long delta = 0;
        if (Integer.signum(ICEMain.hotelTimeOffset) == -1) {
            delta = ICEMain.hotelTimeOffset * (-1);
        } else if (Integer.signum(ICEMain.hotelTimeOffset) == 1) {
            delta = ICEMain.hotelTimeOffset * (-1);
        } else if (Integer.signum(ICEMain.hotelTimeOffset) == 0) {
            delta = ICEMain.hotelTimeOffset * 1;
        }
        long baseTime = calendar.getTime().getTime();
        long adjustedTime = baseTime + delta;
        Date date = new Date(adjustedTime);
        SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy 'UTC'");
        String formattedDate = sdf.format(date);
        Log.e("Utility", "getHotelConvertedUTCRequest " + formattedDate);
        return formattedDate;
    }

    public static Calendar applyTimeOffset(Date d, int hotelUtcOffset) {
        long value = 0;
        if (Integer.signum(hotelUtcOffset) == -1) {
            value = hotelUtcOffset * (-1);
        } else if (Integer.signum(hotelUtcOffset) == 1) {
            value = hotelUtcOffset * (-1);
        } else if (Integer.signum(hotelUtcOffset) == 0) {
            value = hotelUtcOffset * 1;
        }
        long dl = d.getTime();
        // value is -hotelUtcOffset, so the result is d + hotelUtcOffset - device raw offset in
        // milliseconds: d at 0, an offset of 3600000 and a raw offset of 0 give 3600000.
        dl = dl - value - TimeZone.getDefault().getRawOffset();
        Date phoneTime = new Date(dl);
        Calendar c = Calendar.getInstance();
        c.setTime(phoneTime);
        return c;
    }

    public static void clearCache() {
        if (responseCache != null) {
            responseCache.clear();
        }
    }

    public static boolean isNullOrBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * Posts xmlData as text/xml and on HTTP 200 returns the parser after parsing the reply; parse
     * errors are only printed, so the parser may hold partial or default values. Any other status
     * stores the reason and status and returns null, and an exception stores only the status, -1
     * if none was read, and returns null.
     */
    public static BookingResponseParser postXmlAndParse(String url, String xmlData) {
        int errorCode = -1;
        HttpURLConnection connection;
        InputStream xmlResponseStream = null;
        try {
            URL aUrl = new URL(url);
            connection = (HttpURLConnection) aUrl.openConnection();
            connection.setAllowUserInteraction(false);
            connection.setInstanceFollowRedirects(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "text/xml");
            connection.setDoOutput(true);
            // A chunk length of 0 asks for the default chunk size, so the body streams without a
            // Content-Length.
            connection.setChunkedStreamingMode(0);
            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            // UTF-8 keeps every character; writeBytes would send only the low byte of each.
            wr.write(xmlData.getBytes("UTF-8"));
            wr.flush();
            wr.close();
            errorCode = connection.getResponseCode();
            if (errorCode == HttpURLConnection.HTTP_OK) {
                xmlResponseStream = new DataInputStream(connection.getInputStream());
                BookingResponseParser responseParser = new BookingResponseParser();
                SAXParserFactory spf = SAXParserFactory.newInstance();
                // Without namespace processing the parser passes an empty localName to the handler.
                spf.setNamespaceAware(true);
                try {
                    // Refuse external entities where the parser supports these features
                    spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (Exception e) {
                }
                try {
                    SAXParser saxParser = spf.newSAXParser();
                    try {
                        saxParser.parse(xmlResponseStream, responseParser);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (ParserConfigurationException e) {
                    e.printStackTrace();
                } catch (SAXException e) {
                    e.printStackTrace();
                }
                return responseParser;
            }
            lastErrorMessage = connection.getResponseMessage() + " " + errorCode;
            lastStatusCode = "" + errorCode;
            return null;
        } catch (Exception e) {
            // Log.e refuses a null message, and some network exceptions carry none.
            Log.e("Network Error", "" + e.getMessage());
            lastStatusCode = "" + errorCode;
            return null;
        }
    }

    /**
     * Prefixes the stored error with a class picked by the first digit of the status, so status
     * 404 with "Not Found 404" gives "Client Error \nNot Found 404"; the result is stored back,
     * and null is returned until some post has stored a message.
     */
    public static String getErrorMessage() {
        if (lastErrorMessage != null) {
            // postJson leaves the message empty both on success and when its request threw, and
            // this case shows the text DescriptionLookup gives for NoConnectionAlertMessage.
            if (lastErrorMessage.equalsIgnoreCase("")) {
                lastErrorMessage = DescriptionLookup.lookupDescription("errorInfo", "NoConnectionAlertMessage", null);
            } else if (lastStatusCode.startsWith("1")) {
                lastErrorMessage = "Information \n" + lastErrorMessage;
            } else if (lastStatusCode.startsWith("2")) {
                lastErrorMessage = "Success \n" + lastErrorMessage;
            } else if (lastStatusCode.startsWith("3")) {
                lastErrorMessage = "Relocation//Redirection\n" + lastErrorMessage;
            } else if (lastStatusCode.startsWith("4")) {
                lastErrorMessage = "Client Error \n" + lastErrorMessage;
            } else if (lastStatusCode.startsWith("5")) {
                lastErrorMessage = "Server Error\n" + lastErrorMessage;
            }
        }
        return lastErrorMessage;
    }

    private static String postAndReadResponse(String url, String data, String contentType) {
        lastErrorMessage = "";
        StringBuffer response = new StringBuffer();
        String cacheKey = null;
        // These four endpoints are never cached, so each call to them reaches the server; every
        // other request is keyed by url, body and content type together.
        if (!url.endsWith("getUserMessageBankCount") && !url.endsWith("getUserMessageBank") && !url.endsWith("ActivityAccess") && !url.endsWith("LoginRecord")) {
            cacheKey = new String(url + data + contentType);
        }
        if (cacheKey != null) {
            if (responseCache == null) {
                responseCache = new Hashtable();
            } else if (responseCache.containsKey(cacheKey)) {
                return (String) responseCache.get(cacheKey);
            }
        }
        HttpURLConnection connection;
        InputStream is = null;
        int errorCode = -1;
        try {
            URL aUrl = new URL(url);
            connection = (HttpURLConnection) aUrl.openConnection();
            connection.setAllowUserInteraction(false);
            connection.setInstanceFollowRedirects(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", contentType);
            connection.setDoOutput(true);
            connection.setChunkedStreamingMode(0);
            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            wr.write(data.getBytes("UTF-8"));
            wr.flush();
            wr.close();
            errorCode = connection.getResponseCode();
            if (errorCode == HttpURLConnection.HTTP_OK) {
                is = connection.getInputStream();
            } else {
                lastErrorMessage = connection.getResponseMessage() + " " + errorCode;
                lastStatusCode = "" + errorCode;
            }
        } catch (Exception e) {
            // An exception here leaves is null, so building the reader below fails and the method
            // returns null.
            lastStatusCode = "" + errorCode;
        }
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(is, "UTF-8"), 100000);
            while (true) {
                String line = in.readLine();
                if (line == null) {
                    break;
                }
                response.append(line);
            }
            in.close();
        } catch (Exception ee) {
            // Failures return before the cache is written, so only fully read replies are cached.
            return null;
        }
        if (!url.endsWith("getUserMessageBankCount") && !url.endsWith("getUserMessageBank") && !url.endsWith("ActivityAccess") && !url.endsWith("LoginRecord")) {
            // The same endpoint test as above, so here cacheKey is non-null and the table already
            // exists.
            responseCache.put(cacheKey, response.toString());
        }
        Log.e("Utility", "Response " + response.toString());
        return response.toString();
    }

    /**
     * Parses a GMT-style offset such as GMT+5, GMT+0530 or GMT+05:30 into a fixed-offset
     * SimpleTimeZone whose id is the normalized text. The first three characters are copied
     * unchecked, the fourth must be + or - or null is returned, and input shorter than four
     * characters throws. Hours above 23 or minutes above 59 give null.
     */
    public static TimeZone parseTimeZoneOffset(String timeZone) {
        String normalized;
        char sign = timeZone.charAt(3);
        if (sign != '+' && sign != '-') {
            return null;
        }
        int[] posn = new int[1];
        StringBuilder buffer = new StringBuilder();
        int gmtOffset = 0;
        int gmtLength = timeZone.length();
        buffer.append(timeZone.substring(0, 4));
        // Keeps digits and colons and drops anything else; a colon goes in once exactly two
        // characters remain after a digit, so GMT+0530 becomes GMT+05:30 and GMT+530 becomes
        // GMT+5:30.
        for (int i = 4; i < gmtLength; i++) {
            if (Character.digit(timeZone.charAt(i), 10) != -1) {
                buffer.append(timeZone.charAt(i));
                if ((gmtLength - (i + 1)) == 2) {
                    buffer.append(':');
                }
            } else if (timeZone.charAt(i) == ':') {
                buffer.append(':');
            }
        }
        // With no colon, as for GMT+5, ":00" is appended, and a one-digit hour whose colon sits at
        // index 5 gets a leading zero, so GMT+5 ends as GMT+05:00.
        if (buffer.toString().indexOf(":") == -1) {
            buffer.append(':').append("00");
        }
        if (buffer.toString().indexOf(":") == 5) {
            buffer.insert(4, '0');
        }
        normalized = buffer.toString();
        gmtOffset = parseIntAt(normalized, 4, posn);
        if (gmtOffset < 0 || gmtOffset > 23) {
            return null;
        }
        int hourEnd = posn[0];
        // No digit right after the sign, as in GMT+:30, leaves the end index at -1 and the input
        // is rejected.
        if (hourEnd == -1) {
            return null;
        }
        // GMT+05:30 gives 5 × 3600000 + 30 × 60000 = 19800000 ms, and a minus sign negates the
        // total, so GMT-03:00 gives -10800000.
        int total = 3600000 * gmtOffset;
        if (hourEnd < normalized.length() && normalized.charAt(hourEnd) == ':') {
            gmtOffset = parseIntAt(normalized, hourEnd + 1, posn);
            if (posn[0] == -1 || gmtOffset < 0 || gmtOffset > 59) {
                return null;
            }
            total += 60000 * gmtOffset;
        } else if (gmtOffset >= 30 || hourEnd > 6) {
            total = ((gmtOffset / 100) * 3600000) + ((gmtOffset % 100) * 60000);
        }
        if (sign == '-') {
            total = -total;
        }
        return new SimpleTimeZone(total, normalized);
    }

}
