/*
 * Stand-in for the customer-service chat SDK's ChatManager. Conversations are kept in memory per
 * service number; no agent is reachable here, so only the user's own messages appear and listeners
 * are told when one has been sent.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatManager {

    private final List<MessageListener> mListeners = new CopyOnWriteArrayList<>();
    private final Map<String, List<Message>> mConversations = new HashMap<>();

    public void addMessageListener(MessageListener listener) {
        mListeners.add(listener);
    }

    public void removeMessageListener(MessageListener listener) {
        mListeners.remove(listener);
    }

    /** Every conversation is already kept in memory, so there is nothing to bind. */
    public void bindChat(String toChatUsername) {
    }

    public void sendMessage(Message message) {
        synchronized (mConversations) {
            List<Message> messages = mConversations.get(message.getTo());
            if (messages == null) {
                messages = new ArrayList<>();
                mConversations.put(message.getTo(), messages);
            }
            messages.add(message);
        }
        for (MessageListener listener : mListeners) {
            listener.onMessageSent();
        }
    }

    public List<Message> getMessages(String toChatUsername) {
        synchronized (mConversations) {
            List<Message> messages = mConversations.get(toChatUsername);
            return messages == null ? new ArrayList<Message>() : new ArrayList<>(messages);
        }
    }

    public interface MessageListener {
        void onMessage(List<Message> messages);

        void onCmdMessage(List<Message> messages);

        void onMessageStatusUpdate();

        void onMessageSent();
    }
}
