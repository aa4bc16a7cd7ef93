/*
 * Event naming the winner, the last event the winner is told.
 */
package hu.bellalia.poker.framework.entity.events.impl;

public class PartyEnd extends PlayerEvent {

    public PartyEnd(String playerName) {
        super(playerName);
    }
}
