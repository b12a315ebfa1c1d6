package com.valravik.android.inapp.dto;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The cached in-app messages, written to and read from the cache file with object streams.
 */
public class ReadMessageList extends ArrayList<Message> {

    private static final long serialVersionUID = 1L;

    public ReadMessageList(Collection<Message> messages) {
        super(messages);
    }
}
