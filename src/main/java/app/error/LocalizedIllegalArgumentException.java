package app.error;

import app.message.LocalizedMessage;
import app.message.MessageCollector;

/**
 * Superclass for all exceptions related to illegal arguments.
 *
 */
public abstract class LocalizedIllegalArgumentException
    extends IllegalArgumentException
{
    /**
     * The message collector.
     */
    private final MessageCollector messages;

    /**
     * Create the exception.
     *
     * @param message Message pattern providing information about the error.
     * @param arguments Arguments.
     */
    public LocalizedIllegalArgumentException(LocalizedMessage message,
                                 Object ... arguments)
    {
        // The first message added leads the text; any later additions are appended after it,
        // separated by ": ".
        messages = new MessageCollector(this);
        messages.add(message, arguments);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLocalizedMessage()
    {
        // This uses the default locale, while getMessage below is always formatted for US English.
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
}
