/*
 * Marks an entry as either a title or content; the values are Serializable.
 */
package in.co.ralsarix.microsite;

import java.io.Serializable;

public enum ContentType implements Serializable {
    TITLE_TYPE,
    CONTENT_TYPE;
}
