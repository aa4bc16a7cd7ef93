package hu.bellalia.poker.framework.service;

import hu.bellalia.poker.framework.entity.Card;
import hu.bellalia.poker.framework.entity.Card.Color;
import hu.bellalia.poker.framework.entity.Card.Name;
import hu.bellalia.poker.framework.entity.Hand;

import java.util.Comparator;
import java.util.List;

/**
 * Class for managing valuation rules of 5 card hands in poker.
 * <p>
 * The service evaluates the {@link HAND_VALUE} of a {@link Hand}, and compares Hands.
 *
 *
 */
public class HandService implements Comparator<Hand>{

    /**
     * Singleton instance of the {@link HandService}.
     * 
     * 
     */
    private static HandService handService = new HandService();

    /**
     * Method for getting the singleton {@link HandService} instance.
     * 
     * @return the only instance
     * 
     */
    public static HandService getInstance() {
        // The single instance is created when the class loads. Hand and Party both use it.
        return handService;
    }

    /**
     * The 10 Hand Values enum.
     * <p>
     * Ordering is made by evaluation rules.
     * 
     * 
     */
    public enum HAND_VALUE {
        /**
         * Ranking depends on declaration order, because compare subtracts ordinals. Reordering
         * these constants changes which hand wins.
         */
        HIGH_CARD,  //Not valuable
        PAIR,
        TWO_PAIR,
        THREE_OF_A_KIND,
        STRAIGHT,
        FLUSH,
        FULL_HOUSE,
        FOUR_OF_A_KIND,
        STRAIGHT_FLUSH,
        ROYAL_FLUSH  //Best winning hand
    }

    /**
     * Method that returns the {@link HAND_VALUE} of the 5 specified cards.
     * <p>
     * Evaluation is made by examination of the cards by the evaluating order of the {@link HAND_VALUE}.
     * <ul>
     *   <li>First, calculate conditions: these are boolean values: known if the hand is a:
     *      <ul>
     *        <li>flush</li>
     *        <li>straight</li>
     *        <li>straight flush</li>
     *        <li>royal flush</li>
     *        <li>four of a kind</li>
     *        <li>full house</li>
     *        <li>three of a kind</li>
     *        <li>pair</li>
     *        <li>two pair</li>
     *      </ul> It is assumed that the cards (list) are ordered.
     *      For further info, see {@link #isFlush(List)} and {@link #isStraight(List)}.
     *   </li>
     *   <li>then based on the conditions, the highest matching value is selected</li>    
     * </ul><br/>
     * 
     * 
     * @param cards
     *            a <tt>List</tt> of cards of a {@link Hand} instance, that will
     *            be checked - must be 5
     * @return {@link HAND_VALUE} enum based on the given cards
     * 
     */
    public HAND_VALUE getValue(List<Card> cards) {

        boolean flush = isFlush(cards);
        boolean straight = isStraight(cards);
        boolean straightFlush = flush && straight;
        // A royal flush is a straight flush whose last card is an ACE. This relies on the list
        // being ordered.
        boolean royalFlush = straightFlush && cards.get(cards.size()-1).getName() == Name.ACE ;
        // These checks look only at fixed positions. For example, four of a kind means positions 0
        // to 3 share a name. They hold only when the group starts the list.
        boolean fourOfAKind = isFourOfAKind(cards);
        boolean fullHouse = isFullHouse(cards);
        boolean threeOfAKind = isThreeOfAKind(cards);
        boolean pair = isOnePair(cards);
        boolean twoPair = isTwoPair(cards);


        HAND_VALUE value;
        // Conditions are tested best first, because a hand can meet several of them. A full house
        // also passes the three-of-a-kind and pair checks, and it must get the highest value.
        if(royalFlush) {
            value = HAND_VALUE.ROYAL_FLUSH;
        } else if(straightFlush) {
            value = HAND_VALUE.STRAIGHT_FLUSH;
        } else if(fourOfAKind) {
            value = HAND_VALUE.FOUR_OF_A_KIND;
        } else if(fullHouse) {
            value = HAND_VALUE.FULL_HOUSE;
        } else if(flush) {
            value = HAND_VALUE.FLUSH;
        } else if(straight) {
            value = HAND_VALUE.STRAIGHT;
        } else if(threeOfAKind) {
            value = HAND_VALUE.THREE_OF_A_KIND;
        } else if(twoPair) {
            value = HAND_VALUE.TWO_PAIR;
        } else if(pair) {
            value = HAND_VALUE.PAIR;
        } else {
            value = HAND_VALUE.HIGH_CARD;
        }

        return value;
    }


