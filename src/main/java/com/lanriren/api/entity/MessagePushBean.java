package com.lanriren.api.entity;

/** The last message pushed for one type and the end of its duplicate window. */
public class MessagePushBean {
    private final String message;
    private final long time;

    public MessagePushBean(String message, long time) {
        this.message = message;
        this.time = time;
    }

    public String getMessage() {
        return message;
    }

    public long getTime() {
        return time;
    }
}
