/*
 * Runs one game of poker for a fixed group of players. play shuffles the deck and deals two hole
 * cards each, then reveals three shared cards, then one, then one more, asking after each step who
 * stays in, and finally picks a winner. Each Player is wrapped in a PlayerProxy, whose inParty
 * flag decides which players later steps reach. The winner is found by building every five-card
 * Hand from a player's seven cards, keeping that player's best, and sorting those hands with
 * HandService.
 */
package hu.bellalia.poker.framework.entity;

import hu.bellalia.poker.framework.service.HandService;
import hu.bellalia.poker.framework.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

public class Party {
    /**
     * Set by addPlayers, which must run before play, because initParty iterates this list.
     */
    private List<PlayerProxy> players;
    /**
     * Created once and reused by every play call; shuffle resets its draw position.
     */
    private Deck deck = new Deck();
    private List<Card> sharedCards;
    /**
     * Grows by one for each player per round who answers areYouIn with true; initParty resets it
     * to 0.
     */
    private int pot;

    public void addPlayers(Player... players) {
        this.players = new ArrayList<>();

        for (Player player : players) {
            this.players.add(new PlayerProxy(player));
        }
    }

    public void play() {
        deal();
        askPlayersIfFold();
        flop();
        askPlayersIfFold();
        turn();
        askPlayersIfFold();
        river();
        askPlayersIfFold();
        result();
    }

    private void askPlayersIfFold() {
        List<PlayerProxy> playersInParty = getPlayersInParty();

        for (PlayerProxy player : playersInParty) {
            // Staying adds one to the pot; folding hides the player from every later round, since
            // each round filters on inParty.
            if(player.areYouIn()) {
                pot++;
            } else {
                player.setInParty(false);
            }
        }
    }

    private void deal() {
        initParty();
        // Taken after initParty marks everyone in, so every added player is dealt cards.
        List<PlayerProxy> playersInParty = getPlayersInParty();


        for (PlayerProxy player : playersInParty) {
            List<Card> cards = deck.getCards(2);
            player.setHandCards(cards);
            String carsdStr = StringUtil.join(cards, ",");
            player.deal(carsdStr, playersInParty.size());
        }
    }

    private void initParty() {
        // Shuffling resets the deck's draw index, so each game draws from a new order.
        this.deck.shuffle();
        sharedCards = new ArrayList<>();
        pot = 0;

        for (PlayerProxy playerProxy : players) {
            playerProxy.setInParty(true);
        }
    }

    private void flop() {
        String newCardsStr = getNewSharedCards(3);
        List<PlayerProxy> playersInParty = getPlayersInParty();

        for (PlayerProxy player : playersInParty) {
            player.flop(newCardsStr, playersInParty.size());
        }
    }

    private void turn() {
        String newCardsStr = getNewSharedCards(1);
        List<PlayerProxy> playersInParty = getPlayersInParty();

        for (PlayerProxy player : playersInParty) {
            player.turn(newCardsStr, playersInParty.size());
        }
    }

    private void river() {
        String newCardsStr = getNewSharedCards(1);
        List<PlayerProxy> playersInParty = getPlayersInParty();

        for (PlayerProxy player : playersInParty) {
            player.river(newCardsStr, playersInParty.size());
        }
    }

    private void result() {
        List<PlayerProxy> playersInParty = getPlayersInParty();
        // When every player has folded, there is no hand to value and no winner.
        if (playersInParty.isEmpty()) {
            return;
        }
        List<Hand> hands = getPlayersBestHand(playersInParty);
        // HandService sorts in ascending order, and Collections.sort is stable, so among hands
        // that compare equal the one from the later player stays last and wins.
        Collections.sort(hands, HandService.getInstance());
        // ascending order: the best hand is the last one
        Hand winnerHand = hands.get(hands.size() - 1);
        PlayerProxy winner = winnerHand.getPlayerProxy();


        for (PlayerProxy player : playersInParty) {
            // PlayerProxy does not override equals, so this is an identity check; every remaining
            // player, winner or not, is told the whole pot.
            player.result(winner.equals(player), pot);
        }

        System.out.println("The winner hand is " + winnerHand + " ");
    }

    private List<Hand> getPlayersBestHand(List<PlayerProxy> playersInParty) {
        List<Hand> hands = new ArrayList<>();

        for (PlayerProxy player : playersInParty) {
            Hand hand = getPlayerBestHand(player);
            hands.add(hand);
        }

        return hands;
    }

    private Hand getPlayerBestHand(PlayerProxy player) {
        // The TreeSet orders by Hand.compareTo and keeps only one of any hands that compare equal,
        // so last() gives a hand of the best value.
        TreeSet<Hand> hands = new TreeSet<>();

        List<Card> cards = new ArrayList<>();
        // Shared cards first, then the two hole cards, giving seven cards after the river.
        cards.addAll(sharedCards);
        cards.addAll(player.getHandCards());

        fillPlayerHands(hands, cards, player);

        Hand bestHand = hands.last();

        return bestHand;
    }

    private void fillPlayerHands(Set<Hand> hands, List<Card> cards, PlayerProxy player) {
        Set<Card> set = new LinkedHashSet<>();

        // This walks all 7^5 = 16807 index tuples over the 7 cards (5 shared plus 2 hole), so the
        // round must have reached the river. Tuples that repeat an index give fewer than 5
        // distinct cards and are skipped. Each 5-card combination is reached in all its 120
        // orders; the set keeps the tuple's order, as HandService reads fixed positions, and the
        // TreeSet keeps the best of them.
        for(int i1 = 0; i1 < 7; i1++) {
            for(int i2 = 0; i2 < 7; i2++) {
                for(int i3 = 0; i3 < 7; i3++) {
                    for(int i4 = 0; i4 < 7; i4++) {
                        for(int i5 = 0; i5 < 7; i5++) {
                            fillSet(cards, set, i1, i2, i3, i4, i5);

                            if(set.size() == 5) {
                                addNewHand(hands, set, player);
                            }
                        }
                    }
                }
            }
        }

    }

    private void addNewHand(Set<Hand> hands, Set<Card> set, PlayerProxy player) {
        // Copied because the set is cleared and refilled for the next tuple; the list keeps the
        // tuple's card order.
        List<Card> list = new ArrayList<>(set);
        Hand hand = new Hand(list, player);
        hands.add(hand);
    }

    private void fillSet(List<Card> cards, Set<Card> set, int i1, int i2, int i3, int i4, int i5) {
        // A repeated index adds the same card object again, which the set ignores, leaving fewer
        // than five entries.
        set.clear();
        set.add(cards.get(i1));
        set.add(cards.get(i2));
        set.add(cards.get(i3));
        set.add(cards.get(i4));
        set.add(cards.get(i5));
    }

    private String getNewSharedCards(int num) {
        List<Card> newCards = deck.getCards(num);
        // Kept for the result step, which builds each player's hands from these shared cards.
        sharedCards.addAll(newCards);
        String newCardsStr = StringUtil.join(newCards, ",");
        return newCardsStr;
    }

    private List<PlayerProxy> getPlayersInParty() {
        // Returns a new filtered list on each call, so a later change to inParty does not alter a
        // list already taken.
        return this.players
                .stream()
                .filter(player -> player.isInParty()).collect(Collectors.toList());
    }
}
