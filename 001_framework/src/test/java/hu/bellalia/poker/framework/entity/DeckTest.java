/*
 * Checks that a new Deck holds 52 distinct cards, and that getCards(n) takes the next n cards from
 * the top, in the order getCards() lists them, also after shuffle().
 */
package hu.bellalia.poker.framework.entity;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class DeckTest {

    @Test
    public void holdsDistinctCardsAndDrawsThemInOrderFromTheTop() {
        Deck deck = new Deck();
        List<Card> cards = new ArrayList<>(deck.getCards());
        // Card defines no equals, so distinctness is counted through toString.
        assertEquals(52, new HashSet<>(cards.stream().map(Card::toString).toList()).size());

        assertEquals(cards.subList(0, 3), deck.getCards(3));
        assertEquals(cards.subList(3, 4), deck.getCards(1));

        deck.shuffle();
        assertEquals(deck.getCards().subList(0, 2), deck.getCards(2));
    }
}
