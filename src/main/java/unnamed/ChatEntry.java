package unnamed;

/**
 * One conversation of the chat box: the sender's name and the last message.
 */
public final class ChatEntry
{
    public String name;
    public String message;
}
