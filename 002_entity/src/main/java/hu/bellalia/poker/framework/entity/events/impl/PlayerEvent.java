package hu.bellalia.poker.framework.entity.events.impl;

/**
 * An {@link Event} of one player, carrying the player's name.
 * 
 */
public abstract class PlayerEvent extends Event {

    private String playerName;

    /**
     * Constructor for a move, which the Party names when it is valid.
     * 
     */
    public PlayerEvent() {
    }

    public PlayerEvent(String playerName) {
        this.playerName = playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    /**
     * Format: the kind of the event and the player's name, for example <tt>Fold Bob</tt>.
     * 
     */
    public String toString() {
        return super.toString() + " " + playerName;
    }
}
