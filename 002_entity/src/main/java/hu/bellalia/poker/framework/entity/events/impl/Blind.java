package hu.bellalia.poker.framework.entity.events.impl;

/**
 * The small or the big blind a player has posted.
 * 
 */
public class Blind extends PlayerEvent {

    private final int chip;

    private final boolean bigBlind;

    public Blind(String playerName, int chip, boolean isBigBlind) {
        super(playerName);
        this.chip = chip;
        this.bigBlind = isBigBlind;
    }

    /**
     * Format: for example <tt>Blind Bob 10 big</tt>.
     * 
     */
    public String toString() {
        return super.toString() + " " + chip + (bigBlind ? " big" : " small");
    }
}
