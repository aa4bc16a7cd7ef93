/*
 * Event telling the table that the named player put in its whole wallet.
 */
package hu.bellalia.poker.framework.entity.events.impl;

public class AllIn extends PlayerEvent {

    public AllIn(String playerName) {
        super(playerName);
    }
}