    /**
     * Check for flush (5 cards with same color)
     * 
     * @param cards to check
     * @return true if its flush
     * 
     * 
     */
    private boolean isFlush(List<Card> cards){
        boolean valid = true;

        Card card0 = cards.get(CARD.C0.ordinal());
        Color firstColor = card0.getColor();

        // The loop does not stop early: any card with a different color makes the result false.
        for (Card card : cards) {
            if (firstColor != card.getColor()){
                valid = false;
            }
        }

        return valid;
    }

    /**
     * Check for straight (consecutive names)
     * 
     * @param cards to check
     * @return true if its straight
     * 
     * 
     */
    private boolean isStraight(List<Card> cards){
        boolean valid = true;

        Card card0 = cards.get(CARD.C0.ordinal());

        int firstOrdinal = card0.getName().ordinal();

        // An ACE in first position is the low ace, just below TWO, so the next four cards must be
        // TWO to FIVE.
        if(card0.getName() == Name.ACE) {
            firstOrdinal = Name.TWO.ordinal() - 1;
        }

        // Only positions 1 to 4 are checked, so the list needs at least five cards. Each name
        // ordinal must equal the first one plus its offset, e.g. first 3 requires 4, 5, 6, 7.
        for(int i = 1; i < 5; i++) {
            if(firstOrdinal + i != cards.get(i).getName().ordinal()) {
                valid = false;
            }
        }

        return valid;
    }

    /**
     * 
     * Check if first 4 card is same name
     * 
     * @param cards to check
     * @return true if first 4 card is same name
     * 
     * 
     */
    private boolean isFourOfAKind(List<Card> cards){
        return isEqualNames(cards, CARD.C0.ordinal(), CARD.C3.ordinal());
    }   
    
    /**
     * Check if first 3 card is same name, and last 2 card is same name
     * 
     * @param cards to check
     * @return true if its full house
     * 
     * 
     */
    private boolean isFullHouse(List<Card> cards){
        // A full house means positions 0 to 2 share a name and positions 3 and 4 share another.
        return isThreeOfAKind(cards) && isEqualNames(cards, CARD.C3.ordinal(), CARD.C4.ordinal());
    }

    /**
     * Check for one pair (first 2 card with same name)
     * 
     * @param cards to check
     * @return true if its a pair
     * 
     * 
     */
    private boolean isOnePair(List<Card> cards){
        return isEqualNames(cards, CARD.C0.ordinal(), CARD.C1.ordinal());
    }

    /**
     * Check if first 3 card is same name
     * 
     * @param cards to check
     * @return true if its three of a kind
     * 
     * 
     */
    private boolean isThreeOfAKind(List<Card> cards){
        return isEqualNames(cards, CARD.C0.ordinal(), CARD.C2.ordinal());
    }
   
    /**
     * Check two pairs (first 2 card and next 2 card with same name)
     * 
     * @param cards to check
     * @return true if its two pair
     * 
     * 
     */
    private boolean isTwoPair(List<Card> cards){
        // Two pair means positions 0 and 1 form one pair and positions 2 and 3 form the other.
        return isOnePair(cards) && isEqualNames(cards, CARD.C2.ordinal(), CARD.C3.ordinal());
    }

    /**
     * Check if the card names are equal
     * 
     * @param cards to check
     * @return true if the given cards has equal name in the interval
     * 
     */
    private boolean isEqualNames(List<Card> cards, int first, int last){
        boolean valid = true;
        
        Card card0 = cards.get(first);
        int firstOrdinal = card0.getName().ordinal();

        // The range is inclusive. When first equals last, the result is always true.
        for(int i = first + 1; i <= last; i++) {
            if(firstOrdinal != cards.get(i).getName().ordinal()) {
                valid = false;
            }
        }
        
        return valid;
    }
 
    
    @Override
    public int compare(Hand hand1, Hand hand2) {
        int result = 0;
        
        HAND_VALUE hand1Value = hand1.getValue();
        HAND_VALUE hand2Value = hand2.getValue();
        
        //Compare the hands value
        if(hand1Value.ordinal() != hand2Value.ordinal()) {
            // Only the sign matters to callers. For example, FLUSH (ordinal 5) against STRAIGHT
            // (ordinal 4) gives 1.
            result = hand1Value.ordinal() - hand2Value.ordinal();
            //when equal
        } else {
            // ROYAL_FLUSH has no tie-break branch, so two royal flushes compare as 0.
            if(hand1Value == HAND_VALUE.STRAIGHT_FLUSH) {
                result = compareToStraight(hand1, hand2);
        
            } else if(hand1Value == HAND_VALUE.FOUR_OF_A_KIND) {
                result = compareToFourOfAKind(hand1, hand2);
            
            } else if(hand1Value == HAND_VALUE.FULL_HOUSE) {
                result = compareToFullHouse(hand1, hand2);
            
            } else if(hand1Value == HAND_VALUE.FLUSH) {
                result = compareToFlush(hand1, hand2);
            
            } else if(hand1Value == HAND_VALUE.STRAIGHT) {
                result = compareToStraight(hand1, hand2);
            
            } else if(hand1Value == HAND_VALUE.THREE_OF_A_KIND) {
                result = compareToThreeOfAKind(hand1, hand2, true);
            
            } else if(hand1Value == HAND_VALUE.TWO_PAIR) {
                result = compareToTwoPair(hand1, hand2);
            
            } else if(hand1Value == HAND_VALUE.PAIR) {
                result = compareToPair(hand1, hand2, true);
            
            } else if(hand1Value == HAND_VALUE.HIGH_CARD) {
                result = compareToHighCard(hand1, hand2);
            }
            
        }
        
        
        
        
        return result;
    }
 
    
    //card positions within a hand
    private enum CARD {    
        C0, C1, C2, C3, C4
    }
 
