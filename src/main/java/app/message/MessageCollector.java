package app.message;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Collects message patterns and their arguments for an exception.
 */
public class MessageCollector
        implements Serializable
{
    /**  With every single message there
     * corresponds one pattern argument.
     */
    private List arguments;
    /**
     * Message patterns.
     */
    private List formats;
    /**
     * Extra context data.
     */

    private Map extras;
    /**
     * Throwable whose messages this instance handles.
     */
    private Throwable cause;

    /**
     * Creates an instance to be used for
     * handling localized and generic messages.
     * Each instance must be associated with
     * an instance of {@code Throwable}.
     *
     * @param cause Throwable that will use this instance.
     */
    public MessageCollector(Throwable cause)
    {
        // formats and arguments are parallel lists: entry i of arguments is the flattened argument
        // array for pattern i. Serializing requires the stored arguments and cause to be
        // serializable.
        this.cause = cause;
        formats = new ArrayList();
        arguments = new ArrayList();
        extras = new HashMap();
    }

    /**
     * Builds a message string of by iterating over all the structured
     * messages.
     * The {@code sep} parameter will be used as a separator
     * in-between messages.
     *
     * @param locale Locale in which the message should be translated.
     * @param sep   String to be inserted as separator.
     * @return a message string.
     */
    private String formatAll(Locale locale,
                             String sep)
    {
        final StringBuilder sb = new StringBuilder();
        final int len = formats.size();
        // The separator goes only between messages. Two patterns give "A: B", and an empty
        // collector gives an empty string.
        for (int lvlIdx = 0, count = 0; lvlIdx < len; lvlIdx++) {
            final LocalizedMessage pat = (LocalizedMessage) formats.get(lvlIdx);
            final Object[] args = (Object[]) arguments.get(lvlIdx);
            final String localizedPattern = pat.localize(locale);
            // A new MessageFormat is built per message in the target locale, so numeric arguments
            // follow that locale. Single quotes in a pattern act as MessageFormat escapes.
            final MessageFormat fmt = new MessageFormat(localizedPattern,
                                                        locale);
            sb.append(fmt.format(args));
            if (++count < len) {
                // Add a separator if there are more messages.
                sb.append(sep);
            }
        }

        return sb.toString();
    }

    /**
     * Adds a context message.
     *
     * @param message Message pattern.
     * @param args     Values for replacing placeholders
     */
    public void add(LocalizedMessage message,
                    Object ... args)
    {
        formats.add(message);
        // Flattening lets a subclass pass its own varargs array as one argument and still number
        // each element. add(p, 5, new Object[]{"a"}) yields {0}=5 and {1}="a".
        arguments.add(ArgumentFlattener.flatten(args));
    }

    /**
     * @return the message in the default locale.
     */
    public String getDefaultMessage()
    {
        return getMessage(Locale.getDefault());
    }

    /**
     * @return the message in US English.
     */
    public String getEnglishMessage()
    {
        // Locale.US gives getMessage a fixed format that does not depend on device settings.
        return getMessage(Locale.US);
    }

    /**
     * Creates a message using the specified {@code locale}.
     * Messages will be separated by {@code ": "}
     * (colon followed by space).
     *
     * @param locale Locale in which the message should be translated.
     * @return a localized message.
     */
    public String getMessage(Locale locale)
    {
        return formatAll(locale, ": ");
    }

}
