package hu.bellalia.poker.framework.entity.events.impl;

import hu.bellalia.poker.framework.entity.events.RoundEvent;

/**
 * A raise: the player matches the table bet, then adds the chip amount on top.
 * 
 */
public class Bet extends PlayerEvent implements RoundEvent {

    private final int chip;

    public Bet(int chip) {
        this.chip = chip;
    }

    public int getChip() {
        return chip;
    }

    public String toString() {
        return super.toString() + " " + chip;
    }
}
