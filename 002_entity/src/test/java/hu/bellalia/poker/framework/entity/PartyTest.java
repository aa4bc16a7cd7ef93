/*
 * Plays parties of ScriptedPlayers, whose moves come from a function of their Agent. The tests
 * check the events every player is told, the pot, and the problems reported for refused moves.
 * They also check disqualification, the all-in of an oversized bet, and that the winner's hand is
 * best. Dealt and shared cards are collected so Cards.best can judge each player's hand.
 */
package hu.bellalia.poker.framework.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import hu.bellalia.poker.framework.entity.events.RoundEvent;
import hu.bellalia.poker.framework.entity.events.impl.Bet;
import hu.bellalia.poker.framework.entity.events.impl.Call;
import hu.bellalia.poker.framework.entity.events.impl.Check;
import hu.bellalia.poker.framework.entity.events.impl.Event;
import hu.bellalia.poker.framework.entity.events.impl.Fold;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.junit.Test;

public class PartyTest {

    /**
     * Posts a small blind of 5, makes the moves it is given, and records what it is told.
     */
    private static class ScriptedPlayer implements Player {
        private final String name;
        /**
         * moves answers every move, before and after the flop, given the Agent, so a script can
         * branch on getRound() and isHasBetInTheRound().
         */
        private final Function<Agent, RoundEvent> moves;
        private Agent agent;
        private final List<Card> cards = new ArrayList<>();
        private final List<String> events = new ArrayList<>();
        private final List<String> problems = new ArrayList<>();
        /**
         * Boxed so that null shows result() was never called, as for disqualified players or when
         * everyone folds.
         */
        private Boolean won;
        /**
         * Every player's pot is checked, so the same number must reach winner and losers.
         */
        private int pot;

        ScriptedPlayer(String name, Function<Agent, RoundEvent> moves) {
            this.name = name;
            this.moves = moves;
        }

        public void setAgent(Agent agent) {
            this.agent = agent;
        }

        public int whatIsYourSmallBlindBet() {
            return 5;
        }

        public void deal(String cardsStr) {
            cards.addAll(Cards.parse(cardsStr));
        }

        public String getName() {
            return name;
        }

        public RoundEvent getPreFlopEvent() {
            return moves.apply(agent);
        }

        public void addSharedCards(String cardsStr) {
            cards.addAll(Cards.parse(cardsStr));
        }

        public RoundEvent getFlopEvent(Party.Round round) {
            return moves.apply(agent);
        }

        public void handleEvent(Event event) {
            events.add(event.toString());
        }

        public void eventProblem(String problem) {
            problems.add(problem);
        }

        public void result(boolean youWon, int numberOfBetsWon) {
            won = youWon;
            pot = numberOfBetsWon;
        }
    }

    /**
     * Calls when a bet stands in the round and checks otherwise, the only moves the Party accepts
     * in each case.
     */
    private static RoundEvent callOrCheck(Agent agent) {
        return agent.isHasBetInTheRound() ? new Call() : new Check();
    }

    @Test
    public void playsAPartyOfLegalMovesAndTheBestHandWins() {
        // The deck is shuffled at random, so several parties are played.
        for (int party = 0; party < 20; party++) {
            List<ScriptedPlayer> players = List.of(new ScriptedPlayer("Alice", PartyTest::callOrCheck),
                    new ScriptedPlayer("Bob", agent -> agent.getRound() == Party.Round.FLOP
                            && !agent.isHasBetInTheRound() ? new Bet(20) : callOrCheck(agent)),
                    new ScriptedPlayer("Carol", PartyTest::callOrCheck));
            Party table = new Party();
            table.addPlayers(players.toArray(new Player[0]));
            table.play();

            ScriptedPlayer winner = null;
            // Before the flop Carol calls 10, Alice adds 5 to her blind, and Bob as big blind
            // still acts. On the flop Alice checks, Bob bets, and only Carol and Alice answer.
            for (ScriptedPlayer player : players) {
                // every seat has its turn in each round, the big blind and the last checker too
                assertEquals(List.of("Blind Alice 5 small", "Blind Bob 10 big", "Call Carol", "Call Alice",
                        "Call Bob", "Check Alice", "Bet Bob 20", "Call Carol", "Call Alice", "Check Alice",
                        "Check Bob", "Check Carol", "Check Alice", "Check Bob", "Check Carol"),
                        player.events.subList(0, 15));
                // blinds 5 + 10, calls 10 + 5, Bob's bet 20 and two calls of 20
                assertEquals(90, player.pot);
                // No scripted move here is refused, so no player is told of a problem.
                assertEquals(List.of(), player.problems);
                if (player.won) {
                    // A second winner fails here, so a split pot would break the test.
                    assertNull("one winner", winner);
                    winner = player;
                }
            }
            // The winner's last event is PartyEnd with its own name.
            assertEquals("PartyEnd " + winner.name, winner.events.get(winner.events.size() - 1));
            Hand winnerHand = Cards.best(winner.cards);
            for (ScriptedPlayer player : players) {
                assertTrue(winnerHand + " lost to " + Cards.best(player.cards),
                        winnerHand.compareTo(Cards.best(player.cards)) >= 0);
            }
        }
    }

