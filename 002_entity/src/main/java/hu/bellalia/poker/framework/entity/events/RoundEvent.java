package hu.bellalia.poker.framework.entity.events;

/**
 * A player's move in a betting round, returned by <tt>getPreFlopEvent()</tt> and
 * <tt>getFlopEvent(round)</tt>.
 * 
 */
public interface RoundEvent {
}
