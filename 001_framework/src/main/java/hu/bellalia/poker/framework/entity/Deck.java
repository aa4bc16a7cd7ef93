package hu.bellalia.poker.framework.entity;

import hu.bellalia.poker.framework.entity.Card.Color;
import hu.bellalia.poker.framework.entity.Card.Name;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Class for representing a poker Deck.
 * <p>
 * The deck holds one card for every combination of {@link Card.Color} and {@link Card.Name}.
 * 
 * 
 */
public final class Deck implements Serializable {

    /**
     * For Serialization, used when the Deck would be serialized as a bytestream.
     * 
     */
    private static final long serialVersionUID = 1L;

    /**
     * The main container of the deck. 
     * <p>
     *  Stores all of the cards, in the current (possibly shuffled) order. 
     * 
     */
    private List<Card> cards = new ArrayList<Card>();

    /**
     * The index of the next drawable Deck card. 
     * <p>
     * It is reset to 0 by {@link #shuffle()}, and every card drawn by {@link #getCards(int)} increments it by one.<br/>
     * <ul>
     *   <li>Request a single card -> the card with the current index is given, and the index is incremented by 1</li>
     *   <li>Request more cards at the same time (for example on the flop, 3 cards) -> the next cards are given in order, and the index is incremented by their number.</li>
     * </ul> 
     * 
     */
    private int index;



    /**
     * Constructor for creating a poker Deck, with the initialization only (no shuffle is made).
     * <br/><br/>
     * 
     * Automatically adds the cards to the <tt>Deck</tt> container:
     * iterates through the Color Enum <tt>Card.Color.values()</tt>, and for each color through the Name Enum <tt>Card.Name.values()</tt>, and adds each of the created Cards to the container.
     * <pre><tt>
     * for (Color color : Color.values()) {
     *         for (Name name : Name.values()) {
     *                 Card card = new Card(color, name);
     *                 this.cards.add(card);
     *         }
     * }
     * 
     * </tt></pre>
     */

    public Deck() {

        // Cards are created color by color: every Name of the first Color, then every Name of the
        // next. The deck size is Color.values().length times Name.values().length.
        for (Color color : Color.values()) {
            for (Name name : Name.values()) {
                Card card = new Card(color, name);
                this.cards.add(card);
            }
        }

    }

    /**
     * Getter method for the list of Cards.
     * 
     * @return the list of Cards in the <tt>Deck</tt> instance.
     * 
     */
    public List<Card> getCards() {
        // This returns the live list, not a copy. Reordering or editing it changes what
        // getCards(int) draws next.
        return cards;
    }

    /**
     * Method is responsible for shuffling the Cards in the <tt>Deck</tt> instance.
     * <p>
     * Resets the index to 0, thus the cards are drawn from the beginning of the shuffled deck again.
     * <p>
     * 
     * The random shuffling is made by {@link Collections#shuffle(List)}.
     * 
     * 
     * 
     * @return the shuffled <tt>Deck</tt> instance
     * 
     * 
     */
    public Deck shuffle() {
       
        // The index is reset before shuffling so draws start from the first shuffled card. Without
        // the reset, a reused deck would keep drawing from where the previous round stopped.
        index = 0;

        // The shuffle uses the default random source of Collections.shuffle and reorders the list
        // in place.
        Collections.shuffle(cards);

        return this;
    }

    /**
     * String representation of the <tt>Deck</tt> instance, by the content of the container.
     * <p>
     * Format: the string representations of the cards, separated by commas, between square brackets.
     * @return The String representation of the Deck
     * 
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();


        for (Card card : cards) {
            if (sb.length() > 0) {
                sb.append(",");
            } else {
                sb.append("[");
            }
            sb.append(card.toString());
        }

        sb.append("]");

        return sb.toString();

    }

    /**
     * Returns a <tt>List</tt> of the <b>requested</b> number of cards of the <tt>Deck</tt> instance, starting from the current index.
     * <p> 
     * Example:<br/>
     * <tt>getCards(1)</tt> - index was 0, becomes 1<br/>
     * <tt>getCards(3)</tt> - index was 1, becomes 4
     * <p>
     * 
     * @param num number of cards requested
     * 
     * @return a new list of the requested cards.
     * 
     */
    public List<Card> getCards(int num) {
        List<Card> result = new ArrayList<Card>();

        // The limit is fixed from the starting index, so the loop takes exactly num cards. For
        // example, index 5 and num 3 give cards 5, 6 and 7, leaving the index at 8. A num of 0 or
        // less returns an empty list and leaves the index unchanged. Drawing past the end of the
        // list throws from List.get, after the index has already advanced for the cards taken
        // before it.
        int limit = index + num;
        while (index < limit) {
            result.add(cards.get(index));
            index++;
        }

        return result;
    }


}
