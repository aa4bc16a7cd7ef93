/*
 * Plays one party with three PlainPlayers. Each player reads the Agent it is given through
 * setAgent to choose its moves: it calls before the flop, later calls when a bet stands and
 * otherwise checks. Bob alone bets 20 once. handleEvent prints every event the table reports,
 * eventProblem prints each refused move, and result prints the outcome.
 */
package hu.bellalia.poker.framework.example;

import hu.bellalia.poker.framework.entity.Agent;
import hu.bellalia.poker.framework.entity.Party;
import hu.bellalia.poker.framework.entity.Player;
import hu.bellalia.poker.framework.entity.events.RoundEvent;
import hu.bellalia.poker.framework.entity.events.impl.Bet;
import hu.bellalia.poker.framework.entity.events.impl.Call;
import hu.bellalia.poker.framework.entity.events.impl.Check;
import hu.bellalia.poker.framework.entity.events.impl.Event;

/**
 * Example of a caller: three players play one party.
 * 
 */
public class PartyExample {

    /**
     * A player who posts a small blind of 5, calls before the flop, then checks or calls as its
     * Agent shows; a betting player bets 20 once, when nothing was bet yet in a round.
     * 
     */
    private static class PlainPlayer implements Player {

        private final String name;

        /**
         * willBet is cleared after the first bet, so the betting player bets 20 once in the whole
         * party, not once per round.
         */
        private boolean willBet;

        private Agent agent;

        PlainPlayer(String name, boolean willBet) {
            this.name = name;
            this.willBet = willBet;
        }

        public void setAgent(Agent agent) {
            this.agent = agent;
        }

        /**
         * In PartyTest a small blind of 5 makes the next seat post a big blind of 10.
         */
        public int whatIsYourSmallBlindBet() {
            return 5;
        }

        public void deal(String cards) {
            System.out.println(name + " is dealt " + cards);
        }

        public String getName() {
            return name;
        }

        /**
         * Before the flop the blinds already stand as a bet, so a Call is allowed, while a Check
         * would be refused as "Check after Bet".
         */
        public RoundEvent getPreFlopEvent() {
            return new Call();
        }

        /**
         * This player ignores the shared cards.
         */
        public void addSharedCards(String carsdStr) {
        }

        public RoundEvent getFlopEvent(Party.Round round) {
            // After a bet in this round only calling fits; with no bet, a Call would be refused as
            // "Call before Bet", so the player checks instead.
            if (agent.isHasBetInTheRound()) {
                return new Call();
            }
            if (willBet) {
                willBet = false;
                return new Bet(20);
            }
            return new Check();
        }

        public void handleEvent(Event event) {
            System.out.println(name + " is told: " + event);
        }

        public void eventProblem(String problem) {
            System.out.println(name + " made a wrong move: " + problem);
        }

        public void result(boolean youWon, int numberOfBetsWon) {
            System.out.println(name + (youWon ? " won " : " lost, the pot was ") + numberOfBetsWon);
        }
    }

    public static void main(String[] args) {
        Party party = new Party();
        party.addPlayers(new PlainPlayer("Alice", false), new PlainPlayer("Bob", true),
                new PlainPlayer("Carol", false));
        party.play();
    }
}
