package hu.bellalia.poker.framework.entity;

import java.io.Serializable;

/**
 * Class for representing a poker Card: a {@link Color} and a {@link Name}.
 * 
 */
public final class Card implements Serializable {

    /**
     * For Serialization, as the {@link Deck} holding the cards is serializable.
     * 
     */
    private static final long serialVersionUID = 1L;

    /**
     * The four colors (suits) of the cards.
     * 
     */
    public enum Color {
        CLUBS,
        DIAMONDS,
        HEARTS,
        SPADES
    }

    /**
     * The names of the cards in rank order: {@link hu.bellalia.poker.framework.service.HandService} compares their ordinals, and the
     * ACE is the highest.
     * 
     */
    public enum Name {
        TWO,
        THREE,
        FOUR,
        FIVE,
        SIX,
        SEVEN,
        EIGHT,
        NINE,
        TEN,
        JACK,
        QUEEN,
        KING,
        ACE
    }

    private final Color color;

    private final Name name;

    /**
     * Constructor for a Card.
     * 
     * @param color of the card
     * @param name of the card
     */
    public Card(Color color, Name name) {
        this.color = color;
        this.name = name;
    }

    public Color getColor() {
        return color;
    }

    public Name getName() {
        return name;
    }

    /**
     * Format: the name and the color, separated by a space, for example <tt>QUEEN SPADES</tt>.
     * 
     */
    public String toString() {
        return name + " " + color;
    }
}
