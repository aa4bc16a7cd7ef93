/*
 * Callbacks a game makes on a participant: cards as text, a stay-or-fold question, and the result.
 */
package hu.bellalia.poker.framework.entity;

public interface Player {
    void deal(String cards, int numberOfPlayers);

    boolean areYouIn();

    void flop(String cards, int numberOfPlayers);
    void turn(String cards, int numberOfPlayers);
    void river(String cards, int numberOfPlayers);

    void result(boolean youWon, int numberOfBetsWon);
}
