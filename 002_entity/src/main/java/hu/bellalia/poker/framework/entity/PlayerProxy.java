/*
 * Wraps a Player with the state Party keeps for that seat: its hand cards, whether it is still in
 * the party, links to its neighbouring seats, its wallet and the amount it has bet. Decisions and
 * notifications pass straight through to the wrapped Player, while chip and seat state stay here
 * and are changed only through Party.
 */
package hu.bellalia.poker.framework.entity;

import hu.bellalia.poker.framework.entity.events.RoundEvent;
import hu.bellalia.poker.framework.entity.events.impl.Event;

import java.util.List;

public class PlayerProxy {

    private Player player;
    private List<Card> handCards;
    private boolean inParty;
    /**
     * Together with previousPlayer this forms the circular seat ring that Party builds in
     * setNextPlayers.
     */
    private PlayerProxy nextPlayer;
    private PlayerProxy previousPlayer;
    private int wallet;
    /**
     * The running total this seat has put in, which Party compares with the table bet.
     */
    private int bet;

    public PlayerProxy(Player player) {
        this.player = player;
        // Every seat starts with 1000 chips.
        wallet = 1000;
        bet = 0;
    }

    public void deal(String cards) {
        player.deal(cards);
    }

    public void result(boolean youWon, int numberOfBetsWon) {
        player.result(youWon, numberOfBetsWon);
    }

    public List<Card> getHandCards() {
        return handCards;
    }

    public void setHandCards(List<Card> handCards) {
        this.handCards = handCards;
    }

    public boolean isInParty() {
        return inParty;
    }

    public void setInParty(boolean inParty) {
        this.inParty = inParty;
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public PlayerProxy getNextPlayer() {
        return nextPlayer;
    }

    public void setNextPlayer(PlayerProxy nextPlayer) {
        this.nextPlayer = nextPlayer;
    }

    public PlayerProxy getPreviousPlayer() {
        return previousPlayer;
    }

    public void setPreviousPlayer(PlayerProxy previousPlayer) {
        this.previousPlayer = previousPlayer;
    }

    public int whatIsYourSmallBlindBet() {
        return player.whatIsYourSmallBlindBet();
    }

    public int getWallet() {
        return wallet;
    }

    public void setWallet(int wallet) {
        this.wallet = wallet;
    }

    /**
     * Has no lower bound of its own; Party.bet caps the chip at the wallet before calling this.
     */
    public void decWallet(int chip) {
        wallet -= chip;
    }

    public void incBet(int chip) {
        bet += chip;
    }

    public String getName() {
        return player.getName();
    }

    public void handleEvent(Event event) {
        player.handleEvent(event);
    }

    public int getBet() {
        return bet;
    }

    public void setBet(int bet) {
        this.bet = bet;
    }

    public RoundEvent askPreFlopEvent() {
        return player.getPreFlopEvent();
    }

    public RoundEvent askFlopEvent(Party.Round round) {
        return player.getFlopEvent(round);
    }

    public void eventProblem(String problem) {
        player.eventProblem(problem);
    }

    public void addSharedCards(String carsdStr) {
        player.addSharedCards(carsdStr);
    }

    /**
     * Hands this Party to the player as its read-only Agent view.
     */
    public void setAgent(Party party) {
        player.setAgent(party);
    }
}
