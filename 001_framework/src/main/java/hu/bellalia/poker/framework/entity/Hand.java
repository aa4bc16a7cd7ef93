package hu.bellalia.poker.framework.entity;

import hu.bellalia.poker.framework.service.HandService;
import hu.bellalia.poker.framework.service.HandService.HAND_VALUE;

import java.util.List;

/**
 * Class for poker Hand.
 * 
 * <p>
 * <b>Hand:</b> the 5 selected cards.
 * 
 */

public class Hand implements Comparable<Hand> {

    /**
     * The singleton service that evaluates and compares Hands.
     * <p>
     * The cards of the Hands are supposed to be ordered.
     * 
     */
    private HandService handService;

    /**
     * The evaluated value of the Hand.<br/>
     * For further info, see {@link HandService#getValue(List)}
     * 
     * 
     */
    private HAND_VALUE value;

    /**
     * The cards of the Hand.
     * 
     */
    private List<Card> cards;

    /**
     * The {@link PlayerProxy} owning the Hand.
     * 
     * 
     */
    private PlayerProxy playerProxy;

    /**
     * Constructor for Hand.
     * <p>
     * By instantiation stores the dependency to the {@link #handService}
     * singleton service.
     * <p>
     * First, it evaluates the value of the Hand with the
     * {@link HandService#getValue(List)} method then stores the value to the
     * specified variable.
     * 
     * 
     * @param cards
     *            of the Hand
     * @param playerProxy
     *            of the Hand - for result notification
     */
    public Hand(List<Card> cards, PlayerProxy playerProxy ) {
        // The value is computed once, here. The list is stored as given, so changing it later
        // leaves the value stale.
        this.playerProxy = playerProxy;
        this.handService = HandService.getInstance();
        // getValue checks fixed card positions, so the caller must pass the cards in the order
        // that HandService expects.
        this.value = handService.getValue(cards);
        this.cards = cards;
    }

    /**
     * Natural order implementation
     * <p>
     * Rule: employs so that the better value is higher in the order
     * 
     * @param hand
     *            the other hand for comparison
     * @return < 0: this is lower in the order, 0: equal, > 0: this is higher
     *         in the order.
     * 
     */
    @Override
    public int compareTo(Hand hand) {

        //less than 0 means that this hand is worth less than the other one
        int result = handService.compare(this, hand);

        // Party keeps Hands in a TreeSet, which uses this ordering. Hands that compare as 0 count
        // as duplicates there, and only one of them is kept.
        return result;
    }

    /**
     * <tt>String</tt> representation of Hand.
     * <p>
     * Format: [<tt>Classname</tt> - cards: <tt>[List of Cards]</tt> - value:
     * <tt>Hand Value</tt>]
     * 
     */
    public String toString() {

        return "[" + getClass().getSimpleName() + " - cards: " + cards + " - value: " + value + "]";
    }

    /**
     * Returns the value of the {@link Hand} instance.
     * <p>
     * For the possible values, see the {@link HAND_VALUE} enum of the
     * {@link HandService}
     * 
     * @return the value enum of the Hand.
     * 
     */
    public HAND_VALUE getValue() {
        return value;
    }

    /**
     * Returns the hand cards.
     * <p>
     * The Cards are returned in the same order as they were at creation,
     * which the evaluation of other - for example {@link HandService} -
     * services relies on.
     * 
     * @return <tt>List<Card></tt> of hand cards.
     * 
     */
    public List<Card> getCards() {
        return cards;
    }

    /**
     * Returns the player who submitted this hand.
     * 
     * @return a player
     * 
     */
    public PlayerProxy getPlayerProxy() {
        return playerProxy;
    }

    /**
     * Setter method for the {@link PlayerProxy}
     * 
     * @param playerProxy for setting
     * 
     */
    public void setPlayerProxy(PlayerProxy playerProxy) {
        // Changing the owner does not re-evaluate the value, which depends only on the cards.
        this.playerProxy = playerProxy;
    }

}
