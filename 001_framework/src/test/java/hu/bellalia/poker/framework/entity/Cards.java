package hu.bellalia.poker.framework.entity;

import hu.bellalia.poker.framework.entity.Card.Color;
import hu.bellalia.poker.framework.entity.Card.Name;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: reads cards as the players receive them, and finds the best Hand of some cards.
 */
public final class Cards {

    private Cards() {
    }

    /**
     * @param cardsStr comma-joined cards, for example <tt>QUEEN SPADES,SIX HEARTS</tt>
     * @return the cards
     */
    public static List<Card> parse(String cardsStr) {
        List<Card> cards = new ArrayList<>();
        for (String cardStr : cardsStr.split(",")) {
            String[] nameAndColor = cardStr.split(" ");
            cards.add(new Card(Color.valueOf(nameAndColor[1]), Name.valueOf(nameAndColor[0])));
        }
        return cards;
    }

    /**
     * @return the best Hand of the cards, valued in every order of every 5 of them
     */
    public static Hand best(List<Card> cards) {
        return best(cards, new ArrayList<>(), null);
    }

    private static Hand best(List<Card> cards, List<Card> picked, Hand best) {
        if (picked.size() == 5) {
            Hand hand = new Hand(new ArrayList<>(picked), null);
            return best == null || hand.compareTo(best) > 0 ? hand : best;
        }
        for (Card card : cards) {
            if (!picked.contains(card)) {
                picked.add(card);
                best = best(cards, picked, best);
                picked.remove(picked.size() - 1);
            }
        }
        return best;
    }
}
