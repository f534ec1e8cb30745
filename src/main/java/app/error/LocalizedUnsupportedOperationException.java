package app.error;

import app.message.ErrorMessage;
import app.message.LocalizedMessage;
import app.message.MessageCollector;

/**
 * Exception thrown when trying to perform an unsupported operation.
 *
 */
public class LocalizedUnsupportedOperationException
    extends UnsupportedOperationException
{
    /** Message collector. */
    private final MessageCollector messages = new MessageCollector(this);

    /**
     * Default constructor.
     */
    public LocalizedUnsupportedOperationException()
    {
        // The default pattern goes through the other constructor, so the collector never starts
        // out empty.
        this(ErrorMessage.UNSUPPORTED_OPERATION);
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
     * Create an exception with a specific message.
     *
     * @param message Message explaining the error.
     * @param args Arguments.
     * Used to format the message (as in {@link java.text.MessageFormat}).
     */
    public LocalizedUnsupportedOperationException(LocalizedMessage message, Object ... args)
    {
        // The superclass gets no message text. getMessage and getLocalizedMessage build the text
        // from this collector instead.
        messages.add(message, args);
    }
}
