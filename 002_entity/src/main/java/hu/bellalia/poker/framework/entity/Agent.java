/*
 * Read-only view of the table state that Party gives each Player through setAgent.
 */
package hu.bellalia.poker.framework.entity;

public interface Agent {

    int getSmallBlind();
    int getBigBlind();
    Party.Round getRound();
    int getBet();
    boolean isHasBetInTheRound();

    int getNumberOfPlayers();

}
