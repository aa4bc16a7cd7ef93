/*
 * Plays one round with three players who never fold. main builds a Party, seats the players with
 * addPlayers, then play() drives each StayingPlayer through its callbacks. Each player gets deal,
 * flop, turn and river, each followed by an areYouIn() question, and finally result().
 */
package hu.bellalia.poker.framework.example;

import hu.bellalia.poker.framework.entity.Party;
import hu.bellalia.poker.framework.entity.Player;

/**
 * Example of a caller: three players who always stay in play one round.
 * 
 */
public class RoundExample {

    /**
     * A player who always stays in, and prints the cards it gets and its result.
     * 
     */
    private static class StayingPlayer implements Player {

        private final String name;

        StayingPlayer(String name) {
            this.name = name;
        }

        public void deal(String cards, int numberOfPlayers) {
            System.out.println(name + " is dealt " + cards + " (" + numberOfPlayers + " players)");
        }

        /**
         * Returning true keeps the player in after every stage; in PartyTest three such players
         * end with a pot of 12.
         */
        public boolean areYouIn() {
            return true;
        }

        public void flop(String cards, int numberOfPlayers) {
            System.out.println(name + " sees the flop " + cards);
        }

        public void turn(String cards, int numberOfPlayers) {
            System.out.println(name + " sees the turn " + cards);
        }

        public void river(String cards, int numberOfPlayers) {
            System.out.println(name + " sees the river " + cards);
        }

        /**
         * The same number is printed either way, so a loser sees the whole pot.
         */
        public void result(boolean youWon, int numberOfBetsWon) {
            System.out.println(name + (youWon ? " won " : " lost, the pot was ") + numberOfBetsWon);
        }
    }

    public static void main(String[] args) {
        Party party = new Party();
        party.addPlayers(new StayingPlayer("Alice"), new StayingPlayer("Bob"), new StayingPlayer("Carol"));
        party.play();
    }
}