    @Test
    public void disqualifiesMovesTheRoundDoesNotAllowAndGoesAllIn() {
        // Alice's Call is fine against the blinds, but after the flop nothing is bet, so it is
        // refused as "Call before Bet".
        ScriptedPlayer callsBeforeBet = new ScriptedPlayer("Alice", agent -> new Call());
        // Bob's Fold after the pre-flop round comes before any bet and is refused as "Fold before
        // Bet".
        ScriptedPlayer foldsBeforeBet = new ScriptedPlayer("Bob",
                agent -> agent.getRound() == Party.Round.PRE_FLOP ? new Call() : new Fold());
        // Carol checks against the blinds, which stand as a bet: "Check after Bet".
        ScriptedPlayer checksAfterBlinds = new ScriptedPlayer("Carol", agent -> new Check());
        // An anonymous RoundEvent matches no known move and is reported with Party.UNKNOWN_EVENT.
        ScriptedPlayer unknownEvent = new ScriptedPlayer("Dave", agent -> new RoundEvent() { });
        // A bet of 5000 exceeds Eve's wallet and is expected to become an AllIn, not a refusal.
        ScriptedPlayer betsPastWallet = new ScriptedPlayer("Eve", agent -> new Bet(5000));
        Party table = new Party();
        table.addPlayers(callsBeforeBet, foldsBeforeBet, checksAfterBlinds, unknownEvent, betsPastWallet);
        table.play();

        assertEquals(List.of("Call before Bet"), callsBeforeBet.problems);
        assertEquals(List.of("Fold before Bet"), foldsBeforeBet.problems);
        assertEquals(List.of("Check after Bet"), checksAfterBlinds.problems);
        assertEquals(List.of(Party.UNKNOWN_EVENT), unknownEvent.problems);
        for (ScriptedPlayer player : List.of(callsBeforeBet, foldsBeforeBet, checksAfterBlinds, unknownEvent)) {
            assertTrue(betsPastWallet.events.contains("Disqualified " + player.name));
            // Disqualified players never receive result(), so won stays null.
            assertNull(player.won);
        }
        assertTrue(betsPastWallet.events.contains("AllIn Eve"));
        // Eve's whole wallet of 1000, matched by Alice and Bob
        assertEquals(3000, betsPastWallet.pot);
        // Alice and Bob matched Eve's all-in before they were disqualified, and their chips stay
        // in the pot Eve alone wins.
        assertTrue(betsPastWallet.won);
    }

    @Test
    public void endsWithNoWinnerWhenEveryoneFolds() {
        // Each player folds at its first turn, against the blinds.
        List<ScriptedPlayer> players = List.of(new ScriptedPlayer("Alice", agent -> new Fold()),
                new ScriptedPlayer("Bob", agent -> new Fold()), new ScriptedPlayer("Carol", agent -> new Fold()));
        Party table = new Party();
        table.addPlayers(players.toArray(new Player[0]));
        table.play();

        // Every fold is announced to the player, and no one is sent a result.
        for (ScriptedPlayer player : players) {
            assertTrue(player.events.contains("Fold " + player.name));
            assertNull(player.won);
        }
    }
}
