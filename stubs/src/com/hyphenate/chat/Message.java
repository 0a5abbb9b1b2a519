/* Stand-in for the customer-service chat SDK's Message: one text message of a conversation. */
package com.hyphenate.chat;

public class Message {

    public enum Direct {
        SEND, RECEIVE
    }

    private final Direct mDirect;
    private final String mTo;
    private final String mText;

    public Message(Direct direct, String to, String text) {
        mDirect = direct;
        mTo = to;
        mText = text;
    }

    public Direct direct() {
        return mDirect;
    }

    public String getTo() {
        return mTo;
    }

    public String getText() {
        return mText;
    }
}
