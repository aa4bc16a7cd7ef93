/*
 * Plays rounds of the Party with RecordingPlayers and checks the exact callbacks each player
 * receives, including the player count and the pot in result. The first test also checks that the
 * single winner's best five cards beat or equal every stayer's. The second test checks that a
 * party where everyone folds stops after the first question.
 */
package hu.bellalia.poker.framework.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PartyTest {

    /**
     * Records its callbacks and the cards it gets; stays in, or folds when first asked.
     */
    private static class RecordingPlayer implements Player {
        /**
         * When folds is true, areYouIn() answers false at the first question, and the test then
         * expects no further callbacks.
         */
        private final boolean folds;
        private final List<String> calls = new ArrayList<>();
        private final List<Card> cards = new ArrayList<>();
        private boolean won;

        RecordingPlayer(boolean folds) {
            this.folds = folds;
        }

        /**
         * Each stage is recorded with its player count, and the parsed cards are kept so
         * Cards.best can later judge all the cards the player was shown.
         */
        private void got(String stage, String cardsStr, int numberOfPlayers) {
            calls.add(stage + " " + numberOfPlayers);
            cards.addAll(Cards.parse(cardsStr));
        }

        public void deal(String cardsStr, int numberOfPlayers) {
            got("deal", cardsStr, numberOfPlayers);
        }

        public boolean areYouIn() {
            calls.add("in");
            return !folds;
        }

        public void flop(String cardsStr, int numberOfPlayers) {
            got("flop", cardsStr, numberOfPlayers);
        }

        public void turn(String cardsStr, int numberOfPlayers) {
            got("turn", cardsStr, numberOfPlayers);
        }

        public void river(String cardsStr, int numberOfPlayers) {
            got("river", cardsStr, numberOfPlayers);
        }

        public void result(boolean youWon, int numberOfBetsWon) {
            calls.add("result " + numberOfBetsWon);
            won = youWon;
        }
    }

    @Test
    public void playsARoundAndTheBestHandWins() {
        // The deck is shuffled at random, so several rounds are played.
        for (int round = 0; round < 20; round++) {
            RecordingPlayer folder = new RecordingPlayer(true);
            List<RecordingPlayer> stayers = List.of(new RecordingPlayer(false), new RecordingPlayer(false),
                    new RecordingPlayer(false));
            Party party = new Party();
            party.addPlayers(stayers.get(0), folder, stayers.get(1), stayers.get(2));
            party.play();

            // The folder sees a count of 4 at the deal, like everyone, while the stayers' later
            // stages report 3 once it is out.
            assertEquals(List.of("deal 4", "in"), folder.calls);
            assertEquals(2, folder.cards.size());
            List<RecordingPlayer> winners = new ArrayList<>();
            for (RecordingPlayer player : stayers) {
                // three players stay four times: a pot of 12
                assertEquals(List.of("deal 4", "in", "flop 3", "in", "turn 3", "in", "river 3", "in", "result 12"),
                        player.calls);
                if (player.won) {
                    winners.add(player);
                }
            }
            // Exactly one stayer must be told it won.
            assertEquals(1, winners.size());
            // The winner's hand is compared with every stayer's, its own included, hence >= rather
            // than >.
            Hand winnerHand = Cards.best(winners.get(0).cards);
            for (RecordingPlayer player : stayers) {
                assertTrue(winnerHand + " lost to " + Cards.best(player.cards),
                        winnerHand.compareTo(Cards.best(player.cards)) >= 0);
            }
        }
    }

    @Test
    public void endsWithNoWinnerWhenEveryoneFolds() {
        RecordingPlayer first = new RecordingPlayer(true);
        RecordingPlayer second = new RecordingPlayer(true);
        Party party = new Party();
        party.addPlayers(first, second);
        party.play();

        // Neither player stays, so no shared cards are dealt and no result is sent.
        assertEquals(List.of("deal 2", "in"), first.calls);
        assertEquals(List.of("deal 2", "in"), second.calls);
    }
}
