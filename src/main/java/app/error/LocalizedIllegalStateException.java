package app.error;

import app.message.ErrorMessage;
import app.message.LocalizedMessage;
import app.message.MessageCollector;

/**
 * Superclass for all exceptions related to illegal state errors.
 *
 */
public abstract class LocalizedIllegalStateException
    extends IllegalStateException
{
    /** The message collector */
    private final MessageCollector messages = new MessageCollector(this);

    /**
     * Lets subclasses and callers append further messages. Each one is joined after the earlier
     * text with ": ".
     */
    public MessageCollector getMessages() {return messages;}


    /**
     * Used by sub-classes to build an instance with a
     * specific message.
     *
     * @param message Message pattern explaining the cause of the error.
     * @param arguments Arguments.
     */
    public LocalizedIllegalStateException(LocalizedMessage message,
                                          Object ... arguments) {
        // Field initializers run right after super(), so the collector already exists when the
        // first message is added.
        super();
        messages.add(message, arguments);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public String getLocalizedMessage()
    {
        return messages.getDefaultMessage();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMessage()
    {
        return messages.getEnglishMessage();
    }

    /**
     * Default constructor.
     * Message can be modified by calling the {@link #getMessages()}
     * method and adding a more detailed message.
     */
    public LocalizedIllegalStateException()
    {
        // A subclass that chains here and then adds its own message through getMessages gets
        // ILLEGAL_STATE as the leading part of its text.
        this(ErrorMessage.ILLEGAL_STATE);
    }
}
