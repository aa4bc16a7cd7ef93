/*
 * Event telling the players that the named player was removed after a refused move.
 */
package hu.bellalia.poker.framework.entity.events.impl;

public class Disqualified extends PlayerEvent {

    public Disqualified(String playerName) {
        super(playerName);
    }
}
