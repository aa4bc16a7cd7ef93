package hu.bellalia.poker.framework.entity.events.impl;

/**
 * Something that happened at the table; the Party tells every player about it.
 * 
 */
public abstract class Event {

    /**
     * Format: the kind of the event, for example <tt>Check</tt>.
     * 
     */
    public String toString() {
        return getClass().getSimpleName();
    }
}
