/*
 * Contract for a poker participant: the table asks it for the small-blind amount and for each
 * round's action, and sends it dealt and shared cards, broadcast events, rule problems and the
 * final result.
 */
package hu.bellalia.poker.framework.entity;

import hu.bellalia.poker.framework.entity.events.RoundEvent;
import hu.bellalia.poker.framework.entity.events.impl.Event;

public interface Player {
    void setAgent(Agent agent);

    int whatIsYourSmallBlindBet();

    void deal(String cards);

    String getName();

    RoundEvent getPreFlopEvent();

    void addSharedCards(String carsdStr);

    RoundEvent getFlopEvent(Party.Round round);

    void handleEvent(Event event);

    void eventProblem(String problem);

    /**
     * youWon tells whether this player won, and numberOfBetsWon receives the whole pot.
     */
    void result(boolean youWon, int numberOfBetsWon);
}
