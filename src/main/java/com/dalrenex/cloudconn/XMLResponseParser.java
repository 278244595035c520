/*
 * Reads an XML stream into a list of Result objects, using one pull parser built in the
 * constructor and reset by each parseResult call. Every start tag equal to the given main tag
 * opens a new Result, and the Success, Reason, Context and Context1 elements that follow fill the
 * latest one.
 */
package com.dalrenex.cloudconn;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class XMLResponseParser {

    private XmlPullParserFactory parserFactory;
    private XmlPullParser parser;

    public XMLResponseParser() {

        try {
            parserFactory = XmlPullParserFactory.newInstance();
            parser = parserFactory.newPullParser();
        } catch (XmlPullParserException e) {
            // On failure the error is only printed, and parser stays null.
            e.printStackTrace();
        }
    }

    public ArrayList<Result> parseResult(InputStream is, String mainTag) throws IOException,
            XmlPullParserException {
        // With namespace processing off, getName returns tag names as written, prefix included.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        parser.setInput(is, null);
        ArrayList<Result> resultItems = new ArrayList<Result>();
        Result result = null;

        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                String tag = parser.getName();
                Log.d("XMLParser", "tag: " + tag);

                // Child tags before the first main tag are ignored because result is still null; a
                // repeated child tag overwrites the earlier value.
                if (mainTag.equals(tag)) {
                    result = new Result();
                    resultItems.add(result);
                } else if (result != null) {

                    if ("Success".equals(tag)) {
                        // nextText leaves the parser on the matching end tag, which the next() at
                        // the loop bottom steps past.
                        String successText = parser.nextText();
                        // Only "true", in any case, parses as true; "1" or "yes" give false.
                        result.setSuccess(Boolean.parseBoolean(successText));
                        Log.d("XMLParser", "successText: " + successText);

                    } else if ("Reason".equals(tag)) {
                        String reason = parser.nextText();
                        result.setReason(reason);
                        Log.d("XMLParser", "Reason: " + reason);

                    } else if ("Context".equals(tag)) {
                        String context = parser.nextText();
                        result.setContext(context);
                    } else if ("Context1".equals(tag)) {
                        String context = parser.nextText();
                        result.setContext1(context);
                    }
                }
            }
            eventType = parser.next();
        }
        return resultItems;
    }
}
