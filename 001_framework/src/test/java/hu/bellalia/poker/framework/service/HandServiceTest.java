/*
 * Checks HandService. getValue must rank each five-card list as the expected HAND_VALUE. compare
 * and Hand.compareTo must order hands by value first and, on equal value, by card ranks. Hands are
 * built from Cards.parse strings.
 */
package hu.bellalia.poker.framework.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import hu.bellalia.poker.framework.entity.Cards;
import hu.bellalia.poker.framework.entity.Hand;
import hu.bellalia.poker.framework.service.HandService.HAND_VALUE;

import org.junit.Test;

public class HandServiceTest {

    /**
     * The second Hand argument is left null, as in Cards.best.
     */
    private static Hand hand(String cardsStr) {
        return new Hand(Cards.parse(cardsStr), null);
    }

    private static void assertValue(HAND_VALUE value, String cardsStr) {
        // The card string is the assertion message, so a failure names the hand that was
        // misvalued.
        assertEquals(cardsStr, value, HandService.getInstance().getValue(Cards.parse(cardsStr)));
    }

    @Test
    public void valuesEachOrderedHand() {
        assertValue(HAND_VALUE.HIGH_CARD, "ACE HEARTS,FOUR CLUBS,FIVE DIAMONDS,SIX SPADES,SEVEN HEARTS");
        assertValue(HAND_VALUE.PAIR, "NINE HEARTS,NINE SPADES,TWO CLUBS,FIVE DIAMONDS,KING HEARTS");
        assertValue(HAND_VALUE.TWO_PAIR, "KING HEARTS,KING SPADES,FOUR CLUBS,FOUR DIAMONDS,SEVEN HEARTS");
        assertValue(HAND_VALUE.THREE_OF_A_KIND, "SIX HEARTS,SIX SPADES,SIX CLUBS,TWO DIAMONDS,JACK HEARTS");
        // ACE must count low here: ACE to FIVE is a STRAIGHT, although ACE has the highest ordinal
        // in Card.Name.
        assertValue(HAND_VALUE.STRAIGHT, "ACE HEARTS,TWO CLUBS,THREE DIAMONDS,FOUR SPADES,FIVE HEARTS");
        assertValue(HAND_VALUE.FLUSH, "TWO HEARTS,FIVE HEARTS,NINE HEARTS,JACK HEARTS,KING HEARTS");
        assertValue(HAND_VALUE.FULL_HOUSE, "QUEEN HEARTS,QUEEN SPADES,QUEEN CLUBS,SIX DIAMONDS,SIX HEARTS");
        assertValue(HAND_VALUE.FOUR_OF_A_KIND, "EIGHT HEARTS,EIGHT SPADES,EIGHT CLUBS,EIGHT DIAMONDS,THREE HEARTS");
        assertValue(HAND_VALUE.STRAIGHT_FLUSH, "FIVE SPADES,SIX SPADES,SEVEN SPADES,EIGHT SPADES,NINE SPADES");
        // TEN to ACE of one suit must give ROYAL_FLUSH, not the STRAIGHT_FLUSH of the NINE-high
        // hand above.
        assertValue(HAND_VALUE.ROYAL_FLUSH, "TEN HEARTS,JACK HEARTS,QUEEN HEARTS,KING HEARTS,ACE HEARTS");
    }

    @Test
    public void betterValueWinsAndTheHigherPairBreaksATie() {
        Hand pairOfNines = hand("NINE HEARTS,NINE SPADES,TWO CLUBS,FIVE DIAMONDS,KING HEARTS");
        Hand pairOfKings = hand("KING CLUBS,KING DIAMONDS,TWO HEARTS,FIVE SPADES,SEVEN HEARTS");
        Hand twoPair = hand("FOUR HEARTS,FOUR SPADES,THREE CLUBS,THREE DIAMONDS,SIX HEARTS");

        // Two pair of fours and threes beats a pair of kings, so value decides before any rank,
        // and compare and compareTo agree in sign.
        assertTrue(HandService.getInstance().compare(twoPair, pairOfKings) > 0);
        assertTrue(pairOfKings.compareTo(twoPair) < 0);
        // Both are PAIR, so the pair rank decides: kings over nines.
        assertTrue(pairOfKings.compareTo(pairOfNines) > 0);
    }

    @Test
    public void equalValuesAreComparedFromTheHighestCardDown() {
        Hand kingFlush = hand("TWO HEARTS,FIVE HEARTS,NINE HEARTS,JACK HEARTS,KING HEARTS");
        Hand queenFlush = hand("THREE SPADES,FIVE SPADES,NINE SPADES,JACK SPADES,QUEEN SPADES");
        Hand kingsWithNine = hand("KING CLUBS,KING DIAMONDS,TWO HEARTS,NINE SPADES,ACE HEARTS");
        Hand kingsWithFive = hand("KING HEARTS,KING SPADES,THREE CLUBS,FIVE DIAMONDS,ACE SPADES");

        // Both hands are flushes, so the highest card decides: KING over QUEEN.
        assertTrue(kingFlush.compareTo(queenFlush) > 0);
        // Both hold kings and an ACE, so the next side card decides: NINE against FIVE, before the
        // TWO and THREE are looked at.
        assertTrue(kingsWithNine.compareTo(kingsWithFive) > 0);
    }
}
