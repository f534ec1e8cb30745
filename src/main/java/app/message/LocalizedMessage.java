package app.message;

import java.io.Serializable;
import java.util.Locale;

/**
 * Use as an interface for customizing message formats
 *
 */
public interface LocalizedMessage extends Serializable {

    /**
     * Gets the message template.
     *
     * @param locale Locale in which the message should be translated.
     * @return the template (pattern).
     */
    public String localize(Locale locale);
}