    private int compareToHighCard(Hand hand1, Hand hand2) {
        // Every card counts, highest first, as in a flush, so a lower kicker can break a tie.
        return compareToFlush(hand1, hand2);
    }
    
    
    private int compareToTwoPair(Hand hand1, Hand hand2) {
        int result = compareToPair(hand1, hand2, false);
        if(result == 0) {
            // The second pair sits at position 2 and is compared only when the first pairs are
            // equal.
            result = getCardOrdinal(hand1.getCards(), CARD.C2) - getCardOrdinal(hand2.getCards(), CARD.C2);
        }
        if(result == 0) {
            result = compareToHighCard(hand1, hand2);
        }
        
        return result;
    }

    private int compareToFlush(Hand hand1, Hand hand2) {
        int result = 0;

        // Positions are compared from 4 down to 0, the highest card of the ordered hand first, and
        // the first difference decides.
        for(int i = CARD.C4.ordinal(); i >= 0; i--) {
            CARD card = CARD.values()[i];
            result = getCardOrdinal(hand1.getCards(), card) - getCardOrdinal(hand2.getCards(), card);
            if(result != 0) {
                break;
            }
        }
        
        return result;
    }

    /**
     * Full House - compares the three of a kind, then the pair
     * 
     * @param hand1 need ordered cards
     * @param hand2 need ordered cards
     * @return the difference of the first differing card name ordinals
     * 
     */
    private int compareToFullHouse(Hand hand1, Hand hand2) {
        int result = compareToThreeOfAKind(hand1, hand2, false);
        if(result == 0) {
            // The pair of a full house sits at position 3 and breaks ties between equal triples.
            result = getCardOrdinal(hand1.getCards(), CARD.C3) - getCardOrdinal(hand2.getCards(), CARD.C3);
        }
        return result;
    }

    /**
     * Callers pass false when they apply their own tie-breaks, as two pair does.
     */
    private int compareToPair(Hand hand1, Hand hand2, boolean useHightCard) {
        int result = getFirstCardOrdinal(hand1.getCards()) - getFirstCardOrdinal(hand2.getCards());
        if(useHightCard && result == 0) {
            result = compareToHighCard(hand1, hand2);
        }
        
        return result;
    }
    
    private int compareToThreeOfAKind(Hand hand1, Hand hand2, boolean useHighCard) {
        int result = getFirstCardOrdinal(hand1.getCards()) - getFirstCardOrdinal(hand2.getCards());
        if(useHighCard && result == 0) {
            result = compareToHighCard(hand1, hand2);
        }
        
        return result;
    }

    private int compareToStraight(Hand hand1, Hand hand2) {
        //compares by the last (highest) card
        return getLastCardOrdinal(hand1.getCards()) - getLastCardOrdinal(hand2.getCards());
    }
    
    private int compareToFourOfAKind(Hand hand1, Hand hand2) {
        int result = getFirstCardOrdinal(hand1.getCards()) - getFirstCardOrdinal(hand2.getCards());
        
        if(result == 0) {
            result = compareToHighCard(hand1, hand2);
        }
        
        return result;
    }
    
    // card ordinals
    //first card
    private int getFirstCardOrdinal(List<Card> cards) {
        return getCardOrdinal(cards, CARD.C0);
    }
    //last card
    private int getLastCardOrdinal(List<Card> cards) {
        return getCardOrdinal(cards, CARD.C4);
    }
    //specified card ordinal
    private int getCardOrdinal(List<Card> cards, CARD index) {
        // Only the Name ordinal is compared. Color never affects ordering between hands of equal
        // value.
        return cards.get(index.ordinal()).getName().ordinal();
    }

}
