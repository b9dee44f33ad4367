// Stand-in for the RongCloud IM library (conversation): the kinds of conversation.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE
    }
}
